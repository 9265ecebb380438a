package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.operations.WaveFileParser;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import net.sourceforge.javaflacencoder.FLACEncoder;
import net.sourceforge.javaflacencoder.FLACFileOutputStream;
import net.sourceforge.javaflacencoder.StreamConfiguration;

import org.jcodec.codecs.aac.AACDecoder;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.AudioBuffer;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jflac.FLACDecoder;
import org.jflac.frame.Frame;
import org.jflac.metadata.StreamInfo;
import org.jflac.util.ByteData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the SDK's native decoder and encoders, on served Java codecs: it decodes WAV, MP3 (jlayer), FLAC
 * (jflac) and the AAC track of MP4/M4A files (jcodec) to 16-bit PCM, and encodes WAV, MP3 (jump3r, a LAME port)
 * and FLAC (javaFlacEncoder). No served package encodes AAC/M4A.
 */
public final class AudioCodec {

    /** What decoded PCM goes to. */
    public interface Sink {
        /** The stream's shape, before its first PCM. */
        void format(int sampleRate, int channels) throws IOException;

        /** 16-bit little-endian interleaved PCM and how far the input is read (0..100); false stops decoding. */
        boolean pcm(byte[] data, int progress) throws IOException;
    }

    /** Takes 16-bit little-endian interleaved PCM into a file. */
    public interface Encoder {
        void write(byte[] pcm) throws IOException;

        void close() throws IOException;
    }

    /** The input holds no audio the codec decodes. */
    public static class NotAudioException extends IOException {
        public NotAudioException(String message) {
            super(message);
        }
    }

    private AudioCodec() {
    }

    /** The lower-case extension of a path, or "". */
    public static String extension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Decodes the file into the sink: true when it was read to its end, false when the sink stopped. */
    public static boolean decode(String path, Sink sink) throws IOException {
        switch (extension(path)) {
            case "wav":
                return decodeWav(path, sink);
            case "mp3":
                return decodeMp3(path, sink);
            case "flac":
                return decodeFlac(path, sink);
            default:
                return decodeMp4(path, sink);
        }
    }

    /** An encoder of the type a path's extension names, or null for a type no codec here encodes. */
    public static Encoder encoder(String path, int sampleRate, int channels) throws IOException {
        switch (extension(path)) {
            case "wav":
                HmcAudioEncoder wav = HmcAudioEncoder.create(path, 0, SampleFormat.HMC_SAMPLE_FMT_S16, sampleRate,
                        channels, 0);
                return new Encoder() {
                    public void write(byte[] pcm) {
                        wav.encode(pcm);
                    }

                    public void close() {
                        wav.release();
                    }
                };
            case "mp3":
                return mp3Encoder(path, sampleRate, channels);
            case "flac":
                return flacEncoder(path, sampleRate, channels);
            default:
                return null;
        }
    }

