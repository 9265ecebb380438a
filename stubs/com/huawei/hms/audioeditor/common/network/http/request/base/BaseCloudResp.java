package com.huawei.hms.audioeditor.common.network.http.request.base;

import com.huawei.hms.audioeditor.common.network.http.ability.component.json.JsonBean;

/**
 * Stand-in for the network kit's base of the cloud responses.
 */
public class BaseCloudResp extends JsonBean {
}
