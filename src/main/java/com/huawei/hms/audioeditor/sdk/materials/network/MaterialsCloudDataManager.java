/*
 * Static entry point for talking to the material cloud service: menus, columns of a menu, contents
 * of a column, content details and download urls. Each request method builds a request event,
 * wraps a callback object in a request class stored in a static field, starts the async call and
 * passes the returned code to dealRequestState, so early failures reach the listener at once and
 * results arrive later through the callback. Downloads go into the cache directory through
 * DownloadUtil and are tracked in a shared list for cancelDownloadTasks; dealWithFile checks the
 * SHA-256 checksum and decrypts where needed. isUpdateFailed compares update times with local
 * records and starts a fresh url request for each changed content.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.download.DownloadUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.component.encrypt.SHA256Encrypter;
import com.huawei.hms.audioeditor.common.store.sp.SPManager;
import com.huawei.hms.audioeditor.common.utils.SignatureUtils;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuReq;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutColumnEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutContentDetailsEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutContentEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MaterialsCloudDataManager {
    private static final String TAG = "MCloudDataManager";

    private static final String FILE_NAME = "MaterialsUpdateTime";

    /**
     * Shared preference store named MaterialsUpdateTime, package-visible so other classes of this
     * package share the same instance.
     */
    static final SPManager SP = SPManager.get(FILE_NAME);

    private static final int MAX_REQ_COUNT = 2;

    private static final long DEFAULT_TIME = -1;

    public static final String SOUND_SECTION = "sound_section";

    public static final String SOUND_EFFECT = "sound_effect";

    /**
     * Written by setUI; read here only to label the analytics record of a failed download-url
     * request as "base" or "file".
     */
    static boolean isUI;

    /**
     * Holds every DownloadUtil that downloadResource creates. Only cancelDownloadTasks empties it,
     * so it grows with each download until a cancel.
     */
    private static List<DownloadUtil> downloadList = new ArrayList<>();

    /**
     * Each request method overwrites its field with a new request object, so only the most recent
     * request of each kind is held.
     */
    static ColumnListReq columnListReq;

    static ColumnContentListReq columnContentListReq;

    static ContentDetailReq contentDetailReq;

    static MaterialMenuReq materialMenuReq;

    /**
     * Cancels the download tasks and clears the list of downloads.
     *
     */
    public static void cancelDownloadTasks() {
        // Calls the static destroyDownLoadTask once for each non-null tracked entry, so an empty
        // list makes no call. Clearing afterwards means a second cancel does nothing until new
        // downloads start.
        for (DownloadUtil down : downloadList) {
            if (down != null) {
                DownloadUtil.destroyDownLoadTask();
            }
        }
        downloadList.clear();
    }

    /**
     * Maps the synchronous code returned when a request is started. Code 0 reports nothing and
     * leaves the outcome to the request's callback. Code 9 is reported as a missing permission
     * with error 9. Any other value is reported as an inner failure with error -1.
     */
    private static void dealRequestState(int state, CloudCallBackListener listener) {
        switch (state) {
            case 0:
                break;
            case 9:
                StringUtils.notifyMaterialsError("app has no necessary permission", 9, listener);
                break;
            default:
                StringUtils.notifyMaterialsError("inner failed", -1, listener);
                break;
        }
    }

    /**
     * Validates a downloaded file before the listener sees it. With a checksum, the file's SHA-256
     * must match it; a mismatch deletes the file and fails with code 18. On a match with an
     * encryption key set, the file is decrypted and the encrypted copy is deleted whether or not
     * decryption succeeds, and a failed decryption reports code 2. Without a checksum, a
     * non-update download succeeds unchecked, while an update download fails with code 18.
     */
    static void dealWithFile(File newFile, String newFileName, String fileSuffix,
                MaterialsDownloadResourceEvent event, MaterialsDownloadListener listener) throws Exception {
        SmartLog.d(TAG, "dealWithFile");
        boolean fileReady = true;
        if (!TextUtils.isEmpty(event.getCheckSum())) {
            String contentHash = SignatureUtils.getFileSignature(newFile, SignatureUtils.TypeEnum.SHA256);
            SmartLog.d("download", "contentHash : " + contentHash);
            if (contentHash.equals(event.getCheckSum())) {
                if (!com.huawei.hms.audioeditor.common.utils.StringUtils.isEmpty(event.getEncryptionKey())) {
                    // The decrypted file goes into the same directory, named by content id plus
                    // the original suffix; for example, id abc with suffix .zip gives abc.zip.
                    String newFilePath = newFile.getParentFile().getCanonicalPath();
                    File decryptFile = new File(newFilePath, event.getContentId() + fileSuffix);
                    fileReady = FileUtil.decryptFile(newFile, decryptFile, event.getEncryptionKey());
                    if (!fileReady) {
                        listener.onDownloadFailed(new MaterialsException("decryption failed.", 2));
                        SmartLog.e(TAG, "decryption failed.");
                        boolean deleteSucc = newFile.delete();
                        SmartLog.d(TAG, "Delete File :" + deleteSucc);
                    } else {
                        boolean deleteSucc = newFile.delete();
                        SmartLog.i(TAG, "Delete File :" + deleteSucc);
                        // From here on, success reports the decrypted file instead of the
                        // downloaded one.
                        newFile = decryptFile;
                    }
                }
                // fileReady is false only after a failed decryption, which has already been
                // reported, so the listener gets exactly one callback on this path.
                if (fileReady) {
                    listener.onDownloadSuccess(newFile);
                }
            } else {
                boolean deleteSucc = newFile.delete();
                SmartLog.d(TAG, "Delete File :" + deleteSucc);
                listener.onDownloadFailed(new MaterialsException("failed to verify data integrity.", 18));
                SmartLog.e(TAG, " failed to verify data integrity.");
            }
        } else if (!event.isUpdate()) {
            listener.onDownloadSuccess(newFile);
        } else {
            // No checksum is available, so the download is reported as failed
            SmartLog.e(TAG, event.getContentId() + " failed to verify data integrity, hash missed.");
            listener.onDownloadFailed(new MaterialsException("failed to verify data integrity, hash missed.", 18));
        }
    }

    /**
     * Downloads the resource at the url of the event.
     */
    public static void downloadResource(final MaterialsDownloadResourceEvent event,
                                        final MaterialsDownloadListener listener) {
        // Empty or malformed urls are rejected with code 2002 before any DownloadUtil is created
        // or tracked.
        if (TextUtils.isEmpty(event.getUrl()) || !verifyUrl(event.getUrl())) {
            SmartLog.e(TAG, "url is illegal.");
            listener.onDownloadFailed(new MaterialsException("url is illegal", 2002));
            return;
        }

        // The default target is the files dir, a separator, the application tag directly followed
        // by content and a separator, then the folder mapped from the content type, or "default"
        // when the type has no non-empty mapping.
        HashMap<Integer, String> contentPathMap = DataConvert.getTypeFileMap();
        // Obtain the path based on the content type
        StringBuilder defaultSaveDir = new StringBuilder(
                event.getContext().getFilesDir().toString() + File.separator + HAEApplication.getInstance().getTag()
                        + ("content" + File.separator)
                        + (TextUtils.isEmpty(contentPathMap.get(event.getContentType())) ? "default"
                        : contentPathMap.get(event.getContentType())));
        // A caller-supplied download directory takes precedence over the default one.
        String saveDir = !TextUtils.isEmpty(event.getDownloadDir()) ? event.getDownloadDir()
                : defaultSaveDir.toString();
        // The suffix starts at the last dot of the file id; for example, x.tar.gz gives .gz and
        // fileName gz. A file id without a dot makes lastIndexOf return -1, and substring then
        // throws.
        String fileSuffix = event.getFileId().substring(event.getFileId().lastIndexOf("."));
        String fileName = fileSuffix.substring(1);

        // The file is downloaded into the cache directory first
        DownloadUtil downloadUtil = new DownloadUtil();
        // Tracked so that cancelDownloadTasks can reach it.
        downloadList.add(downloadUtil);
        String cacheDir = event.getContext().getCacheDir().getPath();
        // The file is written to the cache directory as content id plus suffix.
        // ResourceDownloadListener is given the final save directory, suffix and name to handle
        // the finished file.
        DownloadUtil.download(event.getContext(), event.getUrl(), cacheDir, event.getContentId() + fileSuffix,
                new ResourceDownloadListener(listener, saveDir, event, fileSuffix, fileName));
    }

    /**
     * Requests the columns under a material menu. ColumnListCallback receives a zeroed two-slot
     * state array, a one-slot flag and the SHA-256 of the event's string form taken after the menu
     * id is set. Being arrays, the state and flag can be changed by the callback across its
     * invocations.
     */
    public static void getColumnsByFatherColumnId(MaterialsCutColumnEvent event, CloudCallBackListener listener) {
        SmartLog.d(TAG, "getColumnsByFatherColumnId");
        ColumnListEvent columnListEvent = new ColumnListEvent();
        columnListEvent.setMaterialMenuId(event.getMaterialMenuId());
        final int reqState[] = { 0, 0 };

        String needUpdateListSignData = SHA256Encrypter.getInstance().encrypt(columnListEvent.toString());

        final boolean[] hasJudged = { false };

        columnListReq = new ColumnListReq(
                new ColumnListCallback(reqState, listener, columnListEvent, needUpdateListSignData, hasJudged));
        // A non-zero start code is reported at once through dealRequestState; otherwise the
        // outcome comes only through the callback.
        int reqCode = columnListReq.columnListReqAsync(columnListEvent);
        dealRequestState(reqCode, listener);
    }

    /**
     * Requests the download url of the material with the given id.
     *
     * */
    public static void getDownLoadUrlById(MaterialsDownLoadEvent downLoadEvent,
                                          CloudCallBackListener callBackListener) {
        SmartLog.d(TAG, "getDownLoadUrlById");
        // Starts an analytics record with action type 1. On the early failure below, the record is
        // finished and posted as unsuccessful; otherwise DownloadUrlCallback receives it.
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        long startTime = System.currentTimeMillis();
        eventMaterialInfo.setActionType(1);
        eventMaterialInfo.setStartTime(startTime);
        eventMaterialInfo.setTimeStamp(startTime);
        eventMaterialInfo.setMaterialType(downLoadEvent.getMaterialType());
        if (TextUtils.isEmpty(downLoadEvent.getMaterialsId())) {
            SmartLog.e(TAG, "material id is null");
            callBackListener.onError(new MaterialsException("material id is null", 2002));
            eventMaterialInfo.setEndTime(System.currentTimeMillis());
            eventMaterialInfo.setInterfaceType(isUI ? "base" : "file");
            HianalyticsEventMaterial.postEvent(eventMaterialInfo, false);
            return;
        }
        DownLoadUrlEvent downLoadUrlEvent = new DownLoadUrlEvent();
        downLoadUrlEvent.setId(downLoadEvent.getMaterialsId());
        // The target is the license id of the running application, and the data source is 1003,
        // the same value that the content list and detail requests send.
        downLoadUrlEvent.setTargetId(HAEApplication.getInstance().getLicenseId());
        downLoadUrlEvent.setDataFrom(1003);
        DownLoadUrlReq downLoadUrlReq = new DownLoadUrlReq(new DownloadUrlCallback(callBackListener, eventMaterialInfo));
        int reqCode = downLoadUrlReq.downloadUrlReqAsync(downLoadUrlEvent);
        dealRequestState(reqCode, callBackListener);
    }

    /**
     * Requests the material menus.
     *
     * @param callBackListener callback interface for returning results
     */
    public static void getFatherId(CloudCallBackListener callBackListener) {
        // Requests the material menus with a freshly built MaterialMenuEvent; each call gives
        // MaterialMenuCallback its own zeroed two-slot state array.
        SmartLog.d(TAG, "getFatherId");
        final int reqState[] = { 0, 0 };

        MaterialMenuEvent menuEvent = new MaterialMenuEvent();
        materialMenuReq = new MaterialMenuReq(new MaterialMenuCallback(reqState, callBackListener, menuEvent));
        int reqCode = materialMenuReq.reqAsync(menuEvent);
        dealRequestState(reqCode, callBackListener);
    }

    /**
     * Requests one page of contents for a column by copying column id, menu id, keyword, offset
     * and count from the caller's event. Caching is switched off here, unlike the detail request.
     */
    public static void getMaterialsByColumnId(MaterialsCutContentEvent materialsCutContentEvent,
                                              CloudCallBackListener callBackListener) {
        SmartLog.d(TAG, "getMaterialsByColumnId");
        final ColumnContentListEvent columnContentListEvent = new ColumnContentListEvent();
        columnContentListEvent.setColumnId(materialsCutContentEvent.getColumnId());
        columnContentListEvent.setMaterialMenuId(materialsCutContentEvent.getMaterialMenuId());
        columnContentListEvent.setKeyword(materialsCutContentEvent.getKeyword());
        columnContentListEvent.setDataFrom(1003);
        columnContentListEvent.setNeedCache(false);
        columnContentListEvent.setOffset(materialsCutContentEvent.getOffset());
        columnContentListEvent.setCount(materialsCutContentEvent.getCount());
        final int reqState[] = { 0, 0 };
        columnContentListReq = new ColumnContentListReq(
                new ColumnContentCallback(reqState, callBackListener, columnContentListEvent));
        int reqCode = columnContentListReq.columnContentReqAsync(columnContentListEvent);
        dealRequestState(reqCode, callBackListener);
    }

    public static void getMaterialsById(MaterialsCutContentDetailsEvent materialsCutContentDetailsEvent,
                                        CloudCallBackListener callBackListener) {
        SmartLog.d(TAG, "getMaterialsById");
        // A null or empty id list fails at once with code 2002, and no request is sent.
        if (materialsCutContentDetailsEvent.getMaterialsId() == null ||
                materialsCutContentDetailsEvent.getMaterialsId().size() <= 0) {
            SmartLog.e(TAG, "materials id is null");
            callBackListener.onError(new MaterialsException("materials id is null", 2002));
            return;
        }
        final ContentDetailEvent contentDetailEvent = new ContentDetailEvent();
        contentDetailEvent.setIdList(materialsCutContentDetailsEvent.getMaterialsId());
        contentDetailEvent.setDataFrom(1003);
        contentDetailEvent.setNeedCache(true);
        // Unlike the other requests, this state array starts as {0, 1}. The SHA-256 signature
        // below is computed after the id list and flags are set, so they are part of the hashed
        // string form.
        final int reqCode[] = { 0, 1 };
        String needUpdateSignData = SHA256Encrypter.getInstance()
                .encrypt(contentDetailEvent.toString());

        contentDetailReq = new ContentDetailReq(
                new ContentDetailCallback(reqCode, callBackListener, contentDetailEvent, needUpdateSignData));
        int requestCode = contentDetailReq.columnDetailReqAsync(contentDetailEvent);
        dealRequestState(requestCode, callBackListener);
    }

    /**
     * Turns a fresh download url for an existing content into an update download. The url is
     * stored on the content, the fields the download needs are copied into a resource event marked
     * as an update, and UpdateDownloadListener receives the outcome. Because the update flag is
     * set, dealWithFile fails the download when the content has no checksum.
     */
    static void initMaterialsDownLoadUrlResp(MaterialsDownLoadUrlResp materialsDownLoadUrlResp,
                                             MaterialsCutContent materialsCutContent, MaterialsLocalDataManager materialsLocalDataManager) {
        materialsCutContent.setDownloadUrl(materialsDownLoadUrlResp.getDownloadUrl());
        MaterialsDownloadResourceEvent downloadResourceEvent = new MaterialsDownloadResourceEvent();
        downloadResourceEvent.setContentType(materialsCutContent.getType());
        downloadResourceEvent.setContext(HAEEditorLibraryApplication.getContext());
        downloadResourceEvent.setUrl(materialsCutContent.getDownloadUrl());
        downloadResourceEvent.setContentId(materialsCutContent.getContentId());
        downloadResourceEvent.setCategoryId(materialsCutContent.getCategoryId());
        downloadResourceEvent.setCategoryName(materialsCutContent.getCategoryName());
        downloadResourceEvent.setContentName(materialsCutContent.getContentName());
        downloadResourceEvent.setCheckSum(materialsCutContent.getFileCheckSum());
        downloadResourceEvent.setEncryptionKey(materialsCutContent.getEncryptionKey());
        downloadResourceEvent.setFileId(materialsCutContent.getFileId());
        downloadResourceEvent.setUpdate(true);
        downloadResource(downloadResourceEvent,
                new UpdateDownloadListener(materialsLocalDataManager, materialsCutContent));
    }

    /**
     * Compares each cloud content with its local record by update time. It returns true at the
     * first null entry or at a missing update time on either side, leaving later entries
     * unchecked, although earlier entries may already have started a request. An empty list, or a
     * list that passes every check, returns false.
     */
    static boolean isUpdateFailed(List<MaterialsCutContent> cutContents) {
        MaterialsLocalDataManager manager = new MaterialsLocalDataManager();
        for (MaterialsCutContent cutContent : cutContents) {
            if (cutContent == null) {
                return true;
            }
            MaterialsCutContent content = manager.queryMaterialsCutContentById(cutContent.getContentId());

            String localUpdateTime = content.getUpdateTime();
            if (TextUtils.isEmpty(localUpdateTime) || TextUtils.isEmpty(cutContent.getUpdateTime())) {
                return true;
            }
            // Update when update_time is different
            if (!localUpdateTime.equals(cutContent.getUpdateTime())) {
                MaterialsDownLoadEvent downLoadEvent = new MaterialsDownLoadEvent();
                downLoadEvent.setMaterialsId(cutContent.getContentId());
                // Each changed content gets its own url request; UpdateDownloadUrlCallback carries
                // the content and the local manager shared by this loop.
                getDownLoadUrlById(downLoadEvent, new UpdateDownloadUrlCallback(cutContent, manager));
            }
        }
        return false;
    }

    public static void setUI(boolean isUi) {
        isUI = isUi;
    }

    public static boolean verifyUrl(String url) {
        // A scheme followed by "://" and any non-whitespace characters
        String urlPattern = "[a-zA-Z]+://[^\\s]*";
        Pattern pattern = Pattern.compile(urlPattern);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }
}