    private static boolean decodeWav(String path, Sink sink) throws IOException {
        WaveFileParser parser = new WaveFileParser(path);
        int bits = parser.getBitsPerSample();
        if (!parser.isParsed() || parser.getAudioFormat() != 1 || (bits != 8 && bits != 16)) {
            throw new NotAudioException("not a PCM WAV file: " + path);
        }
        sink.format((int) parser.getSampleRate(), parser.getChannelCount());
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            long length = Math.min(parser.getDataLength(), in.length() - parser.getDataOffset());
            in.seek(parser.getDataOffset());
            byte[] block = new byte[parser.getBlockAlign() * 4096];
            for (long done = 0; done < length; ) {
                int n = in.read(block, 0, (int) Math.min(block.length, length - done));
                if (n <= 0) {
                    break;
                }
                done += n;
                byte[] pcm = new byte[bits == 8 ? n * 2 : n];
                for (int i = 0; i < n; i++) {
                    if (bits == 8) {
                        pcm[i * 2 + 1] = (byte) ((block[i] & 0xFF) - 128);
                    } else {
                        pcm[i] = block[i];
                    }
                }
                if (!sink.pcm(pcm, (int) (done * 100 / length))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean decodeMp3(String path, Sink sink) throws IOException {
        long length = new File(path).length();
        try (CountingStream in = new CountingStream(new BufferedInputStream(new FileInputStream(path)))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            boolean started = false;
            for (Header header = bitstream.readFrame(); header != null; header = bitstream.readFrame()) {
                SampleBuffer buffer = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                if (!started) {
                    sink.format(buffer.getSampleFrequency(), buffer.getChannelCount());
                    started = true;
                }
                short[] samples = buffer.getBuffer();
                byte[] pcm = new byte[buffer.getBufferLength() * 2];
                ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        .put(samples, 0, buffer.getBufferLength());
                bitstream.closeFrame();
                if (!sink.pcm(pcm, (int) (in.count * 100 / Math.max(length, 1)))) {
                    return false;
                }
            }
            if (!started) {
                throw new NotAudioException("no MP3 frame in " + path);
            }
            return true;
        } catch (javazoom.jl.decoder.JavaLayerException e) {
            throw new IOException(e);
        }
    }

    private static boolean decodeFlac(String path, Sink sink) throws IOException {
        long length = new File(path).length();
        try (CountingStream in = new CountingStream(new BufferedInputStream(new FileInputStream(path)))) {
            FLACDecoder decoder = new FLACDecoder(in);
            StreamInfo info = decoder.readStreamInfo();
            if (info == null || info.getBitsPerSample() != 16) {
                throw new NotAudioException("not a 16-bit FLAC file: " + path);
            }
            sink.format(info.getSampleRate(), info.getChannels());
            for (Frame frame = decoder.readNextFrame(); frame != null; frame = decoder.readNextFrame()) {
                ByteData data = decoder.decodeFrame(frame, null);
                byte[] pcm = new byte[data.getLen()];
                System.arraycopy(data.getData(), 0, pcm, 0, pcm.length);
                if (!sink.pcm(pcm, (int) (in.count * 100 / Math.max(length, 1)))) {
                    return false;
                }
            }
            return true;
        }
    }

    private static boolean decodeMp4(String path, Sink sink) throws IOException {
        try (SeekableByteChannel input = NIOUtils.readableChannel(new File(path))) {
            List<DemuxerTrack> tracks;
            try {
                tracks = MP4Demuxer.createMP4Demuxer(input).getAudioTracks();
            } catch (RuntimeException | AssertionError e) {
                throw new IOException("not an MP4 file: " + path, e);
            }
            DemuxerTrackMeta meta = tracks.isEmpty() ? null : tracks.get(0).getMeta();
            if (meta == null || meta.getCodec() != Codec.AAC) {
                throw new NotAudioException("no AAC track in " + path);
            }
            DemuxerTrack track = tracks.get(0);
            AACDecoder decoder = new AACDecoder(meta.getCodecPrivate());
            ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
            int total = Math.max(meta.getTotalFrames(), 1);
            int count = 0;
            for (Packet packet = track.nextFrame(); packet != null; packet = track.nextFrame()) {
                buffer.clear();
                AudioBuffer decoded = decoder.decodeFrame(packet.getData(), buffer);
                if (count == 0) {
                    sink.format(decoded.getFormat().getSampleRate(), decoded.getFormat().getChannels());
                }
                ByteBuffer data = decoded.getData();
                byte[] pcm = new byte[data.remaining()];
                data.get(pcm);
                if (decoded.getFormat().isBigEndian()) {
                    for (int i = 0; i + 1 < pcm.length; i += 2) {
                        byte b = pcm[i];
                        pcm[i] = pcm[i + 1];
                        pcm[i + 1] = b;
                    }
                }
                if (!sink.pcm(pcm, Math.min(++count * 100 / total, 100))) {
                    return false;
                }
            }
            return true;
        }
    }

    private static Encoder mp3Encoder(String path, int sampleRate, int channels) throws IOException {
        LameEncoder lame = new LameEncoder(new javax.sound.sampled.AudioFormat(sampleRate, 16, channels, true, false),
                128, LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
        OutputStream out = new FileOutputStream(path);
        byte[] mp3 = new byte[lame.getMP3BufferSize()];
        int chunk = lame.getPCMBufferSize();
        return new Encoder() {
            public void write(byte[] pcm) throws IOException {
                for (int off = 0; off < pcm.length; off += chunk) {
                    out.write(mp3, 0, lame.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), mp3));
                }
            }

            public void close() throws IOException {
                out.write(mp3, 0, lame.encodeFinish(mp3));
                lame.close();
                out.close();
            }
        };
    }

    private static Encoder flacEncoder(String path, int sampleRate, int channels) throws IOException {
        StreamConfiguration config = new StreamConfiguration();
        config.setChannelCount(channels);
        config.setSampleRate(sampleRate);
        config.setBitsPerSample(16);
        FLACEncoder flac = new FLACEncoder();
        FLACFileOutputStream out = new FLACFileOutputStream(path);
        flac.setStreamConfiguration(config);
        flac.setOutputStream(out);
        flac.openFLACStream();
        return new Encoder() {
            public void write(byte[] pcm) throws IOException {
                int[] samples = new int[pcm.length / 2];
                ByteBuffer in = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < samples.length; i++) {
                    samples[i] = in.getShort();
                }
                flac.addSamples(samples, samples.length / channels);
                flac.encodeSamples(flac.fullBlockSamplesAvailableToEncode(), false);
            }

            public void close() throws IOException {
                flac.encodeSamples(flac.samplesAvailableToEncode(), true);
                out.close();
            }
        };
    }

    /** Counts the bytes read, for progress. */
    private static final class CountingStream extends FilterInputStream {
        long count;

        CountingStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            count += b < 0 ? 0 : 1;
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            count += Math.max(n, 0);
            return n;
        }
    }
}
