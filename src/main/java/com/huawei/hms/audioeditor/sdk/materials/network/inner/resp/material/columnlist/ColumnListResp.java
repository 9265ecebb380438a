/*
 * Holds the parsed column-list reply, extending BaseCloudResp with a list of CutColumn entries.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn;

import java.util.List;

public class ColumnListResp extends BaseCloudResp {
    /**
     * Stays null when no list was set, for example when ColumnListConverter falls back to an empty
     * response.
     */
    private List<CutColumn> cutColumnList;

    public List<CutColumn> getCutColumnList() {
        return cutColumnList;
    }

    public void setCutColumnList(List<CutColumn> cutColumnList) {
        this.cutColumnList = cutColumnList;
    }


    @Override
    public String toString() {
        return "GetColumnListResp{" + "cutColumnList=" + cutColumnList + '}';
    }
}
