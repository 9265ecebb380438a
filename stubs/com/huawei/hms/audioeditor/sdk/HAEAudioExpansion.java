package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.engine.audio.SampleFormat;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.jcodec.codecs.aac.AACDecoder;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.AudioBuffer;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Stand-in for the SDK's audio expansion. Extraction reads a video's AAC audio track (MP4 demuxing and AAC
 * decoding by jcodec) and writes it as a 16-bit WAV file.
 */
public class HAEAudioExpansion {

    /** The output file exists already. */
    public static final int ERROR_FILE_EXISTS = 1006;
    /** The input can't be read as a video. */
    public static final int ERROR_BAD_INPUT = 2003;
    /** The input has no audio track the SDK decodes. */
    public static final int ERROR_NOT_AUDIO = 4003;

    private static final String TAG = "HAEAudioExpansion";
    private static final HAEAudioExpansion INSTANCE = new HAEAudioExpansion();
    private volatile boolean extractCancelled;

    public static HAEAudioExpansion getInstance() {
        return INSTANCE;
    }

    /** Extracts the audio of {@code videoPath} into {@code outDir/name.wav}, on a worker. */
    public void extractAudio(Context context, String videoPath, String outDir, String name,
                             AudioExtractCallBack callBack) {
        File out = new File(outDir, name + ".wav");
        if (out.exists()) {
            callBack.onFail(ERROR_FILE_EXISTS);
            return;
        }
        extractCancelled = false;
        new Thread(() -> extract(videoPath, out, callBack), "extractAudio").start();
    }

    /** Stops the running extraction; it ends in {@code onCancel}. */
    public void cancelExtractAudio() {
        extractCancelled = true;
    }

    private void extract(String videoPath, File out, AudioExtractCallBack callBack) {
        DemuxerTrack track;
        try (SeekableByteChannel input = NIOUtils.readableChannel(new File(videoPath))) {
            List<DemuxerTrack> tracks = MP4Demuxer.createMP4Demuxer(input).getAudioTracks();
            track = tracks.isEmpty() ? null : tracks.get(0);
            DemuxerTrackMeta meta = track == null ? null : track.getMeta();
            if (meta == null || meta.getCodec() != Codec.AAC) {
                callBack.onFail(ERROR_NOT_AUDIO);
                return;
            }
            int result = decode(track, meta, out, callBack);
            if (result == 0) {
                callBack.onSuccess(out.getPath());
            } else {
                if (!out.delete()) {
                    SmartLog.w(TAG, "no partial output to delete");
                }
                if (result < 0) {
                    callBack.onCancel();
                } else {
                    callBack.onFail(result);
                }
            }
        } catch (Exception | AssertionError e) {
            SmartLog.e(TAG, "extract failed: " + e);
            callBack.onFail(ERROR_BAD_INPUT);
        }
    }

    /** Decodes the track into the WAV file: 0, an error code, or -1 when cancelled. */
    private int decode(DemuxerTrack track, DemuxerTrackMeta meta, File out, AudioExtractCallBack callBack)
            throws Exception {
        AACDecoder decoder = new AACDecoder(meta.getCodecPrivate());
        HmcAudioEncoder encoder = null;
        ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
        int total = Math.max(meta.getTotalFrames(), 1);
        int count = 0;
        int lastProgress = -1;
        try {
            for (Packet packet = track.nextFrame(); packet != null; packet = track.nextFrame()) {
                if (extractCancelled) {
                    return -1;
                }
                buffer.clear();
                AudioBuffer decoded = decoder.decodeFrame(packet.getData(), buffer);
                if (encoder == null) {
                    encoder = HmcAudioEncoder.create(out.getPath(), 0, SampleFormat.HMC_SAMPLE_FMT_S16,
                            decoded.getFormat().getSampleRate(), decoded.getFormat().getChannels(), 0);
                }
                ByteBuffer data = decoded.getData();
                byte[] pcm = new byte[data.remaining()];
                data.get(pcm);
                if (decoded.getFormat().isBigEndian()) {
                    ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                            .put(ByteBuffer.wrap(pcm.clone()).order(ByteOrder.BIG_ENDIAN).asShortBuffer());
                }
                encoder.encode(pcm);
                int progress = ++count * 100 / total;
                if (progress != lastProgress) {
                    lastProgress = Math.min(progress, 100);
                    callBack.onProgress(lastProgress);
                }
            }
        } finally {
            if (encoder != null) {
                encoder.release();
            }
        }
        return encoder == null ? ERROR_NOT_AUDIO : 0;
    }
}
