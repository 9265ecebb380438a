/*
 * Starts cloud separation of an audio file into parts named by instrument and routes the outcome
 * to an AudioSeparationCallBack. setInstruments must be called first: it builds one SeparationBean
 * per name, and validateTask rejects the run when no names are set. separate and separateToFile
 * validate the input, store the callback, create a SeparationCloudDataManager and hand it the
 * beans with a SeparationTaskCallBack; separateToFile also checks the output folder and file name.
 * runningTasks and maxTasks are static, so the task limit is shared by every instance in the
 * process.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.framework.common.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class defines the AI separate audio.
 *
 */
public class AudioSeparationImpl {
    /**
     * Extension appended to fileName for both the target check and the write probe in
     * separateToFile; it is public and static, so changing it affects every instance.
     */
    public static String fileSuffix = ".mp3";
    private SeparationCloudDataManager dataManager;
    Context context;
    List<SeparationBean> separationBeans;
    List<SeparationBean> resultBeans;
    protected boolean uiMode = false;
    protected AudioSeparationCallBack callBack;
    /**
     * store path.
     */
    String outputDir;
    String fileName;
    private List<String> instrumentNames;

    /**
     * Static, so the cap and the running count are shared by all instances; validateTask fails
     * with 4006 once runningTasks reaches maxTasks, and startTasks increments the count.
     */
    public static int maxTasks = 10;
    public static int runningTasks = 0;

    /**
     * Stores the app context, then reports 2009 without querying when the network is down;
     * otherwise it asks the cloud for instrument types and passes back either the list or a mapped
     * error code.
     */
    public void getInstruments(SeparationCloudCallBack cloudCallBack) {
        context = HAEApplication.getInstance().getAppContext();
        boolean isNetwork = NetworkUtil.isNetworkAvailable(context);
        if (!isNetwork) {
            if (cloudCallBack != null) {
                cloudCallBack.onError(2009);
            }
            return;
        }
        //Search for available music separation.
        SeparationInstrumentTypeEvent queryEvent = new SeparationInstrumentTypeEvent();
        // The query type string is sent exactly as written.
        queryEvent.setType("seperation");
        SeparationCloudDataManager.queryTypeInfo(queryEvent, new CloudCallBackListener<List<SeparationBean>>() {
            @Override
            public void onError(Exception e) {
                if (cloudCallBack != null) {
                    // Exceptions that are not SeparationException are wrapped with code -1, which
                    // handleError maps to 4004.
                    handleError(e instanceof SeparationException ? (SeparationException) e : new SeparationException(e.getMessage(), -1), cloudCallBack);
                }
            }

            @Override
            public void onFinish(List<SeparationBean> instruments) {
                if (cloudCallBack != null) {
                    cloudCallBack.onFinish(instruments);
                }
            }
        });
    }

    /**
     * Returns true on the first failed check and reports its code: task limit 4006, null or blank
     * instrument names 2008, no network 2009, no storage permission 2002, missing or empty input
     * 2003, unreadable audio 4003. Checks stop at the first failure, so only one code is reported.
     * The 2008 case uses the callBack field, which both callers set to this same argument
     * beforehand.
     */
    private boolean validateTask(String inAudioPath, AudioSeparationCallBack callBack) {
        boolean hasError = false;
        if (runningTasks >= maxTasks) {
            hasError = true;
            if (callBack != null) {
                callBack.onFail(4006);
            }
            SmartLog.e("HAEAudioDivideFile","task Limit!, please wait");
        }
        // Separation is not required.
        if (hasError) {
            return true;
        }

        // Check the type that needs to be extracted.
        if (instrumentNames==null|| instrumentNames.isEmpty()||instrumentNames.contains(null)|| instrumentNames.contains("")) {
            hasError = true;
            if (this.callBack != null) {
                this.callBack.onFail(2008);
            }
        }
        // Separation is not required.
        if (hasError) {
            return true;
        }
        boolean isNetwork = NetworkUtil.isNetworkAvailable(context);
        if (!isNetwork) {
            if (callBack != null) {
                callBack.onFail(2009);
            }
            hasError = true;
        }
        // Invalid network.
        if (hasError) {
            return true;
        }

        // Whether the storage permission is granted.
        if (!FileUtil.checkStoragePermission(context)) {
            SmartLog.e("HAEAudioDivideFile","no StoragePermission!");
            hasError = true;
            if (callBack != null) {
                callBack.onFail(2002);
            }
        }

        // No permission.
        if (hasError) {
            return true;
        }

        // Is the entered audio file empty.
        if (TextUtils.isEmpty(inAudioPath)) {
            hasError = true;
            SmartLog.e("HAEAudioDivideFile","inAudioPath mustn't be null!");
            if (callBack != null) {
                callBack.onFail(2003);
            }
        } else {
            File file = new File(inAudioPath);
            // An absent path, a directory or a zero-length file all count as missing input and
            // give 2003.
            if (!file.exists() || !file.isFile() || file.length() <= 0) {
                hasError = true;
                if (callBack != null) {
                    callBack.onFail(2003);
                }
            } else {
                if (!HmcAudioEncoder.getAudioInfo(inAudioPath).isValidAudio()) {
                    hasError = true;
                    if (callBack != null) {
                        callBack.onFail(4003);
                    }
                }
            }
        }

        return hasError;
    }

