/*
 * Holds the list of material ids whose content details are requested.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import java.util.List;

public class MaterialsCutContentDetailsEvent {
    /**
     * Both the setter and the constructor store the list reference as given rather than a copy.
     */
    private List<String> materialsId;

    public List<String> getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(List<String> materialsId) {
        this.materialsId = materialsId;
    }

    @Override
    public String toString() {
        // A null list prints as materialsId=null.
        return "MaterialsCutContentDetailsEvent{" + "materialsId=" + materialsId + '}';
    }

    public MaterialsCutContentDetailsEvent() {
    }

    public MaterialsCutContentDetailsEvent(List<String> materialsId) {
        this.materialsId = materialsId;
    }
}
