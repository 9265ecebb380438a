/*
 * Sends a material menu event as a GET request to the business base URL and turns the reply text
 * into a MaterialMenuResp. The request side is shaped by getDomain, getHttpMethod and getDataBody,
 * whose body is always empty, and convert handles the reply. The event's id fields play no part in
 * the body built here.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialMenu;

import java.util.List;

/**
 * 素材菜单请求转换器
 */
public class MaterialMenuConverter extends BaseCloudConverter<MaterialMenuEvent, MaterialMenuResp> {

    private static final String TAG = "DownLoadUrlConverter";

    @Override
    protected String getDomain() {
        // The base URL is looked up from the application context each time this is called, so it
        // follows whatever that lookup returns at request time.
        return GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public MaterialMenuEvent addParameter(MaterialMenuEvent event) {
        return null;
    }

    @Override
    public HwJsonObject getDataBody(MaterialMenuEvent event) {
        // The body is a new empty JSON object, whatever the event holds.
        return new HwJsonObject();
    }

    @Override
    protected MaterialMenuResp convert(Object resp) {
        // The reply's string form is parsed as a JSON list of MaterialMenu, and that list is
        // wrapped in a new response.
        List<MaterialMenu> listDataMenu = GsonUtils.listFromJson(resp.toString(), MaterialMenu.class);
        MaterialMenuResp materialSearchResultsResp = new MaterialMenuResp();
        materialSearchResultsResp.setMenuList(listDataMenu);
        return materialSearchResultsResp;
    }
}
