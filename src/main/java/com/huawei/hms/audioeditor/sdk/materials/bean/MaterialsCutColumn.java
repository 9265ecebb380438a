/*
 * Describes a material column with its id, name, numeric type, the content items it holds and
 * nested child columns, so columns can form a tree. Equality and hash code cover type, id, name
 * and contents but leave children out, so two columns with different child lists still compare
 * equal and hash alike.
 */
package com.huawei.hms.audioeditor.sdk.materials.bean;

import java.util.List;
import java.util.Objects;

/**
 * Materials cut column class
 *
 */
public class MaterialsCutColumn {
    private String columnId;

    private String columnName;

    private List<MaterialsCutContent> contents;

    private List<MaterialsCutColumn> children;

    private int type;

    /**
     * Demands exactly the same class rather than using instanceof, so an instance of a subclass
     * never equals a MaterialsCutColumn. The contents lists are compared with List.equals, which
     * depends on MaterialsCutContent's own equals for each element and on element order.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (this == obj) {
            result = true;
        } else if (obj != null && MaterialsCutColumn.class == obj.getClass()) {
            MaterialsCutColumn materialsCutColumn = (MaterialsCutColumn) obj;
            result = type == materialsCutColumn.type
                && Objects.equals(columnId, materialsCutColumn.columnId)
                && Objects.equals(columnName, materialsCutColumn.columnName)
                && Objects.equals(contents, materialsCutColumn.contents);
        }
        return result;
    }

    public List<MaterialsCutColumn> getChildren() {
        return children;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<MaterialsCutContent> getContents() {
        return contents;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal objects at equal
        // hash codes; Objects.hash accepts null fields.
        return Objects.hash(this.columnId, this.columnName, this.contents, this.type);
    }

    public void setChildren(List<MaterialsCutColumn> children) {
        this.children = children;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContents(List<MaterialsCutContent> contents) {
        this.contents = contents;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MaterialsCutColumn{" +
            "columnId='" + columnId + '\'' +
            ", columnName='" + columnName + '\'' +
            ", contents=" + contents +
            ", children=" + children +
            ", type=" + type +
            '}';
    }

}
