/*
 * Handles material catalog lookups and resource downloads. Each public method checks its arguments
 * and reports bad input through the callback as a numeric code. Otherwise it builds a request
 * event for MaterialsCloudDataManager, paired with a callback adapter that holds this object.
 * handleError turns MaterialsException codes into caller-facing codes. Two fields carry state
 * between calls: getMaterialsByColumnId records the materialType that getDownLoadUrlById later
 * sends, and cancelled is set by cancelDownloadTasks and cleared by getDownLoadUrlById.
 */
package com.huawei.hms.audioeditor.sdk;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutColumnEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutContentEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;

public class HAEMaterialsManageFile {
    /**
     * Package-visible cancellation flag: set by cancelDownloadTasks and reset at the start of each
     * download URL request.
     */
    boolean cancelled = false;

    /**
     * Defaults to the sound section type; each getMaterialsByColumnId call overwrites it, and
     * getDownLoadUrlById sends the current value.
     */
    public String materialType = "sound_section";

    public void cancelDownloadTasks() {
        cancelled = true;
        MaterialsCloudDataManager.cancelDownloadTasks();
    }

    public void downloadResource(String url, String downloadDir, String fileId, MaterialsDownloadCallBack callBack) {
        boolean fail = false;
        // The URL must be non-empty, pass NetworkUtil.isURL and contain '?', because the file
        // suffix is taken from the part before the last '?'.
        if (TextUtils.isEmpty(url) || !NetworkUtil.isURL(url) || !url.contains("?")) {
            if (callBack != null) {
                callBack.onDownloadFailed(8009);
            }
            fail = true;
        }
        if (fail) {
            return;
        }
        String suffix = null;

        // Each failing check reports exactly one code and ends the method by leaving suffix null.
        if (TextUtils.isEmpty(downloadDir)) {
            if (callBack != null) {
                callBack.onDownloadFailed(8006);
            }
        } else if (!new File(downloadDir).isDirectory()) {
            if (callBack != null) {
                callBack.onDownloadFailed(8006);
            }
        } else if (TextUtils.isEmpty(fileId)) {
            if (callBack != null) {
                callBack.onDownloadFailed(8007);
            }
        } else {
            // Example: ".../b.mp3?x=1" gives the path ".../b.mp3" and the suffix ".mp3", which has
            // length 4 and is accepted; ".flac" has length 5 and is rejected with 8009.
            String path = url.substring(0, url.lastIndexOf("?"));
            suffix = path.substring(path.lastIndexOf("."));
            if (!TextUtils.isEmpty(suffix) && suffix.length() == 4) {
                // The target file is fileId plus suffix; if it already exists, 1006 is reported
                // and nothing is downloaded or overwritten.
                File existFile = new File(downloadDir, fileId + suffix);
                if (existFile.exists()) {
                    if (callBack != null) {
                        callBack.onDownloadFailed(1006);
                    }
                    suffix = null;
                }
            } else {
                if (callBack != null) {
                    callBack.onDownloadFailed(8009);
                }
                suffix = null;
            }
        }
        if (suffix == null) {
            return;
        }
        // Write access is checked in downloadDir with a probe name built from the current time,
        // fileId and suffix; if the check fails, 2002 is reported before any request is made.
        boolean isPermissionGranted = FileUtil.checkFileWritePermission(downloadDir,
                System.currentTimeMillis() + fileId + suffix);
        if (!isPermissionGranted) {
            SmartLog.e("HAEMaterialsManageFile", "no StoragePermission!");
            if (callBack != null) {
                callBack.onDownloadFailed(2002);
            }
            return;
        }
        MaterialsDownloadResourceEvent event = new MaterialsDownloadResourceEvent();
        event.setContext(HAEEditorLibraryApplication.getContext());
        event.setUrl(url);
        // The event's fileId is the full file name with suffix, while contentId keeps the bare id.
        event.setFileId(fileId + suffix);
        event.setContentId(fileId);
        event.setDownloadDir(downloadDir);
        MaterialsCloudDataManager.downloadResource(event,
                new ResourceDownloadCallback(this, callBack));
    }

    public void getColumnsByFatherColumnId(String fatherColumnId, MaterialsCallBack callBack) {
        MaterialsCutColumnEvent event = new MaterialsCutColumnEvent();
        event.setMaterialMenuId(fatherColumnId);
        MaterialsCloudDataManager.getColumnsByFatherColumnId(event,
                new ColumnsCallback(this, callBack));
    }

    public void getDownLoadUrlById(String materialsId, MaterialsCallBack callBack) {
        boolean fail = false;
        if (TextUtils.isEmpty(materialsId)) {
            if (callBack != null) {
                callBack.onError(2008);
            }
            fail = true;
        }
        if (fail) {
            return;
        }
        // Cleared here so that an earlier cancelDownloadTasks does not mark this new request as
        // cancelled.
        cancelled = false;
        MaterialsDownLoadEvent event = new MaterialsDownLoadEvent();
        event.setMaterialsId(materialsId);
        event.setMaterialType(materialType);
        MaterialsCloudDataManager.setUI(false);
        MaterialsCloudDataManager.getDownLoadUrlById(event,
                new DownloadUrlCallback(this, callBack));
    }

    public void getFatherId(MaterialsCallBack callBack) {
        MaterialsCloudDataManager.getFatherId(new FatherIdCallback(this, callBack));
    }

    public void getMaterialsByColumnId(String materialType, String columnId, int from, int size,
                                       MaterialsCallBack callBack) {
        // The type is stored before validation, so even a rejected call changes what
        // getDownLoadUrlById sends later.
        this.materialType = materialType;
        MaterialsCutContentEvent event = new MaterialsCutContentEvent();
        event.setColumnId(columnId);
        event.setMaterialMenuId(materialType);
        event.setOffset(from);
        event.setCount(size);
        // A negative offset or a count of zero or less is rejected with 2008 without any network
        // request.
        if (size <= 0 || from < 0) {
            if (callBack != null) {
                callBack.onError(2008);
            }
            return;
        }
        if (TextUtils.isEmpty(columnId)) {
            if (callBack != null) {
                callBack.onError(2008);
            }
            return;
        }
        MaterialsCloudDataManager.getMaterialsByColumnId(event,
                new MaterialsContentCallback(this, callBack));
    }

    /**
     * Maps MaterialsException codes 4 and -4 to 2009, 401101 to 8010, 2002 to 2008 and 1001 to
     * 4005; any other code, or any other exception type, becomes 4004. With a null callback the
     * error is dropped.
     */
    final void handleError(Exception e, MaterialsCallBack callBack) {
        if (e instanceof MaterialsException) {
            MaterialsException me = (MaterialsException) e;
            if (me.getErrorCode() == 4
                    || me.getErrorCode() == -4) {
                if (callBack != null) {
                    callBack.onError(2009);
                }
                return;
            }
            if (me.getErrorCode() == 401101) {
                if (callBack != null) {
                    callBack.onError(8010);
                }
                return;
            }
            if (me.getErrorCode() == 2002) {
                if (callBack != null) {
                    callBack.onError(2008);
                }
                return;
            }
            if (me.getErrorCode() == 1001) {
                if (callBack != null) {
                    callBack.onError(4005);
                }
                return;
            }
        }

        if (callBack != null) {
            callBack.onError(4004);
        }
    }
}
