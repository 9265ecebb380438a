package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec;
import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.Resampler;
import com.huawei.hms.audioeditor.sdk.engine.audio.StemSplitter;
import com.huawei.hms.audioeditor.sdk.engine.model.AudioSeparationModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The on-device separation worker: for each instrument it gets the model file (downloaded once), computes the
 * stem from the input ({@link StemSplitter}, the stand-in for the models) and writes it as
 * {@code <outputDir>/<input name>_<instrument>.wav}.
 */
public class SeparationListener {

    /** Bad or missing instruments. */
    public static final int ERROR_PARAMETER = 2008;
    /** The input can't be read. */
    public static final int ERROR_BAD_INPUT = 2003;
    /** A model file could not be had. */
    public static final int ERROR_MODEL = 1007;

    private List<String> instruments;
    private volatile boolean cancelled;

    public void setInstruments(List<String> instruments) {
        this.instruments = instruments;
    }

    /** Stops the instrument's stem (it is left out); the others go on. */
    public void cancel(String instrument) {
        if (instruments != null) {
            instruments.remove(instrument);
        }
    }

    public void cancelAll() {
        cancelled = true;
    }

    public void startSeparation(String taskId, String inputPath, String outputDir, SeparationResultCallback callback) {
        new Thread(() -> separate(inputPath, outputDir, callback), "separation-" + taskId).start();
    }

    private void separate(String inputPath, String outputDir, SeparationResultCallback callback) {
        if (instruments == null || instruments.isEmpty()) {
            callback.onFail(ERROR_PARAMETER);
            return;
        }
        for (String instrument : new ArrayList<>(instruments)) {
            if (new AudioSeparationModel(instrument).getModelFilePath().isEmpty()) {
                callback.onFail(instrument == null || StemSplitter.split(new short[0], 44100, instrument) == null
                        ? ERROR_PARAMETER : ERROR_MODEL);
                return;
            }
        }
        int[] rate = new int[1];
        short[] stereo;
        try {
            stereo = decodeStereo(inputPath, rate);
        } catch (IOException e) {
            callback.onFail(ERROR_BAD_INPUT);
            return;
        }
        String base = new File(inputPath).getName().replaceFirst("\\.[^.]*$", "");
        List<SeparationBean> results = new ArrayList<>();
        PcmConverter converter = new PcmConverter();
        for (String instrument : new ArrayList<>(instruments)) {
            if (cancelled) {
                callback.onCancel();
                return;
            }
            if (!instruments.contains(instrument)) {
                continue;
            }
            File out = new File(outputDir, base + "_" + instrument + ".wav");
            try {
                AudioCodec.Encoder encoder = AudioCodec.encoder(out.getPath(), rate[0], 2);
                encoder.write(converter.shortsToBytes(StemSplitter.split(stereo, rate[0], instrument)));
                encoder.close();
            } catch (IOException e) {
                callback.onFail(ERROR_BAD_INPUT);
                return;
            }
            SeparationBean bean = new SeparationBean();
            bean.setInstrument(instrument);
            bean.setInAudioPath(inputPath);
            bean.setOutAudioPath(out.getPath());
            bean.setStatus(SeparationBean.STATUS_EXTRACT_SUCCESS);
            results.add(bean);
            callback.onResult(bean);
        }
        if (cancelled) {
            callback.onCancel();
        } else {
            callback.onFinish(results);
        }
    }

    /** The file's audio as interleaved stereo samples; its sample rate goes into {@code rate[0]}. */
    public static short[] decodeStereo(String path, int[] rate) throws IOException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        Resampler[] toStereo = new Resampler[1];
        PcmConverter converter = new PcmConverter();
        AudioCodec.decode(path, new AudioCodec.Sink() {
            public void format(int sampleRate, int channels) {
                rate[0] = sampleRate;
                toStereo[0] = new Resampler(sampleRate, channels, sampleRate, 2);
            }

            public boolean pcm(byte[] data, int progress) {
                byte[] bytes = converter.shortsToBytes(toStereo[0].process(converter.bytesToShorts(data)));
                pcm.write(bytes, 0, bytes.length);
                return true;
            }
        });
        return converter.bytesToShorts(pcm.toByteArray());
    }
}
