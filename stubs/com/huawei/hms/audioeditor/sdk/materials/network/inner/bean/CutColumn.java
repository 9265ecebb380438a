package com.huawei.hms.audioeditor.sdk.materials.network.inner.bean;

import java.util.List;

/**
 * A column of the catalogue as the service gives it (a child is named by its title).
 */
public class CutColumn {
    private String columnId;
    private String columnName;
    private String title;
    private int contentType;
    private List<CutColumn> children;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return title;
    }

    public int getContentType() {
        return contentType;
    }

    public List<CutColumn> getChildren() {
        return children;
    }
}
