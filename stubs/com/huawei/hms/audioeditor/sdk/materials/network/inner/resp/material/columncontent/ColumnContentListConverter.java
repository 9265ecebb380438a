package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;

/**
 * The column-content request: column, menu, keyword (if set), offset, count and where the request comes from.
 */
public class ColumnContentListConverter extends BaseCloudConverter<ColumnContentListEvent, ColumnContentListResp> {

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    public HwJsonObject getDataBody(ColumnContentListEvent event) {
        HwJsonObject body = new HwJsonObject();
        body.put("columnId", event.getColumnId());
        body.put("materialMenuId", event.getMaterialMenuId());
        if (StringUtils.isNotEmpty(event.getKeyword())) {
            body.put("keyword", event.getKeyword());
        }
        body.put("offset", event.getOffset());
        body.put("count", event.getCount());
        body.put("dataFrom", event.getDataFrom());
        return body;
    }

    @Override
    protected ColumnContentListResp convert(Object payload) {
        ColumnContentListResp resp = payload == null ? null : GsonUtils.fromJson(payload, ColumnContentListResp.class);
        return resp == null ? new ColumnContentListResp() : resp;
    }
}
