package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * Stand-in for the SDK's native voice-quality engine (noise suppression): a noise gate. Every 10 ms block whose
 * level stays under the gate is attenuated 20 dB, with smoothed gain, in the PCM's own shape.
 */
public class VqeVoice {

    private static final double THRESHOLD = 1000;
    private static final double FLOOR = 0.1;
    private final PcmConverter converter = new PcmConverter();
    private double gain = 1;

    /** 16-bit mono PCM at 16 kHz, as the noise-reduction stream gives it; the same length back. */
    public byte[] processPcm(byte[] pcm) {
        short[] samples = converter.bytesToShorts(pcm);
        gate(samples, 1, 160);
        return converter.shortsToBytes(samples);
    }

    /** Each frame gated in its own shape. */
    public AudioPackage processPackage(AudioPackage audioPackage) {
        for (AudioFrame frame : audioPackage.getFrames()) {
            short[] samples = converter.bytesToShorts(frame.getData());
            gate(samples, frame.getChannels(), frame.getSampleRate() / 100);
            frame.setData(converter.shortsToBytes(samples));
        }
        return audioPackage;
    }

    private void gate(short[] samples, int channels, int blockFrames) {
        int block = Math.max(blockFrames * channels, channels);
        for (int start = 0; start < samples.length; start += block) {
            int end = Math.min(samples.length, start + block);
            double energy = 0;
            for (int i = start; i < end; i++) {
                energy += (double) samples[i] * samples[i];
            }
            double target = Math.sqrt(energy / (end - start)) < THRESHOLD ? FLOOR : 1;
            for (int i = start; i < end; i++) {
                gain += (target - gain) * 0.01;
                samples[i] = (short) Math.round(samples[i] * gain);
            }
        }
    }

    public void release() {
        gain = 1;
    }
}
