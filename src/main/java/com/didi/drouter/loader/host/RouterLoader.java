/*
 * Fills the map DRouter passes to load with six activity routes, keying each by its path with a
 * fixed prefix and mapping it to an activity-type RouterMeta built from that path and the
 * activity's class name.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

/**
 * The app's DRouter route table, which DRouter's Gradle plugin would generate: one entry per routed activity.
 */
public class RouterLoader extends MetaLoader {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Map data) {
        put(data, "/main/activity", "c.plus.plan.audio.ui.MainActivity");
        put(data, "/audio/format/activity", "c.plus.plan.audio.ui.AudioFormatActivity");
        put(data, "/file/api/activity", "c.plus.plan.audio.ui.FileApiActivity");
        put(data, "/space/render/activity", "c.plus.plan.audio.ui.SpaceRenderActivity");
        put(data, "/materials/activity", "c.plus.plan.audio.ui.MaterialsActivity");
        put(data, "/ai/dubbing/activity", "c.plus.plan.audio.ui.AiDubbingActivity");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void put(Map data, String path, String activity) {
        // A path such as "/main/activity" is stored under "@@$$/main/activity". The other
        // assembleRouter arguments are left as empty strings, nulls, zeros and false.
        data.put("@@$$" + path, RouterMeta.build(RouterMeta.ACTIVITY)
                .assembleRouter("", "", path, activity, null, null, null, 0, 0, false));
    }
}
