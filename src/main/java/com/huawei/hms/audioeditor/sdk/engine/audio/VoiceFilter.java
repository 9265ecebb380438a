/*
 * Runs a native voice filter that produces two output arrays from one interleaved input and
 * returns them as a two-frame package. swsApply(AudioPackage) converts the first frame with the
 * first SampleConverter, passes the samples to the native filter, and runs each output through
 * convertFormat into an array twice its byte size. It then passes the two-frame package through
 * the first converter with argument 0 and the second with 1. The constructor creates the native
 * handle, and release frees it along with both converters.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.List;

public class VoiceFilter {
    private String TAG = "VoiceFilter";
    private long handle = 0;
    private SampleConverter mAudioSampleConvertOne;
    private SampleConverter mAudioSampleConvertTwo;

    public VoiceFilter() {
        SmartLog.d("VoiceFilter", "VoiceFilter()");
        // Both converters are built from the same sample description.
        AudioSample audioSample = new AudioSample(SampleFormat.HMC_SAMPLE_FMT_S16, 16000, 2);
        mAudioSampleConvertOne = new SampleConverter(audioSample);
        mAudioSampleConvertTwo = new SampleConverter(audioSample);
        handle = voiceFilterInit();
    }

    /**
     * Synchronized so two concurrent release calls do not interleave the native close and the
     * converter releases.
     */
    public synchronized void release() {
        voiceFilterClose(handle);
        mAudioSampleConvertOne.release();
        mAudioSampleConvertTwo.release();
    }

    /**
     * Passes the arrays straight to the native filter with the stored handle; the package form
     * sizes each output at half the input length.
     */
    public void swsApply(short[] in, short[] out1, short[] out2, int inLength, int channelNum) {
        voiceFilterApply(handle, in, out1, out2, inLength, channelNum);
    }

    public AudioPackage swsApply(AudioPackage audioPackage) {
        // Null check
        if (audioPackage == null) {
            SmartLog.e(TAG, "swsApply audioPackage == null");
            return null;
        }

        // Filter out the null ones
        List<AudioFrame> audioFrameList = audioPackage.getFrames();
        AudioFrame audioFrameObject = audioFrameList == null || audioFrameList.isEmpty() ? null : audioFrameList.get(0);
        if (audioFrameObject == null) {
            SmartLog.e(TAG, "swsApply audioFrameObject == null");
            return null;
        }

        // Convert audio formats and rates
        byte[] sourceData = mAudioSampleConvertOne.convertToDestSample(audioPackage);
        if (sourceData == null) {
            SmartLog.e(TAG, "convertToDestSample.length is null");
            return null;
        }

        // Apply the filter into left and right output
        short[] in = mAudioSampleConvertOne.bytesToShorts(sourceData);
        // Each output gets half the interleaved input length; e.g. 640 input shorts give 320 per
        // output.
        short[] outL_pcm = new short[in.length / 2];
        short[] outR_pcm = new short[in.length / 2];
        swsApply(in, outL_pcm, outR_pcm, in.length, 2);

        byte[] correctAudioByteL = mAudioSampleConvertOne.shortsToBytes(outL_pcm);
        byte[] correctAudioByteR = mAudioSampleConvertOne.shortsToBytes(outR_pcm);

        // Both output frames start from copy() of the input frame and then receive their own data.
        AudioFrame audioFrameOpLeft = audioFrameObject.copy();

        byte[] destData = new byte[correctAudioByteL.length * 2];
        mAudioSampleConvertOne.convertFormat(1, correctAudioByteL, correctAudioByteL.length, destData, 16);

        byte[] destDataR = new byte[correctAudioByteR.length * 2];
        // The left length is passed here too; it equals the right one because both outputs were
        // allocated the same size.
        mAudioSampleConvertOne.convertFormat(1, correctAudioByteR, correctAudioByteL.length, destDataR, 16);

        audioFrameOpLeft.setData(destData);
        AudioFrame audioFrameOpRight = audioFrameObject.copy();
        audioFrameOpRight.setData(destDataR);
        List<AudioFrame> correctFrames = new ArrayList<>();
        correctFrames.add(audioFrameOpLeft);
        correctFrames.add(audioFrameOpRight);
        AudioPackage correctAudioPackage = new AudioPackage();
        correctAudioPackage.setFrames(correctFrames);

        // Convert audio formats and rates
        AudioPackage audioPackageOpOne = mAudioSampleConvertOne.convertPackage(correctAudioPackage, 0);
        return mAudioSampleConvertTwo.convertPackage(audioPackageOpOne, 1);
    }


    private long voiceFilterInit() {
        return VoiceFilterNative.voiceFilterInit();
    }

    private void voiceFilterClose(long handle) {
        VoiceFilterNative.voiceFilterClose(handle);
    }

    private int voiceFilterApply(long handle, short[] in, short[] out1, short[] out2, int inLength, int channelNum) {
        return VoiceFilterNative.voiceFilterApply(handle, in, out1, out2, inLength, channelNum);
    }

}
