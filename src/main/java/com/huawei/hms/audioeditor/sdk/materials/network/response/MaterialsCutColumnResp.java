/*
 * Holds the list of MaterialsCutColumn entries built from a column-list response;
 * DataConvert.columnResp2MTSContentsResp fills it through the setter.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.response;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutColumn;

import java.util.List;

/**
 * MaterialsCutColumnResp is the data structure holding the column list
 */
public class MaterialsCutColumnResp {
    /**
     * For holding columns list
     */
    private List<MaterialsCutColumn> materialsCutColumnList;

    /**
     * Returns the stored reference as it is, so the result is null until the setter runs, and
     * callers see any later changes made to that list.
     */
    public List<MaterialsCutColumn> getMaterialsCutColumnList() {
        return materialsCutColumnList;
    }

    public void setMaterialsCutColumnList(List<MaterialsCutColumn> materialsCutColumnList) {
        this.materialsCutColumnList = materialsCutColumnList;
    }

    @Override
    public String toString() {
        return "MaterialsCutColumnResp{" + "materialsCutColumnList=" + materialsCutColumnList + '}';
    }
}
