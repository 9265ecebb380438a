package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

/**
 * The file effects of the sound-ground engine (equaliser, environment, sound field): each package is taken to
 * 48 kHz stereo, processed with the request parameters, and taken back to its own shape.
 */
public class SoundGroundFileProcessor extends AudioFileProcessor {

    protected RequestParas requestParas;
    private SoundGround soundGround;
    private SampleConverter converter;

    public void setRequestParas(RequestParas requestParas) {
        this.requestParas = requestParas;
    }

    @Override
    protected AudioPackage processPackage(AudioPackage audioPackage) {
        if (soundGround == null) {
            soundGround = new SoundGround(HAEApplication.getInstance().getAppContext().getAssets(), requestParas);
            converter = new SampleConverter(new AudioSample(SampleFormat.HMC_SAMPLE_FMT_S16, 48000, 2));
        }
        byte[] pcm = converter.convertToDestSample(audioPackage);
        AudioFrame frame = audioPackage.getFrames().get(0);
        frame.setData(soundGround.processFrame(pcm));
        return converter.convertToSourceSample(audioPackage);
    }

    @Override
    public boolean isProcessing() {
        return super.isProcessing();
    }

    @Override
    protected void release() {
        super.release();
        if (soundGround != null) {
            soundGround.release();
            soundGround = null;
            converter.release();
        }
    }
}
