/*
 * Runs a cloud stem-separation job for one audio file. startSeparationTasks resets the per-job
 * state, records audio properties for analytics, hashes the file and asks the server for upload
 * information. The request methods each send an asynchronous request, hand the reply to a callback
 * object and report failed dispatch through dealRequestState. upLoadTask sends the file with the
 * server-supplied URL, headers and method, downLoadTask fetches each separated stem still listed
 * in mInstruments, and cancelSeparationTask stops the upload and download and asks the server to
 * cancel taskId. Instrument lists are also kept per task ID in a static map mirrored to shared
 * preferences, so every instance sees the same stored lists.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.network.download.DownloadUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.component.store.sp.SPStoreUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.upload.UploadUtil;
import com.huawei.hms.audioeditor.common.utils.SignatureUtils;
import com.huawei.hms.audioeditor.sdk.bean.AudioInfos;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.SeparationAnalyticsInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.CancelSeparationReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioTypeReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateInstrumentTaskReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationDeleteTaskReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationInstrumentQueryTaskReq;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Separation request interface management class
 */
public class SeparationCloudDataManager {
    private static final String TAG = "SeparationCloudDataManager";

    /**
     * Set when a download starts. cancelSeparationTask only uses it to decide whether to destroy
     * the download task, which is done through a static call.
     */
    private DownloadUtil downloadUtil;

    /**
     * Job-level listener from startSeparationTasks. It receives at most one URL error from
     * downloadResource, because of the isComplete guard.
     */
    CloudCallBackListener mListener;

    /**
     * Set by timeOut, cancellation and the first URL error. Once true, later URL errors are not
     * reported to mListener again.
     */
    boolean isComplete = false;

    /**
     * Copy of the requested instruments. downLoadTask removes each entry as its download starts,
     * so it shrinks to the instruments not yet fetched.
     */
    List<SeparationBean> mInstruments;

    String taskId;

    private UploadUtil uploadUtil;

    boolean isUI = false;

    static final String UPLOAD_STATUS = "2";

    static final int MAX_RETRYCOUNT = 100;

    static final int WAIT_MILLIS = 3000;

    /**
     * Both retry counters are reset to zero at the start of each job.
     */
    int retryCount = 0;

    int runningRetryCount = 0;

    /**
     * Both set to the number of requested instruments when a job starts.
     */
    int downloadCount = 0;

    long mAudioTime = 0L;

    int mInstrumentCount = 0;

    private static final String VOCALS = "vocals";

    private static final String ACCOMP = "accomp";

    SeparationAnalyticsInfo separationInfo;

    private static final String SP_KEY = "instrumentsMap";

    private static final String SP_NAME = "separation";

    boolean isAsync = false;

    /**
     * Static and insertion-ordered, so it is shared by all instances. The whole map is written to
     * storage on each update.
     */
    private static LinkedHashMap<String, List<SeparationBean>> mInstrumentsMap = new LinkedHashMap<>();

    /**
     * Marks the job complete before cancelling, so no later URL error is reported. The cancel goes
     * out with a null listener, and the caller's listener then gets a single "time out" error with
     * code -1.
     */
    final void timeOut() {
        isComplete = true;
        cancelSeparationTask(null);
        if (mListener != null) {
            StringUtils.notifySeparationError("time out", -1, mListener);
        }
    }

