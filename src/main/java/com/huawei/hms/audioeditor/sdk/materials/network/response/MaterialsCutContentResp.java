package com.huawei.hms.audioeditor.sdk.materials.network.response;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.List;

/**
 * MaterialsCutContentResp is the data structure of get content list response
 */
public class MaterialsCutContentResp {
    /**
     * Indicates there is a next page
     */
    public static final int HAS_NEXT_PAGE = 1;

    /**
     * Indicates there is no next page
     */
    public static final int NULL_NEXT_PAGE = 0;

    /**
     * Variable for holding material list
     */
    private List<MaterialsCutContent> materialList;

    /**
     * Raw flag from the response: HAS_NEXT_PAGE (1) or NULL_NEXT_PAGE (0).
     */
    private int hasNextPage;

    /**
     * Stays 0 unless setTotal is called.
     */
    private int total;

    public List<MaterialsCutContent> getContentList() {
        return materialList;
    }

    /**
     * True only for exactly HAS_NEXT_PAGE; 0, the unset default and any other value all read as no
     * next page.
     */
    public boolean getHasNextPage() {
        return hasNextPage == HAS_NEXT_PAGE;
    }

    public int getTotal() {
        return total;
    }

    public void setContentList(List<MaterialsCutContent> materialList) {
        this.materialList = materialList;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "MaterialsCutContentResp{" + "materialsCutContentList=" + materialList +
            ", hasNextPage=" + hasNextPage + '}';
    }
}
