package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFileProcessor;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.Resampler;
import com.huawei.hms.audioeditor.sdk.engine.audio.VariableSpeed;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Speed and pitch of an audio file, through the variable-speed engine: the tempo changes by speed/pitch, then
 * a resampling by the pitch raises or lowers it, so the duration changes by the speed alone. The output is
 * stereo at the input's rate.
 */
public class HAEChangeSpeedFile extends AudioFileProcessor {

    private final PcmConverter converter = new PcmConverter();
    private float speed = 1f;
    private float pitch = 1f;
    private VariableSpeed variableSpeed;
    private Resampler toStereo;
    private Resampler pitchShift;
    private int rate;
    private long time;

    public HAEChangeSpeedFile() {
        abilityName = "ChangeSpeed";
        abilityInfo = new EventAudioAbilityInfo();
    }

    /** Sets speed and pitch, each 0.5..2; 2008 otherwise. */
    public int setSpeedAndPitch(float speed, float pitch) {
        if (isProcessing() || speed < 0.5f || speed > 2f || pitch < 0.5f || pitch > 2f) {
            return ERROR_PARAMETER;
        }
        this.speed = speed;
        this.pitch = pitch;
        return 0;
    }

    public void applyAudioFile(String inputPath, String outPutPath, String fileName, ChangeSoundCallback callback) {
        applyFile(HAEApplication.getInstance().getAppContext(), inputPath, outPutPath, fileName, callback);
    }

    @Override
    protected AudioPackage processPackage(AudioPackage audioPackage) {
        AudioFrame frame = audioPackage.getFrames().get(0);
        if (variableSpeed == null) {
            rate = frame.getSampleRate();
            variableSpeed = new VariableSpeed(new AudioSpeedParameters(2, rate, 16));
            variableSpeed.setSpeedRatio(speed / pitch);
            toStereo = new Resampler(rate, frame.getChannels(), rate, 2);
            pitchShift = new Resampler(Math.round(rate * pitch), 2, rate, 2);
        }
        time = frame.getTimeStamp();
        byte[] stereo = converter.shortsToBytes(toStereo.process(converter.bytesToShorts(frame.getData())));
        return shift(variableSpeed.process(wrap(stereo)));
    }

    /** The engine keeps frames queued; an empty frame takes one out at a time. */
    @Override
    protected AudioPackage drain() {
        return variableSpeed == null ? null : shift(variableSpeed.process(wrap(new byte[0])));
    }

    private AudioPackage wrap(byte[] stereo) {
        AudioPackage audioPackage = new AudioPackage();
        audioPackage.setFrames(new ArrayList<>(Collections.singletonList(new AudioFrame(time, stereo, 16, 2, rate))));
        return audioPackage;
    }

    private AudioPackage shift(AudioPackage audioPackage) {
        if (audioPackage == null) {
            return null;
        }
        List<AudioFrame> frames = new ArrayList<>();
        for (AudioFrame frame : audioPackage.getFrames()) {
            byte[] data = converter.shortsToBytes(pitchShift.process(converter.bytesToShorts(frame.getData())));
            frames.add(new AudioFrame(frame.getTimeStamp(), data, 16, 2, rate));
        }
        audioPackage.setFrames(frames);
        return audioPackage;
    }

    @Override
    protected void release() {
        super.release();
        if (variableSpeed != null) {
            variableSpeed.release();
            variableSpeed = null;
        }
    }
}
