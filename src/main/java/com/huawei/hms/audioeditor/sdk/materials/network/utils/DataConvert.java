/*
 * Turns cloud responses for column lists, column contents and content details into the SDK's
 * MaterialsCutColumnResp, MaterialsCutContentResp and MaterialsCutContent objects, and maps
 * material type codes to short file names. The wrapping methods hand list building to private
 * helpers. Every method is static and keeps no state. A null list inside a response gives an empty
 * list rather than null.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.utils;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutColumn;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailResp;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutColumnResp;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class convert the cloud response to MaterialsCutColumnResp and MaterialsCutContentResp.
 */
public class DataConvert {
    /**
     * Copies each top-level column and, one level down, its children; deeper descendants are not
     * visited. Top-level names come from getColumnName, while child names come from getTitle.
     * Example: one column with two children yields a one-element list whose entry carries a
     * two-element children list.
     */
    private static List<MaterialsCutColumn> columnResp2MTSContents(ColumnListResp resp) {
        List<MaterialsCutColumn> list = new ArrayList<>();
        // A null column list gives an empty list, so callers never receive null from this helper.
        if (resp.getCutColumnList() == null) {
            return list;
        }
        List<CutColumn> cutColumnList = resp.getCutColumnList();
        MaterialsCutColumn materialsCutColumn;
        for (CutColumn cutColumn : cutColumnList) {
            materialsCutColumn = new MaterialsCutColumn();
            materialsCutColumn.setColumnId(cutColumn.getColumnId());
            materialsCutColumn.setColumnName(cutColumn.getColumnName());
            materialsCutColumn.setType(cutColumn.getContentType());
            List<MaterialsCutColumn> children = new ArrayList<>();
            // setChildren is called only when the source has a children list. With no list, the
            // child field keeps the value MaterialsCutColumn starts with; an empty source list
            // still sets an empty children list.
            if (cutColumn.getChildren() != null) {
                for (CutColumn child : cutColumn.getChildren()) {
                    MaterialsCutColumn childColumn = new MaterialsCutColumn();
                    childColumn.setColumnId(child.getColumnId());
                    childColumn.setColumnName(child.getTitle());
                    childColumn.setType(child.getContentType());
                    children.add(childColumn);
                }
                materialsCutColumn.setChildren(children);
            }
            list.add(materialsCutColumn);
        }
        return list;
    }

    /**
     * Transform the ColumnResp to MaterialsCutColumnResp.
     * @param resp param
     * @return MaterialsCutColumnResp
     */
    public static MaterialsCutColumnResp columnResp2MTSContentsResp(ColumnListResp resp) {
        MaterialsCutColumnResp respExt = new MaterialsCutColumnResp();
        List<MaterialsCutColumn> list = columnResp2MTSContents(resp);
        respExt.setMaterialsCutColumnList(list);
        return respExt;
    }

    /**
     * Maps one CutContent field by field. The download URL comes from getUrl, and the preview
     * image is the first picture's URL, or null when the picture list is empty. A null input
     * returns null instead of an object.
     */
    private static MaterialsCutContent content2MTSContent(CutContent content) {
        if (content == null)
            return null;
        MaterialsCutContent materialsContent = new MaterialsCutContent();
        materialsContent.setContentId(content.getContentId());
        materialsContent.setContentName(content.getContentName());
        materialsContent.setDuration(content.getDuration());
        materialsContent.setDownloadUrl(content.getUrl());
        materialsContent.setType(content.getType());
        String cover =
            content.getPicList().size() > 0 ? content.getPicList().get(0).getUrl() : null;
        materialsContent.setPreviewImageUrl(cover);
        return materialsContent;
    }

    /**
     * No per-item conversion happens here: the response's material list already holds
     * MaterialsCutContent items and is returned as given. Only a null list is replaced by a new
     * empty one.
     */
    private static List<MaterialsCutContent> contentResp2MTSContents(ColumnContentListResp resp) {
        List<MaterialsCutContent> list = new ArrayList<>();
        if (resp.getMaterialList() == null) {
            return list;
        }
        return resp.getMaterialList();
    }

    /**
     * Transform the cloud response(ColumnContentListResp) to the general response(MaterialsCutContentResp).
     * @param resp param
     * @return MaterialsCutContentResp
     */
    public static MaterialsCutContentResp contentResp2MTSContentsResp(ColumnContentListResp resp) {
        // Passes on the list and the raw next-page int. The wrapper's getHasNextPage compares that
        // int with HAS_NEXT_PAGE, so 1 means more pages and any other value means none.
        MaterialsCutContentResp ext = new MaterialsCutContentResp();
        ext.setContentList(contentResp2MTSContents(resp));
        ext.setHasNextPage(resp.getHasNextPage());
        return ext;
    }

    /**
     * Maps each material type to its file name
     * @return map of material type to file name
     */
    public static HashMap<Integer, String> getTypeFileMap() {
        // Builds a new map on each call, so callers may change it freely. Thirteen type codes are
        // mapped; CATEGORY and AI_FILTER have no entry, so get returns null for them. Example:
        // get(MaterialsCutContentType.AUDIO_MUSIC), that is 11, returns "audiomusic".
        HashMap<Integer, String> typeMap = new HashMap<>();
        typeMap.put(MaterialsCutContentType.AUDIO_EFFECT, "audioeffect");
        typeMap.put(MaterialsCutContentType.AUDIO_MUSIC, "audiomusic");
        typeMap.put(MaterialsCutContentType.CANVAS, "canvas");
        typeMap.put(MaterialsCutContentType.EFFECT, "effect");
        typeMap.put(MaterialsCutContentType.FILTER, "filter");
        typeMap.put(MaterialsCutContentType.STICKER, "sticker");
        typeMap.put(MaterialsCutContentType.TEMPLATE, "template");
        typeMap.put(MaterialsCutContentType.TEXT_ANIMATION, "textanimation");
        typeMap.put(MaterialsCutContentType.TEXT_BUBBLE, "textbubble");
        typeMap.put(MaterialsCutContentType.TEXT_FLOWER, "textflower");
        typeMap.put(MaterialsCutContentType.TEXT_FONT, "textfont");
        typeMap.put(MaterialsCutContentType.VIDEO_LONG, "videolong");
        typeMap.put(MaterialsCutContentType.VIDEO_SHORT, "videoshort");
        return typeMap;
    }

    /**
     * Convert the cloud response(ContentDetailResp) to a list of MaterialsCutContent
     * @param resp param
     * @return list of MaterialsCutContent
     */
    public static List<MaterialsCutContent> contentResp2MTSContents(ContentDetailResp resp) {
        // Converts every entry through content2MTSContent and keeps the order. A null entry in the
        // source becomes a null entry in the result, and a null source list gives an empty list.
        List<MaterialsCutContent> list = new ArrayList<>();
        if (resp.getContentList() == null) {
            return list;
        }
        List<CutContent> cutContentList = resp.getContentList();
        for (CutContent cutContent : cutContentList) {
            list.add(content2MTSContent(cutContent));
        }
        return list;
    }
}
