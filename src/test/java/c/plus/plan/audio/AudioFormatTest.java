/*
 * Drives the audio format screen from main-menu tap to converted file. setUp opens the screen by
 * tapping the first grid tile and builds AudioFormatActivity from the recorded intent. Each test
 * picks generated WAV files, checks a format radio button and presses transfer. It then reads each
 * row's status text and decodes the written file with AudioCodec to measure its length. rows holds
 * the list whose children are read by position.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.toastText;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.ui.AudioFormatActivity;
import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.utils.FileUtils;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AudioFormatTest {

    private AudioFormatActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        TestHelper.allowPicker();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GridView) main.findViewById(R.id.gv)).getChildAt(0).performClick();
        TestHelper.idle();
        // The click only records the intent, so it is read from the application's shadow and the
        // screen is built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioFormatActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(AudioFormatActivity.class, intent).setup().get();
        rows = screen.findViewById(R.id.recycler_view_fragment_audio_format);
    }

    private static File input(String name, int rate, int channels, int ms) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // One.wav (44100 Hz, mono, 1000 ms) passes 1000; two.wav (22050 Hz, stereo, 500 ms) passes
        // 500*2*22050/44100 = 500. The product is an int and overflows past about 24 s of 44.1 kHz
        // stereo.
        return TestHelper.wav(new File(dir, name), rate, channels, TestHelper.sine(ms * channels * rate / 44100, 8000));
    }

    /**
     * getChildAt only sees rows that are laid out, and it returns null past the last one.
     */
    private String status(int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.status_recycler_view_layout_audio_format_item))
                .getText().toString();
    }

    /**
     * The tests check the output extension for each radio: button 3 gives .flac, 1 gives .mp3 and
     * 4 gives .m4a.
     */
    private void convert(int radio) {
        screen.findViewById(radio).performClick();
        screen.findViewById(R.id.transfer_fragment_audio_format).performClick();
    }

    /** Decoded length in ms of an audio file. */
    private static long decodedMs(File file) throws IOException {
        // Slot 0 counts frames, slot 1 holds the sample rate and slot 2 the channel count. The
        // count starts at 1 so pcm never divides by zero. An array is used because the anonymous
        // sink can only capture effectively final locals.
        long[] frames = {0, 0, 1};
        AudioCodec.decode(file.getPath(), new AudioCodec.Sink() {
            public void format(int sampleRate, int channels) {
                frames[1] = sampleRate;
                frames[2] = channels;
            }

            public boolean pcm(byte[] data, int progress) {
                // Bytes divided by 2 for 16-bit samples, then by channels, give frames: 400 stereo
                // bytes make 100 frames.
                frames[0] += data.length / 2 / frames[2];
                return true;
            }
        });
        // 44100 frames at 44100 Hz give 1000 ms. If format is never called, the rate stays 0 and
        // this throws ArithmeticException.
        return frames[0] * 1000 / frames[1];
    }

    @Test
    public void convertsTwoFilesToFlac() throws Exception {
        TestHelper.pick(input("one.wav", 44100, 1, 1000), input("two.wav", 22050, 2, 500));
        TestHelper.idle();
        assertTrue(((TextView) screen.findViewById(R.id.path_fragment_audio_format)).getText().toString()
                .contains(FileUtils.getAudioPath()));
        convert(R.id.radio_button_3_fragment_audio_format);
        // The end of the whole batch is detected only by the toast text.
        waitFor(() -> screen.getString(R.string.audio_format_transfer_toast).equals(toastText()));
        assertEquals(screen.getString(R.string.suc), status(0));
        assertEquals(screen.getString(R.string.suc), status(1));
        // FLAC must keep each length exactly: 1000 ms and 500 ms.
        assertEquals(1000, decodedMs(new File(FileUtils.getAudioPath(), "one.flac")));
        assertEquals(500, decodedMs(new File(FileUtils.getAudioPath(), "two.flac")));
    }

    @Test
    public void mp3KeepsTheDurationAndM4aFails() throws Exception {
        TestHelper.pick(input("one.wav", 44100, 1, 1000));
        TestHelper.idle();
        convert(R.id.radio_button_1_fragment_audio_format);
        waitFor(() -> screen.getString(R.string.suc).equals(status(0)));
        long ms = decodedMs(new File(FileUtils.getAudioPath(), "one.mp3"));
        // MP3 framing can add a little length, so anything from 1000 to 1099 ms is accepted.
        assertTrue("mp3 of " + ms + " ms", ms >= 1000 && ms < 1100);

        TestHelper.frames(1000);
        convert(R.id.radio_button_4_fragment_audio_format);
        waitFor(() -> screen.getString(R.string.fail).equals(status(0)));
        // A failed conversion must leave no output file behind.
        assertFalse(new File(FileUtils.getAudioPath(), "one.m4a").exists());
    }

    @Test
    public void transferNeedsAFileAndAFormat() throws Exception {
        // With no file picked, a checked format still gets the no-audio toast.
        convert(R.id.radio_button_2_fragment_audio_format);
        assertEquals(screen.getString(R.string.select_none_audio), toastText());
        TestHelper.pick(input("one.wav", 44100, 1, 100));
        TestHelper.idle();
        ((android.widget.RadioGroup) screen.findViewById(R.id.radio_group_fragment_audio_format)).clearCheck();
        screen.findViewById(R.id.transfer_fragment_audio_format).performClick();
        assertEquals(screen.getString(R.string.not_select_type), toastText());
        // The test expects tapping the only row to deselect it, so the next transfer again reports
        // no audio selected.
        rows.getChildAt(0).performClick();
        convert(R.id.radio_button_2_fragment_audio_format);
        assertEquals(screen.getString(R.string.select_none_audio), toastText());
    }
}