    /**
     * Starts a separation task
     *
     * @param filePath local file absolute path
     * @param instruments list of files to be separated
     * @param isAsync Asynchronous Synchronous
     * @param listener result return
     */
    public void startSeparationTasks(final String filePath, final List<SeparationBean> instruments,
                                     boolean isAsync, CloudCallBackListener listener) {
        this.isAsync = isAsync;
        retryCount = 0;
        runningRetryCount = 0;
        mListener = listener;
        // The list is copied, so later removals in downLoadTask do not change the caller's list.
        mInstruments = new ArrayList<>();
        mInstruments.addAll(instruments);
        isComplete = false;
        downloadCount = mInstruments.size();
        mInstrumentCount = mInstruments.size();
        // Sample depth, channels, sample rate and duration are read from the file. They feed the
        // analytics record and the upload request.
        AudioInfos audioInfos = HmcAudioEncoder.getAudioInfo(filePath);
        int sampleDep = audioInfos.getSampleDep();
        int channels = audioInfos.getChannels();
        int sampleRate = audioInfos.getSampleRate();
        mAudioTime = audioInfos.getDuration();
        separationInfo = new SeparationAnalyticsInfo();
        separationInfo.setStartTime(System.currentTimeMillis());
        separationInfo.setSampleDep(sampleDep);
        separationInfo.setChannels(channels);
        separationInfo.setSampleRate(sampleRate);
        separationInfo.setFileType(FileUtil.getFileExtensionName(filePath));
        separationInfo.setTimeStamp(System.currentTimeMillis());
        separationInfo.setType("cloud");
        SeparationAudioEvent audioEvent = new SeparationAudioEvent();
        File file = new File(filePath);
        // The SHA-256 and byte size of the local file are sent with the upload-info request.
        String fileSha256 = SignatureUtils.getFileSignature(file, SignatureUtils.TypeEnum.SHA256);
        audioEvent.setResourceSize(file.length());
        audioEvent.setSha256(fileSha256);
        audioEvent.setFileType(FileUtil.getFileExtensionName(filePath));
        audioEvent.setFilePath(filePath);
        // The duration is divided by 1000 with integer truncation; for example, 183500 becomes
        // 183.
        audioEvent.setDuration(mAudioTime / 1000);
        queryUploadInfo(audioEvent,
            new UploadInfoResultCallback(this, audioEvent, listener));
    }

    /**
     * Returns the first bean whose instrument name equals the argument, or null when none matches
     * or no job has started. The argument must not be null, because equals is called on it.
     */
    private SeparationBean findInstrument(String instrument) {
        if (mInstruments == null) {
            return null;
        }
        SeparationBean found = null;
        for (SeparationBean bean : mInstruments) {
            if (instrument.equals(bean.getInstrument())) {
                found = bean;
                break;
            }
        }
        return found;
    }