    /**
     * Runs validateTask, then the name and folder checks, and starts tasks only if all pass. A
     * null or blank fileName becomes "separation", and a name that FileUtil rejects fails with
     * 2004.
     */
    public void separateToFile(String inAudioPath, String outputDir, String fileName, AudioSeparationCallBack callBack){
        context = HAEApplication.getInstance().getAppContext();
        this.callBack = callBack;
        uiMode = false;
        boolean hasError = validateTask(inAudioPath, callBack);
        if (!hasError) {
            if (fileName != null) {
                fileName = fileName.trim();
            }
            if (!TextUtils.isEmpty(fileName)) {
                if (!FileUtil.isFileNameAvailable(fileName)) {

                    hasError = true;
                    if (callBack != null) {
                        callBack.onFail(2004);
                    }
                } else {
                    this.fileName = fileName;
                }
            } else {
                this.fileName = "separation";
            }
            if (!hasError) {
                // An empty output directory fails with 1005; a missing directory is created with
                // mkdirs, and a failed creation or a path that is a regular file fails with 8006.
                if (TextUtils.isEmpty(outputDir)) {

                    hasError = true;
                    this.outputDir = FileUtil.getAudioSeparateStorageDirectory(context);
                    if (callBack != null) {
                        callBack.onFail(1005);
                    }
                } else {
                    File file = new File(outputDir);
                    if (!file.exists()) {
                        if (file.mkdirs()) {
                            this.outputDir = outputDir;
                        } else {

                            hasError = true;
                            if (callBack != null) {
                                callBack.onFail(8006);
                            }
                        }
                    } else {
                        if (file.isDirectory()) {
                            this.outputDir = outputDir;
                        } else {

                            hasError = true;
                            if (callBack != null) {
                                callBack.onFail(8006);
                            }
                        }
                    }
                }
            }
            if (!hasError) {
                // Does not overwrite: if outputDir/fileName.mp3, such as separation.mp3, already
                // exists, the run fails with 1006.
                File cutAudioFile = new File(this.outputDir, this.fileName + fileSuffix);
                if (cutAudioFile.exists()) {
                    hasError = true;
                    if (callBack != null) {
                        callBack.onFail(1006);
                    }
                } else {
                    // Check whether the entered suffix can be created in the folder.
                    boolean pass = FileUtil.checkFileWritePermission(this.outputDir, System.currentTimeMillis() + this.fileName + fileSuffix);
                    if (!pass) {
                        hasError = true;
                        SmartLog.e("HAEAudioDivideFile","no StoragePermission!");
                        if (callBack != null) {
                            callBack.onFail(2002);
                        }
                    }
                }
            }
        }

        if (hasError) {

            return;
        }
        dataManager = new SeparationCloudDataManager();
        dataManager.setUI(false);
        startTasks(inAudioPath);
    }

    /**
     * Same validation as separateToFile minus the output checks; uiMode true is what startTasks
     * passes on to the data manager.
     */
    public void separate(String inAudioPath, AudioSeparationCallBack callBack){
        context = HAEApplication.getInstance().getAppContext();
        this.callBack = callBack;
        uiMode = true;
        boolean hasError = validateTask(inAudioPath, callBack);
        if (hasError) {

            return;
        }
        dataManager = new SeparationCloudDataManager();
        dataManager.setUI(false);
        startTasks(inAudioPath);
    }

    /**
     * Static query that needs no running separation; the status or error goes straight to the
     * given listener.
     */
    public void queryTask(String taskId, CloudCallBackListener callBack){
        SeparationInstrumentQueryTaskEvent queryTaskEvent = new SeparationInstrumentQueryTaskEvent();
        queryTaskEvent.setTaskId(taskId);
        SeparationCloudDataManager.queryInstrumentTaskStatus(queryTaskEvent, callBack);
    }

    /**
     * Rebuilds the bean list and empties resultBeans only for a non-empty list; a null or empty
     * list leaves earlier beans in place, though validateTask then rejects the run with 2008.
     */
    public void setInstruments(List<String> instruments){
        this.instrumentNames = instruments;
        if (instrumentNames!=null&& !instrumentNames.isEmpty()){
            separationBeans = new ArrayList<>();
            resultBeans = new ArrayList<>();
            for (String instrument:instrumentNames){
                SeparationBean separationBean = new SeparationBean();
                separationBean.setInstrument(instrument);
                separationBeans.add(separationBean);
            }
        }
    }

    /**
     * Cloud code 1001 becomes 4005; every other code, including -1 from wrapped exceptions,
     * becomes 4004.
     */
    private void handleError(SeparationException e, SeparationCloudCallBack cloudCallBack) {
        int errorCode = e.getErrorCode();
        if (errorCode == 1001) {
            cloudCallBack.onError(4005);
        } else {
            cloudCallBack.onError(4004);
        }
    }

    /**
     * Returns without any callback when there are no beans, that is, when setInstruments never
     * received a non-empty list.
     */
    private void startTasks(String inPath) {
        boolean canRun = separationBeans!=null&& !separationBeans.isEmpty();
        if (!canRun) {
            return;
        }
        // Counted before the cloud call, so each started run takes one slot of maxTasks.
        runningTasks++;
        dataManager.startSeparationTasks(inPath, separationBeans, uiMode ,new SeparationTaskCallBack(this));
    }

    /**
     * Asks the data manager, when one exists, to cancel all tasks, and calls onCancel at once
     * without waiting for the cloud reply.
     */
    public void cancel(){
        if (dataManager!=null){
            dataManager.cancelSeparationTask(new CancelAllCallBack(this));
        }
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    /**
     * Creates a data manager on demand, so a task can be cancelled by ID even when this instance
     * started none.
     */
    public void cancelTask(String taskId, AudioSeparationTaskCallBack<Integer> callBack){
        if (dataManager==null){
            dataManager = new SeparationCloudDataManager();
            dataManager.setUI(false);
        }
        dataManager.cancelSeparationTask(taskId, new CancelTaskCallBack(this, callBack, taskId));
    }
}
