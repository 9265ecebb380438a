package com.huawei.hms.audioeditor.ui.editor;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.operations.AudioPcmGetter;
import com.huawei.hms.audioeditor.sdk.operations.AudioRecorder;
import com.huawei.hms.audioeditor.sdk.operations.WaveFileParser;

import java.util.Collections;

/**
 * The stand-in editor's export: mixes the timeline's lanes (muted lanes left out, fades applied) at 44.1 kHz
 * stereo 16-bit and records the mix through the SDK's {@link AudioRecorder} into a WAV file.
 */
final class AudioMixer {

    private static final int RATE = 44100;
    private static final int BLOCK_MS = 40;

    interface Done {
        void onDone(boolean success);
    }

    private AudioMixer() {
    }

    /** The length of a WAV file in ms, or 0 when it can't be read. */
    static long lengthMs(String path) {
        WaveFileParser parser = new WaveFileParser(path);
        return parser.isParsed() && parser.getByteRate() > 0
                ? parser.getDataLength() * 1000 / parser.getByteRate() : 0;
    }

    /** Exports on a worker; an empty timeline fails. */
    static void export(HAETimeLine timeLine, String outputPath, Done done) {
        new Thread(() -> {
            long total = 0;
            for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
                for (HAEAsset asset : lane.getAssets()) {
                    total = Math.max(total, asset.getEndTime());
                }
            }
            if (total == 0) {
                done.onDone(false);
                return;
            }
            short[] mix = mix(timeLine, total);
            AudioRecorder recorder = new AudioRecorder.AudioRecorderBuilder().setOutputPath(outputPath)
                    .setDurationSec(total / 1000).setCallback(new AudioRecorder.RecordCallback() {
                        @Override
                        public void onProgress(long timeMs, long dbMs) {
                        }

                        @Override
                        public void onRecordFail() {
                            done.onDone(false);
                        }

                        @Override
                        public void onRecordSuccess() {
                            done.onDone(true);
                        }
                    }).build();
            HAEAudioProperty property = new HAEAudioProperty();
            property.setSampleRate(RATE);
            property.setChannels(2);
            recorder.start(property);
            int blockFrames = RATE * BLOCK_MS / 1000;
            for (int frame = 0, time = 0; frame * 2 < mix.length; frame += blockFrames, time += BLOCK_MS) {
                int frames = Math.min(blockFrames, mix.length / 2 - frame);
                byte[] pcm = new byte[frames * 4];
                for (int i = 0; i < frames * 2; i++) {
                    short s = mix[frame * 2 + i];
                    pcm[i * 2] = (byte) s;
                    pcm[i * 2 + 1] = (byte) (s >> 8);
                }
                AudioPackage audioPackage = new AudioPackage();
                audioPackage.setFrames(Collections.singletonList(new AudioFrame(time, pcm, 16, 2, RATE)));
                recorder.writeLane(audioPackage, time);
            }
            recorder.stop();
        }, "export").start();
    }

    private static short[] mix(HAETimeLine timeLine, long total) {
        int[] sum = new int[(int) (total * RATE / 1000) * 2];
        for (HAEAudioLane lane : timeLine.getAllAudioLane()) {
            if (lane.getMute() == HAEAudioLane.MUTE_OFF) {
                continue;
            }
            for (HAEAsset asset : lane.getAssets()) {
                add(sum, (HAEAudioAsset) asset);
            }
        }
        short[] mix = new short[sum.length];
        for (int i = 0; i < sum.length; i++) {
            mix[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum[i]));
        }
        return mix;
    }

    private static void add(int[] sum, HAEAudioAsset asset) {
        AudioPcmGetter getter = new AudioPcmGetter(asset.getPath());
        if (!getter.isUsable()) {
            return;
        }
        long duration = asset.getDuration();
        int out = (int) (asset.getStartTime() * RATE / 1000) * 2;
        for (long t = 0; t < duration; t += BLOCK_MS) {
            byte[] pcm = getter.readPcm(asset.getTrimIn() + t, BLOCK_MS);
            int frames = (int) Math.min(pcm.length / 4, (duration - t) * RATE / 1000);
            for (int f = 0; f < frames && out + 1 < sum.length; f++, out += 2) {
                double at = t + f * 1000.0 / RATE;
                double gain = 1;
                if (at < asset.getFadeInTimeMs()) {
                    gain = at / asset.getFadeInTimeMs();
                } else if (duration - at < asset.getFadeOutTimeMs()) {
                    gain = (duration - at) / asset.getFadeOutTimeMs();
                }
                for (int c = 0; c < 2; c++) {
                    int i = f * 4 + c * 2;
                    sum[out + c] += (int) (((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))) * gain);
                }
            }
        }
        getter.release();
    }
}