    /**
     * Removes only the first match and reports whether one was found.
     */
    private boolean removeInstrument(String instrument) {
        if (mInstruments == null) {
            return false;
        }
        Iterator<SeparationBean> iterator = mInstruments.iterator();
        while (iterator.hasNext()) {
            if (instrument.equals(iterator.next().getInstrument())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * A return code of 0 means the request was sent and nothing is reported. Code 9 becomes a
     * permission error with code 9, and any other code becomes "inner failed" with -1. With a null
     * listener, failures are silently dropped.
     */
    private static void dealRequestState(int retCode, CloudCallBackListener listener) {
        if (retCode == 0) {
            return;
        }
        switch (retCode) {
            case 9:
                if (listener != null) {
                    StringUtils.notifySeparationError("app has no necessary permission", 9, listener);
                }
                break;
            default:
                if (listener != null) {
                    StringUtils.notifySeparationError("inner failed", -1, listener);
                }
                break;
        }
    }

    /**
     * Request data type separation task
     *
     * @param request SeparationAudioTypeReq
     * @param listener CloudCallBackListener
     */
    public static void queryTypeInfo(SeparationInstrumentTypeEvent request, CloudCallBackListener listener) {
        int retCode = new SeparationAudioTypeReq(new TypeInfoCallback(listener)).reqAsync(request);
        dealRequestState(retCode, listener);
    }

    /**
     * Request timbre separation upload data
     *
     * @param request SeparationAudioReq
     * @param listener CloudCallBackListener
     */
    public static void queryUploadInfo(SeparationAudioEvent request, CloudCallBackListener listener) {
        int retCode = new SeparationAudioReq(new UploadInfoCallback(listener)).reqAsync(request);
        dealRequestState(retCode, listener);
    }

    /**
     * Create timbre separation task
     *
     * @param request CreateInstrumentSeparationTaskEvent
     * @param listener CloudCallBackListener
     */
    public void createInstrumentDivideTask(CreateInstrumentSeparationTaskEvent request, CloudCallBackListener listener) {
        int retCode = new SeparationCreateInstrumentTaskReq(new CreateDivideTaskCallback(this, listener)).reqAsync(request);
        dealRequestState(retCode, listener);
    }

    /**
     * inquire timbre separation task status
     *
     * @param request SeparationInstrumentQueryTaskEvent
     * @param listener CloudCallBackListener
     */
    public static void queryInstrumentTaskStatus(SeparationInstrumentQueryTaskEvent request, CloudCallBackListener listener) {
        int retCode = new SeparationInstrumentQueryTaskReq(new QueryTaskCallback(listener, request)).reqAsync(request);
        dealRequestState(retCode, listener);
    }

    /**
     * Delete the timbre separation task interface
     *
     * @param request SeparationDeleteTaskEvent
     * @param listener CloudCallBackListener
     */
    public static void deleteInstrumentTask(SeparationDeleteTaskEvent request, CloudCallBackListener listener) {
        // The delete reply callback gets no listener, so here the listener only hears about a
        // failure to send the request.
        int retCode = new SeparationDeleteTaskReq(new DeleteTaskCallback()).reqAsync(request);
        dealRequestState(retCode, listener);
    }

    /**
     * Cancels the upload, the download and the separation task
     */
    public void cancelSeparationTask(CloudCallBackListener listener) {
        // The upload and download are stopped before the cancel request, so no further transfer
        // results arrive for this job.
        if (uploadUtil != null) {
            uploadUtil.cancelTask();
        }
        if (downloadUtil != null) {
            DownloadUtil.destroyDownLoadTask();
        }
        isComplete = true;
        CancelSeparationEvent cancelSeparationEvent = new CancelSeparationEvent();
        // Uses whatever taskId is currently stored; the two-argument overload sets it first.
        cancelSeparationEvent.setTaskId(this.taskId);
        CancelSeparationReq cancelSeparationReq = new CancelSeparationReq(
                new CancelTaskCallback(this, listener));
        cancelSeparationReq.reqAsync(cancelSeparationEvent);
    }

    /**
     * cancellation task
     *
     * @param taskId taskId
     */
    public void cancelSeparationTask(String taskId, CloudCallBackListener listener) {
        // Stores the ID on this instance, so later cancels without an ID target the same task.
        this.taskId = taskId;
        cancelSeparationTask(listener);
    }

    /**
     * query the status of the instrument task
     *
     * @param taskId taskId
     */
    public void startQueryInstrumentTaskStatus(String taskId) {
        SeparationInstrumentQueryTaskEvent event = new SeparationInstrumentQueryTaskEvent();
        event.setTaskId(taskId);
        // Replies go to a QueryStatusCallback bound to this manager, not to a caller-supplied
        // listener.
        queryInstrumentTaskStatus(event, new QueryStatusCallback(this));
    }

    /**
     * upload task
     *
     * @param dataBean dataBean
     * @param request request
     */
    public void upLoadTask(SeparationAudioResp dataBean, SeparationAudioEvent request) {
        // Builds a multipart request: the server's fileId goes under "fileId", and the single
        // local file goes under "file". Headers, HTTP method and URL all come from the upload-info
        // reply.
        Map<String, String> params = new HashMap<>();
        Map<String, List<String>> files = new HashMap<>();
        List<String> filepath = new ArrayList<>();
        filepath.add(request.getFilePath());
        params.put("fileId", dataBean.getFileId());
        files.put("file", filepath);
        // Kept in a field so cancelSeparationTask can stop it.
        uploadUtil = new UploadUtil(dataBean.getHeaders(), params, files);
        uploadUtil.setMethod(dataBean.getMethod());
        uploadUtil.upload(dataBean.getUrl(), new UploadCallback(this, dataBean));
    }

    /**
     * task complete
     *
     * @param dataBean dataBean
     */
    final void downLoadTask(SeparationQueryTaskResp dataBean) {
        // A reply with no results returns without doing anything.
        if (dataBean.getDivideResult() == null) {
            return;
        }
        for (SeparationQueryTaskResp.SeparationResultBean divideResult : dataBean.getDivideResult()) {
            MaterialsDownloadResourceEvent event = new MaterialsDownloadResourceEvent();
            event.setUrl(divideResult.getUrl());
            event.setContext(AppContext.getContext());
            event.setContentId(divideResult.getFileId());
            event.setInstrument(divideResult.getInstrument());
            SeparationBean separationBean;
            // Results for instruments that were not requested, or that were already started, are
            // skipped. Removing the entry before downloading makes a repeated instrument in the
            // reply download only once.
            if ((separationBean = findInstrument(divideResult.getInstrument())) != null) {
                removeInstrument(divideResult.getInstrument());
                // No per-download listener is passed, so a URL failure for these stems reaches
                // only mListener.
                downloadResource(separationBean, event, null);
            }
        }
    }

    /**
     * Judge whether AudioEditorUI is ON
     *
     * @param isUI isUI
     */
    public void setUI(boolean isUI) {
        this.isUI = isUI;
    }

    /**
     * Download task
     *
     * @param event event
     * @param listener listener
     */
    public void downloadResource(SeparationBean bean, MaterialsDownloadResourceEvent event, MaterialsDownloadListener listener) {
        SmartLog.d(TAG, "downloadResource" + event);
        // An empty URL or one failing verifyUrl is reported to the per-download listener with code
        // 2002. It is reported to mListener only if the job is not already complete, and the job
        // is then marked complete, so mListener hears it once.
        if (TextUtils.isEmpty(event.getUrl()) || !verifyUrl(event.getUrl())) {
            SmartLog.e(TAG, "url is illegal.");
            if (listener != null) {
                listener.onDownloadFailed(new SeparationException("url is illegal", 2002));
            }
            if (mListener != null && !isComplete) {
                isComplete = true;
                StringUtils.notifySeparationError("url is illegal", 2002, mListener);
            }
            return;
        }
        String saveDir = FileUtil.getCacheDir(event.getContext());
        // The saved name is the content ID's file name plus "." plus its extension, placed in the
        // app cache directory.
        String zipFileName = FileUtil.getFileName(event.getContentId()) + "." + FileUtil.getFileExtensionName(event.getContentId());
        downloadUtil = new DownloadUtil();
        DownloadUtil.download(event.getContext(), event.getUrl(), saveDir, zipFileName, new StemDownloadCallback(this, listener, saveDir, zipFileName, bean));
    }

    /**
     * Verify the URL format
     *
     * @param url url
     * @return result
     */
    public boolean verifyUrl(String url) {
        String regex = "[a-zA-Z]+://[^\\s]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    /**
     * Adds or replaces the list for this task ID, then writes the entire map under the
     * "separation" store and the "instrumentsMap" key.
     */
    public static void updateSeparationInstruments(String taskId, List<SeparationBean> instruments) {
        mInstrumentsMap.put(taskId, instruments);
        SPStoreUtil.put(SP_NAME, SP_KEY, mInstrumentsMap);
    }

    public static List<SeparationBean> getSeparationInstruments(String taskId) {
        LinkedHashMap<String, List<SeparationBean>> sp = null;
        try {
            // The stored object is cast to the map type without a check.
            sp = (LinkedHashMap<String, List<SeparationBean>>) SPStoreUtil.getSerializableObject(AppContext.getContext(), SP_NAME, SP_KEY);
        } catch (IOException e) {
            SmartLog.e(TAG, "getSeparationInstruments IOException error ");
        } catch (ClassNotFoundException e) {
            SmartLog.e(TAG, "getSeparationInstruments ClassNotFoundException error ");
        }
        // When the stored map can be read, it replaces the in-memory one. On a read error the log
        // is written and the current in-memory map is used instead.
        if (sp != null) {
            mInstrumentsMap = sp;
        }
        // An unknown task ID gives a new empty list rather than null.
        if (mInstrumentsMap.containsKey(taskId)) {
            return mInstrumentsMap.get(taskId);
        }
        return new ArrayList<>();
    }
}
