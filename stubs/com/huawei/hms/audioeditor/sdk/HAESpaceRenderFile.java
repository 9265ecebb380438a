package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderExtensionParams;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderPositionParams;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderRotationParams;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.Resampler;
import com.huawei.hms.audioeditor.sdk.engine.audio.SpaceRenderer;
import com.huawei.hms.audioeditor.sdk.engine.model.SpaceRenderModel;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Spatial rendering of an audio file into stereo: at a fixed position, rotating around the listener, or
 * extended; one of them, the last set. It needs the space-render model (downloaded once).
 */
public class HAESpaceRenderFile extends AudioFileProcessor {

    /** The model could not be had. */
    public static final int ERROR_MODEL = 1007;

    private final PcmConverter converter = new PcmConverter();
    private SpaceRenderPositionParams position;
    private SpaceRenderRotationParams rotation;
    private SpaceRenderExtensionParams extension;
    private SpaceRenderer renderer;
    private Resampler toStereo;

    public HAESpaceRenderFile() {
        abilityName = "SpaceRender";
        abilityInfo = new EventAudioAbilityInfo();
    }

    public int setPositionParams(SpaceRenderPositionParams params) {
        if (isProcessing() || params == null) {
            return ERROR_PARAMETER;
        }
        position = params;
        rotation = null;
        extension = null;
        return 0;
    }

    public int setRotationParams(SpaceRenderRotationParams params) {
        if (isProcessing() || params == null || params.getStart() == null || params.getSurroundTime() <= 0) {
            return ERROR_PARAMETER;
        }
        rotation = params;
        position = null;
        extension = null;
        return 0;
    }

    public int setExtensionParams(SpaceRenderExtensionParams params) {
        if (isProcessing() || params == null || params.getRadius() < 0 || params.getAngle() < 0
                || params.getAngle() > 180) {
            return ERROR_PARAMETER;
        }
        extension = params;
        position = null;
        rotation = null;
        return 0;
    }

    public void applyAudioFile(String inputPath, String outPutPath, String fileName, ChangeSoundCallback callback) {
        if (position == null && rotation == null && extension == null) {
            if (callback != null) {
                callback.onFail(ERROR_PARAMETER);
            }
            return;
        }
        applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName, callback);
    }

    @Override
    protected int prepare() {
        return new SpaceRenderModel().getModelFilePath().isEmpty() ? ERROR_MODEL : 0;
    }

    @Override
    protected AudioPackage processPackage(AudioPackage audioPackage) {
        AudioFrame frame = audioPackage.getFrames().get(0);
        if (renderer == null) {
            renderer = new SpaceRenderer(position, rotation, extension, frame.getSampleRate());
            toStereo = new Resampler(frame.getSampleRate(), frame.getChannels(), frame.getSampleRate(), 2);
        }
        short[] stereo = toStereo.process(converter.bytesToShorts(frame.getData()));
        byte[] rendered = converter.shortsToBytes(renderer.render(stereo));
        AudioPackage result = new AudioPackage();
        result.setFrames(new ArrayList<>(Collections.singletonList(
                new AudioFrame(frame.getTimeStamp(), rendered, 16, 2, frame.getSampleRate()))));
        return result;
    }

    @Override
    protected void release() {
        super.release();
        renderer = null;
    }
}
