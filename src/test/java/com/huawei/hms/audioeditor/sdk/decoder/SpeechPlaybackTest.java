/*
 * Tests of the dubbing playback layer without a screen. The first test feeds one PCM frame to an
 * AudioPlayer and counts the bytes that reach Robolectric's AudioTrack. The second test drives a
 * PlayerCallback into a SpeechSynthesisController whose listener is a recording proxy.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dubbing player and controller beneath the dubbing screen. */
@RunWith(RobolectricTestRunner.class)
public class SpeechPlaybackTest {

    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * The player writes from its own thread, so appends and reads of the buffer share one lock.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    @After
    public void tearDown() {
        // The listener registry is static, so leaving it registered would collect audio from later
        // tests.
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void playerPlaysAFrameThatNothingFollows() throws Exception {
        ShadowAudioTrack.addAudioDataListener(listener);
        // 3200 bytes of 16-bit mono at 16 kHz is 1600 samples, or 100 ms.
        AudioFrame frame = new AudioFrame.Builder().setTaskId("t").setData(new byte[3200]).setRangeStart(3).setRangeEnd(9)
                .build();
        assertEquals(9, frame.getRangeEnd());
        // copyFrom carries the range start over when only the end is changed.
        assertEquals(3, new AudioFrame.Builder().copyFrom(frame).setRangeEnd(8).build().getRangeStart());
        AudioPlayer player = new AudioPlayer(new PlayerSetting().setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(16000).setChannelConfig(AudioFormat.CHANNEL_OUT_MONO).setPlayMode(AudioTrack.MODE_STREAM)
                .setStreamType(AudioManager.STREAM_MUSIC));
        player.start();
        player.inputFrame(frame);
        // Polling for up to 10 s: the single frame, with none after it, must still be played in
        // full.
        long end = System.nanoTime() + 10_000_000_000L;
        while (size() < 3200 && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        assertEquals(3200, size());
    }

    private int size() {
        synchronized (played) {
            return played.size();
        }
    }

    @Test
    public void playbackEventsReachTheListenerAndOfflineControllerServesNoSpeakers() {
        List<String> events = new ArrayList<>();
        SpeechSynthesisController offline = new SpeechSynthesisController((SpeechSynthesisController.SpeechListener)
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {SpeechSynthesisController.SpeechListener.class},
                        (proxy, method, args) -> {
                            events.add(method.getName() + " " + args[0]);
                            return null;
                        }),
                new HAEAiDubbingConfig(), true);
        PlayerCallback player = new PlayerCallback(offline);
        player.onStart("t");
        player.onPause("t");
        assertEquals(Arrays.asList("onSynthesisStart t", "onPause t"), events);

        // This controller returns no languages and no speakers. updateConfig is then only required
        // not to throw.
        assertTrue(offline.getLanguages().isEmpty());
        assertTrue(offline.getSpeakersByLanguage("chinese").isEmpty());
        offline.updateConfig(new HAEAiDubbingConfig().setSpeed(150));
    }
}
