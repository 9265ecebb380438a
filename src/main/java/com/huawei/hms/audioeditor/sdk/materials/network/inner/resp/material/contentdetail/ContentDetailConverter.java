/*
 * Builds the content-detail request body from a list of ids and maps the reply onto
 * ContentDetailResp through GsonUtils. The domain comes from GrsUtils.getBusinessUrl. No HTTP
 * method is overridden, so the base converter's default applies.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.array.ArrayUtils;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;

public class ContentDetailConverter extends BaseCloudConverter<ContentDetailEvent, ContentDetailResp> {
    private static final String TAG = "ContentDetailConverter";

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    protected ContentDetailResp convert(Object resp) {
        ContentDetailResp eventResp = GsonUtils.fromJson(resp, ContentDetailResp.class);
        return eventResp == null ? new ContentDetailResp() : eventResp;
    }

    @Override
    public HwJsonObject getDataBody(ContentDetailEvent event) {
        HwJsonObject jsonObject = new HwJsonObject();
        if (ArrayUtils.isNotEmpty(event.getIdList())) {
            jsonObject.put("idList", event.getIdList());
        }
        return jsonObject;
    }

    @Override
    public ContentDetailEvent addParameter(ContentDetailEvent contentDetailEvent) {
        return null;
    }
}
