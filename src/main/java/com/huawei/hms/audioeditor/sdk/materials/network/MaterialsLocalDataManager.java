/*
 * Keeps a local database cache of material records and their files. updateMaterialsCutContent
 * turns a MaterialsCutContent into a MaterialsCutContentBean row, the three query methods copy
 * rows back into new MaterialsCutContent objects, and deleteMaterialsCutContent removes the first
 * matching row together with its zip, unpacked and preview files. Every public method first checks
 * that the weakly held application context is still present, and returns false, an empty list or
 * an empty object when it is not. For AI filter materials, saveToLocal rewrites the local and
 * preview paths before storage, and deleteProject rebuilds the preview name from the stored
 * unpacked path, so the two naming schemes must stay in step.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentType;
import com.huawei.hms.audioeditor.sdk.store.database.DBManager;
import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.store.database.dao.MaterialsCutContentBeanDao;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Local data management class
 */
public class MaterialsLocalDataManager {
    private static final String TAG = "MaterialsLocalManager";

    /**
     * Taken once at construction. It is only passed to FileUtil.delete, but every public method
     * treats a cleared reference as a failure.
     */
    private WeakReference<Context> mContext;

    public MaterialsLocalDataManager() {
        this.mContext = new WeakReference<>(HAEEditorLibraryApplication.getContext());
    }

    /**
     * Acts only on the first bean of the query result, so if several rows share a content ID, one
     * call removes one of them. A null or empty list returns false and touches nothing.
     */
    private boolean deleteProject(List<MaterialsCutContentBean> projectBeans) {
        if (projectBeans != null && projectBeans.size() > 0) {
            String zipPath = projectBeans.get(0).getLocalZipPath();
            FileUtil.delete(mContext.get(), zipPath);

            String materialsPath = projectBeans.get(0).getLocalUnzipPath();
            FileUtil.delete(mContext.get(), materialsPath);

            // Matches the preview name saveToLocal builds: for AI filters the unpacked path is
            // <dir>/<id>, and the preview is <dir>/<id>.JPEG.
            String jpegPath = projectBeans.get(0).getLocalUnzipPath() + ".JPEG";
            FileUtil.delete(mContext.get(), jpegPath);

            // The row is removed after the files. The file deletion results are not checked, so
            // true only means a matching row was found and handed to the database delete.
            DBManager.getInstance().delete(projectBeans.get(0));
            return true;
        }
        return false;
    }

    /**
     * Collects the value of every field declared on MaterialsCutContentType, so
     * queryMaterialsByType can reject unknown type codes. Adding a field there automatically
     * widens the accepted set.
     */
    private List<Integer> getContentTypes() {
        Field[] fields = MaterialsCutContentType.class.getDeclaredFields();
        List<Integer> integers = new ArrayList<>();
        try {
            for (Field field : fields) {
                // Each field value is cast to int. A field holding anything other than an Integer
                // throws ClassCastException, which queryMaterialsByType declares.
                Integer value = (int) field.get(field.getName());
                integers.add(value);
            }
        } catch (IllegalAccessException e) {
            // The try wraps the whole loop, so an access failure stops collection and the values
            // gathered so far are returned.
            Log.e(TAG, "inner error." + e.getMessage());
        }
        return integers;
    }

    private void saveToLocal(MaterialsCutContent materialsContent) {
        if (materialsContent == null) {
            return;
        }
        // Only AI filter content is touched; every other type keeps the paths it arrived with.
        if (materialsContent.getType() == MaterialsCutContentType.AI_FILTER) {
            File zipFile = null;
            File jpgFile = null;
            try {
                zipFile = new File(AppContext.getContext().getFilesDir() + File.separator + "content"
                    + File.separator + "aifilter" + File.separator + materialsContent.getContentId(),
                    materialsContent.getContentId());
                // getCanonicalPath can throw IOException. If the preview path fails after this
                // line, the local path is already rewritten but the preview URL is not.
                materialsContent.setLocalPath(zipFile.getCanonicalPath());

                jpgFile = new File(AppContext.getContext().getFilesDir() + File.separator + "content"
                    + File.separator + "aifilter" + File.separator + materialsContent.getContentId(),
                    materialsContent.getContentId() + ".JPEG");
                materialsContent.setPreviewImageUrl(jpgFile.getCanonicalPath());
            } catch (IOException e) {
                Log.e(TAG, "setPreviewImageUrl error");
            }
        }
    }

