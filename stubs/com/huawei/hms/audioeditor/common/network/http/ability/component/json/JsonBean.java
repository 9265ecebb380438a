package com.huawei.hms.audioeditor.common.network.http.ability.component.json;

/**
 * Stand-in for the network kit's base of the beans it reads from and writes to JSON.
 */
public class JsonBean {
}
