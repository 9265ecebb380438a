/*
 * Response for the material menu call, adding the parsed menu list to the base cloud response
 * fields.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialMenu;

import java.util.List;

/**
 * 素材菜单响应
 */
public class MaterialMenuResp extends BaseCloudResp {

    /**
     * Filled in by MaterialMenuConverter.convert with whatever the JSON list parse returns, and
     * null before that.
     */
    private List<MaterialMenu> menuList;

    public List<MaterialMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MaterialMenu> menuList) {
        this.menuList = menuList;
    }

    @Override
    public String toString() {
        return "MaterialMenuResp{" + "menuList=" + menuList + '}';
    }
}