    /**
     * Delete the cache file in the specified content ID from the local cache.
     *
     * @param contentId The specified material content ID
     * @return When the database operation is true, otherwise false.
     */
    public boolean deleteMaterialsCutContent(String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            Log.e(TAG, "deleteMaterialsCutContent fail because contentId is empty");
            return false;
        }
        // The context is needed for the file deletions, so nothing is queried once it has been
        // cleared.
        if (mContext == null || mContext.get() == null) {
            return false;
        }
        List<WhereCondition> whereConditions = new ArrayList<>();
        whereConditions.add(MaterialsCutContentBeanDao.Properties.CONTENT_ID.eq(contentId));
        // deleteProject receives the raw query result and handles the empty case.
        return deleteProject(
            DBManager.getInstance().queryByCondition(MaterialsCutContentBean.class, whereConditions));
    }

    /**
     * Get all the material cache objects in the local cache database.
     *
     * @return Material object collection
     */
    public List<MaterialsCutContent> queryAllMaterials() {
        if (mContext == null || mContext.get() == null) {
            return new ArrayList<>();
        }
        List<MaterialsCutContentBean> materialsCutContentBeans =
            DBManager.getInstance().queryAll(MaterialsCutContentBean.class);
        List<MaterialsCutContent> materials = new ArrayList<>();
        // Each row becomes a new MaterialsCutContent. The stored unpacked path goes into
        // localPath, the reverse of updateMaterialsCutContent.
        for (MaterialsCutContentBean materialsBean : materialsCutContentBeans) {
            MaterialsCutContent materialsCutContent = new MaterialsCutContent();
            materialsCutContent.setContentId(materialsBean.getContentId());
            materialsCutContent.setContentName(materialsBean.getContentName());
            materialsCutContent.setDuration(materialsBean.getDuration());
            materialsCutContent.setLocalPath(materialsBean.getLocalUnzipPath());
            materialsCutContent.setDownloadUrl(materialsBean.getDownloadUrl());
            materialsCutContent.setPreviewImageUrl(materialsBean.getPreviewUrl());
            // The stored type is a nullable Long narrowed to int. When it is null, the object
            // keeps its default type.
            Long type = materialsBean.getType();
            if (type != null) {
                materialsCutContent.setType((int) type.longValue());
            }
            materials.add(materialsCutContent);
        }
        return materials;
    }

    /**
     * Obtain the collection of materials under the specified application scenario from the
     * local cache database
     *
     * @param type The material of application scenario
     * @return Material collection
     */
    public List<MaterialsCutContent> queryMaterialsByType(int type) throws ClassCastException {
        // Checked before the context, so an unknown code logs an error and returns an empty list
        // without touching the database.
        if (!getContentTypes().contains(type)) {
            Log.e(TAG, "queryMaterialsCutContentById fail because type is illegal");
            return new ArrayList<>();
        }
        if (mContext == null || mContext.get() == null) {
            return new ArrayList<>();
        }
        List<WhereCondition> whereConditions = new ArrayList<>();
        whereConditions.add(MaterialsCutContentBeanDao.Properties.TYPE.eq(type));
        List<MaterialsCutContentBean> materialsCutContentBeans =
            DBManager.getInstance().queryByCondition(MaterialsCutContentBean.class, whereConditions);
        List<MaterialsCutContent> materials = new ArrayList<>();
        if (materialsCutContentBeans != null && materialsCutContentBeans.size() > 0) {
            for (MaterialsCutContentBean contentBean : materialsCutContentBeans) {
                MaterialsCutContent materialsCutContent = new MaterialsCutContent();
                materialsCutContent.setContentId(contentBean.getContentId());
                materialsCutContent.setContentName(contentBean.getContentName());
                materialsCutContent.setDuration(contentBean.getDuration());
                materialsCutContent.setLocalPath(contentBean.getLocalUnzipPath());
                materialsCutContent.setDownloadUrl(contentBean.getDownloadUrl());
                materialsCutContent.setPreviewImageUrl(contentBean.getPreviewUrl());
                // The type comes from the argument rather than the row, which is equivalent
                // because the query filtered on it.
                materialsCutContent.setType(type);
                materials.add(materialsCutContent);
            }
        }
        return materials;
    }

    /**
     * Obtain the object of the specified content ID from the local cache database
     *
     * @param contentId The specified material content ID
     * @return A materials cache object
     */
    public MaterialsCutContent queryMaterialsCutContentById(String contentId) throws ClassCastException {
        if (TextUtils.isEmpty(contentId)) {
            Log.e(TAG, "queryMaterialsCutContentById fail because contentId is empty");
            // An empty MaterialsCutContent, not null, is returned here, when the context is
            // cleared and when no row matches, so callers must check its fields to detect a miss.
            return new MaterialsCutContent();
        }
        if (mContext == null || mContext.get() == null) {
            return new MaterialsCutContent();
        }
        List<WhereCondition> whereConditions = new ArrayList<>();
        whereConditions.add(MaterialsCutContentBeanDao.Properties.CONTENT_ID.eq(contentId));
        List<MaterialsCutContentBean> materialsCutContentBeans =
            DBManager.getInstance().queryByCondition(MaterialsCutContentBean.class, whereConditions);

        MaterialsCutContent materialsCutContent = new MaterialsCutContent();
        // If several rows match, only the first is used.
        if (materialsCutContentBeans != null && materialsCutContentBeans.size() > 0) {
            MaterialsCutContentBean contentBean = materialsCutContentBeans.get(0);
            materialsCutContent.setContentId(contentBean.getContentId());
            materialsCutContent.setContentName(contentBean.getContentName());
            materialsCutContent.setDuration(contentBean.getDuration());
            materialsCutContent.setLocalPath(contentBean.getLocalUnzipPath());
            materialsCutContent.setDownloadUrl(contentBean.getDownloadUrl());
            materialsCutContent.setPreviewImageUrl(contentBean.getPreviewUrl());
            Long type = contentBean.getType();
            if (type != null) {
                materialsCutContent.setType((int) type.longValue());
            }
        }
        return materialsCutContent;
    }

    /**
     * Update data cache to local cache database
     *
     * @param materialsContent Materials needs to be cached
     * @return Whether the operation was successful
     */
    public boolean updateMaterialsCutContent(MaterialsCutContent materialsContent) {
        if (materialsContent == null) {
            return false;
        }

        if (mContext == null || mContext.get() == null) {
            return false;
        }

        // Runs first so that, for AI filters, the rewritten local and preview paths are what gets
        // stored.
        saveToLocal(materialsContent);
        MaterialsCutContentBean bean = new MaterialsCutContentBean();
        bean.setContentId(materialsContent.getContentId());
        bean.setContentName(materialsContent.getContentName());
        bean.setDuration(materialsContent.getDuration());
        bean.setType((long) materialsContent.getType());
        bean.setDownloadUrl(materialsContent.getDownloadUrl());
        // localPath is stored as the unpacked path and localZipPath is copied unchanged;
        // deleteProject later deletes both.
        bean.setLocalUnzipPath(materialsContent.getLocalPath());
        bean.setLocalZipPath(materialsContent.getLocalZipPath());
        bean.setPreviewUrl(materialsContent.getPreviewImageUrl());
        // A result of -1 is treated as a failed insert; any other row ID counts as success.
        Long rowId = DBManager.getInstance().insertOrReplace(bean);
        return rowId != -1;
    }
}
