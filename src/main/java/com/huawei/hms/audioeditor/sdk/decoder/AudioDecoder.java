/*
 * Decodes one compressed audio frame into 16-bit PCM frames on a background executor and reports
 * the results through a listener. setInput stores the frame and builds a 4096-byte staging buffer
 * and a stream over its bytes. start then runs a decode task. The task passes marker or empty
 * frames straight through, rejects very short data, or creates a MediaCodec and pumps it in
 * decodeLoop. On Android M and later, samples come from a MediaExtractor over the frame; otherwise
 * readSample feeds chunks from the stream. Each decoded chunk becomes a copy of the input frame
 * carrying PCM data, and stop ends the loop at the next non-empty output.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioDecoder implements Decoder {
    /**
     * Staging buffer kept in write mode between readSample calls; its position counts bytes read
     * from the stream but not yet handed to the codec.
     */
    private ByteBuffer mByteBuffer;

    private ByteArrayInputStream mByteArrayInputStream;

    private DecodeListener mListener;

    /**
     * Volatile so a stop() made on another thread is seen by the decode task running on the
     * executor.
     */
    private volatile boolean stop = false;

    /**
     * Frame being decoded; its metadata is copied into every output frame and its task id tags
     * every callback.
     */
    private AudioFrame mInput;

    @Override
    public void setListener(DecodeListener listener) {
        mListener = listener;
    }

    @Override
    public void stop() {
        stop = true;
    }

    @Override
    public void setInput(AudioFrame audioFrame) {
        // A fresh buffer per input, so leftover bytes from an earlier frame are dropped; setInput
        // must run before start because the task reads these fields.
        mByteBuffer = ByteBuffer.allocate(4096);
        mInput = audioFrame;
        mByteArrayInputStream = new ByteArrayInputStream(mInput.getData());
    }

    @Override
    public void start() {
        // Returns at once; all listener callbacks for this decode come from the task run by
        // TaskExecutor.
        TaskExecutor.getInstance().execute(new DecodeTask());
    }

    private class DecodeTask implements Runnable {
        @Override
        public void run() {
            // Marker frames and empty data skip decoding: the frame itself is forwarded unchanged,
            // then completion is signalled.
            if (mInput.isTaskStart() || mInput.isTaskEnd() || mInput.isTextRange() || mInput.getData().length == 0) {
                SmartLog.i("AudioCodec", "Empty audio, return;");
                mListener.onFrameDecoded(mInput);
                mListener.onDecodeComplete(mInput.getTaskId());
                return;
            }
            // Data of 1 to 324 bytes is rejected: completion is signalled with no frame and no
            // error callback.
            if (mInput.getData().length <= 324) {
                SmartLog.i("AudioCodec", "invalidAudio, return;");
                mListener.onDecodeComplete(mInput.getTaskId());
                return;
            }
            MediaCodec mediaCodec;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(new Mp3DataSource(mInput));
                } catch (IOException ioException) {
                    extractor.release();
                    extractor = null;
                }
                if (extractor == null) {
                    mListener.onDecodeError(mInput.getTaskId(), 203, "Audio decode error: setDataSource err.");
                    mListener.onDecodeComplete(mInput.getTaskId());
                    return;
                }
                MediaFormat mediaFormat = null;
                // Picks the first track whose MIME type starts with audio/; any later audio tracks
                // are ignored.
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat trackFormat = extractor.getTrackFormat(i);
                    if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                        extractor.selectTrack(i);
                        mediaFormat = trackFormat;
                        break;
                    }
                }
                if (mediaFormat == null) {
                    extractor.release();
                    mListener.onDecodeError(mInput.getTaskId(), 203, "Audio decode error: MediaFormat err.");
                    mListener.onDecodeComplete(mInput.getTaskId());
                    return;
                }
                mediaCodec = createDecoder(mediaFormat);
                if (mediaCodec == null) {
                    extractor.release();
                    mListener.onDecodeError(mInput.getTaskId(), 203, "Audio decode error: createDecoder err.");
                    mListener.onDecodeComplete(mInput.getTaskId());
                    return;
                }
                // decodeLoop releases the codec and extractor and signals completion in its
                // finally block, so only the error is reported here, after that completion
                // callback.
                if (!decodeLoop(true, mediaCodec, extractor)) {
                    mListener.onDecodeError(mInput.getTaskId(), 203, "Audio decode error: createDecoder err.");
                }
            } else {
                // Without an extractor the raw data is fed to an MPEG decoder from the in-memory stream
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG,
                    16000, 1);
                // The stream path gives the decoder a fixed MPEG format of 16000 Hz, one channel
                // and 64000 bit/s instead of reading one from the data.
                format.setLong(MediaFormat.KEY_BIT_RATE, 64000L);
                mediaCodec = createDecoder(format);
                if (mediaCodec == null) {
                    mListener.onDecodeError(mInput.getTaskId(), 203, "Audio decode error: createDecoder err.");
                    mListener.onDecodeComplete(mInput.getTaskId());
                    return;
                }
                if (!decodeLoop(false, mediaCodec, null)) {
                    mListener.onDecodeError(mInput.getTaskId(), 203, "Audio decode error: createDecoder err.");
                }
            }
        }
    }

    /**
     * Creates a decoder for the format's MIME type, configures it without a surface or crypto, and
     * starts it; an IOException yields null, which callers report as error 203.
     */
    private MediaCodec createDecoder(MediaFormat mediaFormat) {
        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        try {
            MediaCodec mediaCodec = MediaCodec.createDecoderByType(mime);
            mediaCodec.configure(mediaFormat, null, null, 0);
            mediaCodec.start();
            return mediaCodec;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Tops up the staging buffer from the stream until it is full or the stream ends, then moves
     * up to 1620 buffered bytes into outBuffer and returns that count. It returns -1 when nothing
     * is buffered, which decodeLoop treats as end of input.
     */
    private int readSample(ByteBuffer outBuffer) {
        int bytesRead = 0;
        byte[] inBytes;
        byte[] outBytes;
        while (true) {
            if (mByteBuffer == null) {
                SmartLog.d("AudioCodec", "readSampleData mByteBuffer is null");
                break;
            }
            // In write mode remaining is the free space, so a full buffer ends the fill loop.
            int byteBufferSize = mByteBuffer.remaining();
            if (byteBufferSize == 0) {
                break;
            }
            inBytes = new byte[byteBufferSize];
            try {
                bytesRead = mByteArrayInputStream.read(inBytes);
            } catch (IOException e) {
                SmartLog.e("AudioCodec", LogMessage.builder("read byte array input stream exception").append(e.getMessage()).toString());
                bytesRead = 0;
            }
            SmartLog.d("AudioCodec", "readSampleData read from stream " + bytesRead);
            // A result of -1 means the stream is exhausted and stops the fill; bytes already
            // buffered are still drained by later calls.
            if (bytesRead > 0) {
                mByteBuffer.put(inBytes, 0, bytesRead);
            } else if (bytesRead == -1) {
                break;
            }
        }
        if (mByteBuffer == null) {
            SmartLog.d("AudioCodec", "mByteBuffer is null");
            return -1;
        }
        // Position 0 means nothing is buffered and the stream has nothing more, so -1 signals end
        // of input.
        if (mByteBuffer.position() == 0) {
            return -1;
        }
        SmartLog.d("AudioCodec", LogMessage.builder("readSampleData outBuffer.remaining()=").append(outBuffer.remaining()).toString());
        // Hand at most 1620 buffered bytes to the codec per input buffer
        bytesRead = mByteBuffer.capacity() - mByteBuffer.remaining();
        // For example, with 5000 input bytes the first call buffers 4096 and hands over 1620,
        // leaving 2476. The second reads the last 904, hands 1620 and leaves 1760. Later calls
        // hand 1620, then 140, then return -1.
        if (1620 <= bytesRead) {
            bytesRead = 1620;
        }
        outBytes = new byte[bytesRead];
        SmartLog.d("AudioCodec", LogMessage.builder("outBytes.length=").append(outBytes.length).toString());
        ((Buffer) mByteBuffer).flip();
        // After the flip, reading starts at index 0, so these are the oldest buffered bytes.
        mByteBuffer.get(outBytes);
        outBuffer.put(outBytes);
        // compact moves unread bytes to the front and returns the buffer to write mode for the
        // next fill.
        mByteBuffer.compact();
        return outBytes.length;
    }

    /**
     * Runs the codec until output end of stream or stop.
     * @param useExtractor true to read samples from the extractor, false to read them from the in-memory stream
     * @param codec started decoder
     * @param extractor extractor with a selected audio track, used when useExtractor is true
     * @return false if the codec failed, else true
     */
    private boolean decodeLoop(boolean useExtractor, MediaCodec codec, MediaExtractor extractor) {
        SmartLog.i("AudioCodec", "A segment of audio starts to be decoded.");
        // These are array buffer accessors, so a buffers-changed result below must refresh
        // outputBuffers.
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean outputDone = false;
        try {
            while (!outputDone) {
                if (!inputDone) {
                    // Waits at most 5000 microseconds for an input buffer; when none is free, the
                    // loop still polls output so the codec keeps draining.
                    int inputIndex = codec.dequeueInputBuffer(5000L);
                    if (inputIndex >= 0) {
                        ByteBuffer buffer = inputBuffers[inputIndex];
                        int sampleSize = useExtractor ? extractor.readSampleData(buffer, 0) : readSample(buffer);
                        if (sampleSize < 0) {
                            SmartLog.d("AudioCodec", "Saw input EOS.");
                            inputDone = true;
                            // End of input is sent as an empty buffer with the end-of-stream flag;
                            // no further input is queued after this.
                            codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            if (useExtractor) {
                                long presentationTimeUs = extractor.getSampleTime();
                                codec.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, 0);
                                extractor.advance();
                            } else {
                                // The stream path has no timestamps and queues -1 as the
                                // presentation time.
                                codec.queueInputBuffer(inputIndex, 0, sampleSize, -1, 0);
                            }
                        }
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(info, 5000L);
                if (outputIndex >= 0) {
                    // Config buffers carry no audio; continue also skips the end-of-stream check
                    // for that buffer.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        SmartLog.d("AudioCodec", "audio encoder: codec config buffer");
                        codec.releaseOutputBuffer(outputIndex, false);
                        continue;
                    }
                    if (info.size != 0) {
                        ByteBuffer outBuffer = outputBuffers[outputIndex];
                        ((Buffer) outBuffer).position(info.offset);
                        ((Buffer) outBuffer).limit(info.offset + info.size);
                        // Position and limit bound the copy to the valid region the codec
                        // reported.
                        byte[] pcmData = new byte[info.size];
                        outBuffer.get(pcmData);
                        // Stop is checked only when a non-empty buffer arrives; returning here
                        // still runs the finally block, so the codec is released and completion is
                        // reported.
                        if (stop) {
                            return true;
                        }
                        mListener.onFrameDecoded(new AudioFrame.Builder()
                            .copyFrom(mInput)
                            .setData(pcmData)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .build());
                    }
                    codec.releaseOutputBuffer(outputIndex, false);
                    // Only the output end-of-stream flag ends the loop, so queued input is drained
                    // before it exits.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        SmartLog.d("AudioCodec", "saw output EOS.");
                        outputDone = true;
                    }
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                    SmartLog.d("AudioCodec", "output buffers have changed.");
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    SmartLog.d("AudioCodec", "output format has changed to " + outputFormat);
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the codec or extractor ends decoding with false, which
            // run reports as error 203.
            SmartLog.e("AudioCodec", "startDecode gets an exception: " + e.getMessage());
            return false;
        } finally {
            // Runs on every exit, including stop and exceptions, so onDecodeComplete fires at the
            // end of each decodeLoop call.
            codec.stop();
            codec.release();
            if (useExtractor) {
                extractor.release();
            }
            mListener.onDecodeComplete(mInput.getTaskId());
        }
        return true;
    }
}
