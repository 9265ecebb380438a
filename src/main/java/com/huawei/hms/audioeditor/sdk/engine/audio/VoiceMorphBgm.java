/*
 * Applies a native voice-morphing effect to PCM audio, either as packages or as raw byte arrays.
 * process converts the first frame of a package with the SampleConverter, pads the first chunk
 * shorter than minInputBytes with leading zeros, morphs it into an output of the same length and
 * converts the result back to the source form. processPcm skips sample conversion and only morphs
 * arrays whose length is a whole multiple of minInputBytes. release closes the native handles and
 * resets the padding flag.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.List;

public class VoiceMorphBgm {
    private String TAG = "VoiceMorphBgm";

    /**
     * Array of native handles from voiceMorphInit, passed whole to every native call.
     */
    private long[] morphHandle;

    private PcmConverter pcmConverter;

    private SampleConverter sampleConverter;

    /**
     * Threshold for the one-time front padding in process, and the block size processPcm requires.
     */
    private int minInputBytes = 7680;

    /**
     * True until process has padded one short chunk; release sets it back.
     */
    private boolean needPadding = true;

    public static final float[] MORPH_COEFFICIENTS = new float[]{0.75f, 1.8f, 1.44f, 0.65f, 0.55f};

    public VoiceMorphBgm(AudioVoiceMorphingParam param) {
        SmartLog.d("VoiceMorphBgm", "VoiceMorphBgm()");
        pcmConverter = new PcmConverter();
        AudioSample audioFormatObject = new AudioSample(SampleFormat.HMC_SAMPLE_FMT_S16, 48000, 2);
        sampleConverter = new SampleConverter(audioFormatObject);
        SmartLog.d(TAG, StringUtils.newStringBuilder("setMorphingParams() java pitch").append(param.getPitch()).toString());
        morphHandle = voiceMorphInit(param);
    }

    /**
     * Closes the native handles, then drops both converters; the padding flag is reset so the next
     * chunk can be padded again.
     */
    public void release() {
        voiceMorphClose(morphHandle);
        if (sampleConverter != null) {
            sampleConverter.release();
            sampleConverter = null;
        }
        pcmConverter = null;
        needPadding = true;
    }

    public AudioPackage process(AudioPackage audioPackage) {
        if (audioPackage == null) {
            SmartLog.e(TAG, "swsApply audioPackage == null");
            return null;
        }

        AudioFrame audioFrameObject = null;
        List<AudioFrame> audioFrameList = audioPackage.getFrames();
        if (audioFrameList != null && audioFrameList.size() > 0) {
            audioFrameObject = audioPackage.getFrames().get(0);
        }

        if (audioFrameObject == null) {
            SmartLog.e(TAG, "swsApply audioFrameObject == null");
            return null;
        }

        byte[] sourceData = sampleConverter.convertToDestSample(audioPackage);
        if (sourceData == null) {
            SmartLog.e(TAG, "convertToDestSample.length is null");
            return null;
        }
        // The data goes at the end of a zero-filled array of minInputBytes, so zeros come first;
        // e.g. 4000 bytes become 3680 zero bytes followed by the 4000. This happens only once, on
        // the first chunk below the threshold.
        if (needPadding && sourceData.length < minInputBytes) {
            byte[] pcmPadding = new byte[minInputBytes];
            System.arraycopy(sourceData, 0, pcmPadding, pcmPadding.length - sourceData.length, sourceData.length);
            sourceData = pcmPadding;
            needPadding = false;
        }
        short[] in = sampleConverter.bytesToShorts(sourceData);
        // The output has the same sample count as the input.
        short[] out = new short[in.length];
        voiceMorphApply(morphHandle, in, out);
        byte[] correctAudioByte = sampleConverter.shortsToBytes(out);

        AudioFrame audioFrameOp = audioFrameObject.copy();
        audioFrameOp.setData(correctAudioByte);
        List<AudioFrame> correctFrames = new ArrayList<>();
        correctFrames.add(audioFrameOp);
        AudioPackage correctAudioPackage = new AudioPackage();
        correctAudioPackage.setFrames(correctFrames);
        // Converted back to the form of the source package before returning.
        return sampleConverter.convertToSourceSample(correctAudioPackage);
    }

    public byte[] processPcm(byte[] pcmData) {
        if (pcmData == null) {
            SmartLog.e(TAG, "swsApply pcmData == null");
            return null;
        }
        // only whole blocks of minInputBytes are morphed, anything else is returned unchanged
        if (pcmData.length % minInputBytes != 0) {
            SmartLog.e(TAG, StringUtils.newStringBuilder("convertTo16000 length is ").append(pcmData.length).toString());
            return pcmData;
        }
        // The caller's array is cloned before conversion, and the morphed bytes come back in a new
        // array.
        byte[] pcmCopy = pcmData.clone();
        short[] in = pcmConverter.bytesToShorts(pcmCopy);
        short[] out = new short[in.length];
        voiceMorphApply(morphHandle, in, out);
        return pcmConverter.shortsToBytes(out);
    }


    private long[] voiceMorphInit(AudioVoiceMorphingParam param) {
        return VoiceMorphBgmNative.voiceMorphInit(param);
    }

    private int voiceMorphApply(long[] handle, short[] in, short[] out) {
        return VoiceMorphBgmNative.voiceMorphApply(handle, in, out);
    }

    private void voiceMorphClose(long[] handle) {
        VoiceMorphBgmNative.voiceMorphClose(handle);
    }
}
