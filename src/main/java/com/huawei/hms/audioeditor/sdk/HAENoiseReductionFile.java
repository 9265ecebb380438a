package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * Applies noise reduction to a file one package at a time. The engine is created on the first
 * package that needs it.
 */
public class HAENoiseReductionFile extends AudioFileProcessor {
    /**
     * On by default. When off, packages are returned unchanged and no engine is created.
     */
    private boolean deNoising = true;

    private VqeVoice mVqeVoice;

    /**
     * Noise reduction file processing class
     */
    public HAENoiseReductionFile() {
        abilityName = "NoiseReduction";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /**
     * apply the noise reduction setting to audio file
     *
     * @param inputPath  Path of the source file
     * @param outPutPath File output path
     * @param fileName File name
     * @param callback Callback
     */
    public void applyAudioFile(String inputPath, String outPutPath, String fileName,
                               ChangeSoundCallback callback) {
        applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName, callback);
    }

    /**
     * release resource
     */
    @Override
    protected void release() {
        SmartLog.d("HAENoiseReductionFile", "release()");
        // The engine is dropped after the base release, so a later run creates a fresh one.
        super.release();
        if (mVqeVoice != null) {
            mVqeVoice.release();
            mVqeVoice = null;
        }
    }

    /**
     * cancel asynchronous processing of the noise reduction file
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Set the noise reduction parameter
     *
     * @param deNoising  switch of the noise reduction
     */
    public void setDeNoising(boolean deNoising) {
        this.deNoising = deNoising;
    }

    /**
     * Applies noise reduction to an audio package
     *
     * @param buffer The data to be processed
     * @return Data after processed
     */
    @Override
    protected AudioPackage processPackage(AudioPackage buffer) {
        // If creating the engine throws, the package is returned unchanged and creation is retried
        // on the next package.
        AudioPackage result = buffer;
        if (deNoising) {
            if (null == mVqeVoice) {
                try {
                    mVqeVoice = new VqeVoice();
                } catch (Exception e) {
                    StringUtils.logException(e, StringUtils.newStringBuilder("new mVqeVoice error : "),
                            "HAENoiseReductionFile");
                }
            }
            if (null != mVqeVoice) {
                result = mVqeVoice.processPackage(buffer);
                SmartLog.d("HAENoiseReductionFile", "mVqeVoice.swsApply");
            }
        }
        return result;
    }
}
