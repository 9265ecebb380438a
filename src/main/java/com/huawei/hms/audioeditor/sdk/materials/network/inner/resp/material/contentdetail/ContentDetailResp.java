/*
 * Carries the content-detail reply: BaseCloudResp plus the CutContent list that Gson fills in
 * ContentDetailConverter.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent;

import java.util.List;

public class ContentDetailResp extends BaseCloudResp {
    /**
     * Null when the reply has no contentList, or when the converter fell back to an empty
     * response.
     */
    private List<CutContent> contentList;

    public List<CutContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<CutContent> contentList) {
        this.contentList = contentList;
    }


    @Override
    public String toString() {
        return "ContentDetailResp{" + "contentList=" + contentList + '}';
    }
}
