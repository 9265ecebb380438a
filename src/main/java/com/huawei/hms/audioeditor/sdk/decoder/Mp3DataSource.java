/*
 * Exposes one AudioFrame's byte array as a MediaDataSource, so MediaPlayer can read the frame from
 * memory. The size is the array length, and reads are clamped to the end of the array. close only
 * logs.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.MediaDataSource;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.IOException;

public class Mp3DataSource extends MediaDataSource {
    private AudioFrame audio;
    public Mp3DataSource(AudioFrame audio) {
        this.audio = audio;
    }
    @Override
    public void close() throws IOException {
        SmartLog.i("MP3Segment", "close" );
    }

    @Override
    public long getSize() throws IOException {
        SmartLog.d("MP3Segment", "getSize" );
        return audio.getData().length;
    }

    @Override
    public int readAt(long mediaPlayerPos, byte[] mediaPlayerBuffer, int mediaPlayerBufferOffset, int mediaPlayerReadSize) throws IOException {
        if (mediaPlayerPos < audio.getData().length) {
            int index = (int)mediaPlayerPos;
            if (index + mediaPlayerReadSize > audio.getData().length) {
                // Shrinks the read so it stops at the end of the data. For example, with 100
                // bytes, position 90 and a request of 20, the size drops by 10 to 10 bytes.
                mediaPlayerReadSize -= index + mediaPlayerReadSize - audio.getData().length;
            }
            System.arraycopy(audio.getData(),index,mediaPlayerBuffer,mediaPlayerBufferOffset,mediaPlayerReadSize);
            return mediaPlayerReadSize;
        }
        // Positions at or past the end return -1, which MediaDataSource treats as end of stream.
        return -1;
    }
}
