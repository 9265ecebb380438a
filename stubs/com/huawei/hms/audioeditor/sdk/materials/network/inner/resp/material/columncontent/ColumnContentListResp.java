package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.List;

/**
 * A page of a column's materials, and whether another page follows.
 */
public class ColumnContentListResp extends BaseCloudResp {
    private List<MaterialsCutContent> materialList;
    private List<MaterialsCutContent> contentList;
    private int hasNextPage;
    private int total;

    public List<MaterialsCutContent> getMaterialList() {
        return materialList;
    }

    public List<MaterialsCutContent> getContentList() {
        return contentList;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public int getTotal() {
        return total;
    }
}
