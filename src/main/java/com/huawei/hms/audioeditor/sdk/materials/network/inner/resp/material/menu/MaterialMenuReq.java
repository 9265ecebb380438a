/*
 * Sends a material menu event after a network permission check, and creates a new
 * MaterialMenuConverter for each event it handles. Results reach the listener given to the
 * constructor rather than coming back from reqAsync.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.base.BaseRequest;

/**
 * 素材菜单请求
 */
public class MaterialMenuReq extends BaseRequest<MaterialMenuEvent, MaterialMenuResp> {
    private static final String TAG = "DownLoadUrlReq";

    /**
     * 构造方法
     *
     * @param listener 回调
     */
    public MaterialMenuReq(HttpCallBackListener<MaterialMenuEvent, MaterialMenuResp> listener) {
        super(listener);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected IMessageConverter<MaterialMenuEvent, MaterialMenuResp, HttpRequest, String> getConverter(
        MaterialMenuEvent event) {
        // A fresh converter is created on each call, so converters share no state between
        // requests.
        return new MaterialMenuConverter();
    }

    /**
     * 异步发送请求
     *
     * @param request 请求事件
     * @return 0 表示已发送，9 表示无网络权限
     */
    public int reqAsync(MaterialMenuEvent request) {
        // The permission check runs before send, so without permission nothing goes out and only
        // the return code tells the caller.
        if (!checkNetWorkPermission()) {
            return 9;
        }
        // The reply is not this method's return value; it arrives later through the listener.
        send(request);
        return 0;
    }
}
