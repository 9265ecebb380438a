/*
 * Holds one material menu entry as a JSON-mapped bean with an id and a name, both read and written
 * through plain accessors, and rendered together by toString for logging.
 */
package com.huawei.hms.audioeditor.sdk.materials.bean;

import com.huawei.hms.audioeditor.common.network.http.ability.component.json.JsonBean;

/**
 * Material menu class
 *
 */
public class MaterialMenu extends JsonBean {
    private String menuId;

    private String menuName;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @Override
    public String toString() {
        return "MaterialMenu{" +
            "menuId='" + menuId + '\'' +
            ", menuName='" + menuName + '\'' +
            '}';
    }
}
