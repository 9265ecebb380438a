package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;

import org.greenrobot.greendao.Property;

/**
 * The table of {@link MaterialsCutContentBean}: its greenDAO properties (for conditions) and its rows.
 */
public final class MaterialsCutContentBeanDao {

    public static final String TABLENAME = "MATERIALS_CUT_CONTENT_BEAN";

    /** The columns. */
    public static class Properties {
        public static final Property CONTENT_ID = new Property(0, String.class, "contentId", true, "CONTENT_ID");
        public static final Property CONTENT_NAME = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        public static final Property DURATION = new Property(2, String.class, "duration", false, "DURATION");
        public static final Property TYPE = new Property(3, Long.class, "type", false, "TYPE");
        public static final Property DOWNLOAD_URL = new Property(4, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public static final Property LOCAL_UNZIP_PATH = new Property(5, String.class, "localUnzipPath", false,
                "LOCAL_UNZIP_PATH");
        public static final Property LOCAL_ZIP_PATH = new Property(6, String.class, "localZipPath", false,
                "LOCAL_ZIP_PATH");
        public static final Property PREVIEW_URL = new Property(7, String.class, "previewUrl", false, "PREVIEW_URL");
    }

    private MaterialsCutContentBeanDao() {
    }

    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLENAME + " (\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL,"
                + "\"CONTENT_NAME\" TEXT,\"DURATION\" TEXT,\"TYPE\" INTEGER,\"DOWNLOAD_URL\" TEXT,"
                + "\"LOCAL_UNZIP_PATH\" TEXT,\"LOCAL_ZIP_PATH\" TEXT,\"PREVIEW_URL\" TEXT)";
    }

    public static ContentValues toValues(MaterialsCutContentBean bean) {
        ContentValues values = new ContentValues();
        values.put("CONTENT_ID", bean.getContentId());
        values.put("CONTENT_NAME", bean.getContentName());
        values.put("DURATION", bean.getDuration());
        values.put("TYPE", bean.getType());
        values.put("DOWNLOAD_URL", bean.getDownloadUrl());
        values.put("LOCAL_UNZIP_PATH", bean.getLocalUnzipPath());
        values.put("LOCAL_ZIP_PATH", bean.getLocalZipPath());
        values.put("PREVIEW_URL", bean.getPreviewUrl());
        return values;
    }

    public static MaterialsCutContentBean readEntity(Cursor c) {
        MaterialsCutContentBean bean = new MaterialsCutContentBean();
        bean.setContentId(c.getString(c.getColumnIndexOrThrow("CONTENT_ID")));
        bean.setContentName(c.getString(c.getColumnIndexOrThrow("CONTENT_NAME")));
        bean.setDuration(c.getString(c.getColumnIndexOrThrow("DURATION")));
        int type = c.getColumnIndexOrThrow("TYPE");
        bean.setType(c.isNull(type) ? null : c.getLong(type));
        bean.setDownloadUrl(c.getString(c.getColumnIndexOrThrow("DOWNLOAD_URL")));
        bean.setLocalUnzipPath(c.getString(c.getColumnIndexOrThrow("LOCAL_UNZIP_PATH")));
        bean.setLocalZipPath(c.getString(c.getColumnIndexOrThrow("LOCAL_ZIP_PATH")));
        bean.setPreviewUrl(c.getString(c.getColumnIndexOrThrow("PREVIEW_URL")));
        return bean;
    }
}
