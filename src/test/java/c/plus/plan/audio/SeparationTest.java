/*
 * Tests stem separation on the file screen, both on the device and through the server from
 * TestHelper.cloud(). setUp builds song.wav so that both channels share one tone and carry a
 * second tone in opposite phase. It then opens the screen and picks the file. left decodes an
 * output's first channel, and likeness scores how closely that channel follows a reference tone.
 * Outputs are named from the input and the stem, such as song_vocals.wav or song_cloud_accomp.mp3.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.toastText;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import c.plus.plan.audio.ui.FileApiActivity;
import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.utils.FileUtils;

import com.huawei.hms.audioeditor.cloud.StandInCloudServer;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec;
import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SeparationTest {

    private StandInCloudServer server;
    private FileApiActivity screen;
    /**
     * Tone that both channels share; the vocals outputs are checked against it.
     */
    private short[] centre;
    /**
     * 1,000 Hz tone at amplitude 3,000, added on the left and subtracted on the right. The cloud
     * accompaniment is checked against it.
     */
    private short[] side;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        server = TestHelper.cloud();
        centre = TestHelper.sine(500, 6000);
        side = new short[centre.length];
        for (int i = 0; i < side.length; i++) side[i] = (short) (3000 * Math.sin(2 * Math.PI * 1000 * i / 44100.0));
        // Interleaved stereo in which side moves each channel by at most 3,000 either way from
        // centre.
        short[] stereo = new short[centre.length * 2];
        for (int i = 0; i < centre.length; i++) {
            stereo[2 * i] = (short) (centre[i] + side[i]);
            stereo[2 * i + 1] = (short) (centre[i] - side[i]);
        }
        File input = TestHelper.wav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.wav"), 44100, 2,
                stereo);
        screen = open();
        TestHelper.allowPicker();
        screen.findViewById(R.id.choice_file).performClick();
        TestHelper.pick(input);
        TestHelper.idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FileApiActivity open() throws Exception {
        TestHelper.allowPicker();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GridView) main.findViewById(R.id.gv)).getChildAt(3).performClick();
        TestHelper.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FileApiActivity.class, intent).setup().get();
    }

    /**
     * Decodes the whole file and keeps every even-indexed sample, which is the left channel of
     * interleaved stereo.
     */
    private static short[] left(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioCodec.decode(file.getPath(), new AudioCodec.Sink() {
            public void format(int sampleRate, int channels) {
            }

            public boolean pcm(byte[] data, int progress) {
                out.write(data, 0, data.length);
                return true;
            }
        });
        short[] stereo = new PcmConverter().bytesToShorts(out.toByteArray());
        short[] left = new short[stereo.length / 2];
        for (int i = 0; i < left.length; i++) left[i] = stereo[2 * i];
        return left;
    }

    /** How much of {@code expected} the signal holds (normalised correlation at the best shift up to 3000). */
    private static double likeness(short[] signal, short[] expected) {
        // For each delay from 0 to 3,000 samples, correlates signal with expected over expected's
        // indexes 5,000 to 14,999, normalised by both energies. The + 1 keeps silence from
        // dividing by zero. A scaled, delayed copy scores near 1: if signal[i + s] = 0.5 *
        // expected[i], then dot = 0.5b and a = 0.25b, so dot / sqrt(a * b) = 1. Only positive
        // matches count, since best starts at 0.
        double best = 0;
        for (int shift = 0; shift <= 3000 && shift < signal.length; shift += 1) {
            double dot = 0, a = 0, b = 0;
            // Stops early when the shifted index would run past the end of signal.
            for (int i = 5000; i < 15000 && i + shift < signal.length; i++) {
                dot += signal[i + shift] * (double) expected[i];
                a += signal[i + shift] * (double) signal[i + shift];
                b += expected[i] * (double) expected[i];
            }
            best = Math.max(best, dot / Math.sqrt(a * b + 1));
        }
        return best;
    }

    private String waitToast(String prefix) throws InterruptedException {
        // Waits for a toast with the given prefix and returns its full text.
        waitFor(() -> toastText() != null && toastText().startsWith(prefix));
        return toastText();
    }

    @Test
    public void onDeviceSeparationWritesEachCheckedStem() throws Exception {
        ((CheckBox) screen.findViewById(R.id.rbVocals)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.rbPiano)).setChecked(true);
        screen.findViewById(R.id.begin_vocals_devide).performClick();
        // Two stems are checked, so the success toast ends in 2.
        assertEquals(screen.getString(R.string.separat_success) + ": 2", waitToast(screen.getString(R.string.separat_success)));
        short[] vocals = left(new File(FileUtils.getAudioPath(), "song_vocals.wav"));
        assertEquals(centre.length, vocals.length);
        // The vocals stem keeps the input length and follows the centre tone almost exactly.
        assertTrue(likeness(vocals, centre) > 0.99);
        assertTrue(new File(FileUtils.getAudioPath(), "song_piano.wav").isFile());
        // The on-device run leaves its model file under the app's files folder.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "models/separation_vocals_onnx.ms").isFile());

        ShadowToast.reset();
        ((CheckBox) screen.findViewById(R.id.rbVocals)).setChecked(false);
        ((CheckBox) screen.findViewById(R.id.rbPiano)).setChecked(false);
        screen.findViewById(R.id.begin_vocals_devide).performClick();
        // With no stem checked, the run fails with code 2008.
        assertEquals(screen.getString(R.string.separat_fail) + ": 2008", waitToast(screen.getString(R.string.separat_fail)));

        // an 8 kHz mono file: the guitar stem (80 Hz-5 kHz) follows its 400 Hz tone, unclipped
        short[] low = new short[8000];
        // 400 Hz at 8 kHz gives 20 samples per period.
        for (int i = 0; i < low.length; i++) low[i] = (short) (6000 * Math.sin(2 * Math.PI * 400 * i / 8000.0));
        TestHelper.allowPicker();
        screen.findViewById(R.id.choice_file).performClick();
        TestHelper.pick(TestHelper.wav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "low.wav"), 8000, 1,
                low));
        TestHelper.idle();
        ShadowToast.reset();
        ((CheckBox) screen.findViewById(R.id.rbGuitar)).setChecked(true);
        screen.findViewById(R.id.begin_vocals_devide).performClick();
        waitToast(screen.getString(R.string.separat_success));
        short[] guitar = left(new File(FileUtils.getAudioPath(), "low_aguitar.wav"));
        assertTrue(likeness(guitar, low) > 0.99);
        // Every output sample must stay below 7,000, a margin of 1,000 over the 6,000 input
        // amplitude.
        for (short sample : guitar) assertTrue(Math.abs(sample) < 7000);
    }

    @Test
    public void cloudSeparationListsTypesAndDownloadsTheCheckedStems() throws Exception {
        LinearLayout types = screen.findViewById(R.id.group_divider);
        // Waits until five type checkboxes are listed, then checks the first two.
        waitFor(() -> types.getChildCount() == 5);
        ((CheckBox) types.getChildAt(0)).setChecked(true);
        ((CheckBox) types.getChildAt(1)).setChecked(true);
        screen.findViewById(R.id.begin_devide).performClick();
        assertEquals(screen.getString(R.string.separat_success) + ": 2", waitToast(screen.getString(R.string.separat_success)));
        short[] accomp = left(new File(FileUtils.getAudioPath(), "song_cloud_accomp.mp3"));
        // The left channel carried centre + side, so the accompaniment's left channel must follow
        // side.
        assertTrue("accompaniment is the side", likeness(accomp, side) > 0.9);
        assertTrue(likeness(left(new File(FileUtils.getAudioPath(), "song_cloud_vocals.mp3")), centre) > 0.9);
    }

    @Test
    public void cancelStopsTheCloudTaskAndNoServerIsAnError() throws Exception {
        LinearLayout types = screen.findViewById(R.id.group_divider);
        waitFor(() -> types.getChildCount() == 5);
        ((CheckBox) types.getChildAt(0)).setChecked(true);
        screen.findViewById(R.id.begin_devide).performClick();
        // Cancel is pressed straight after begin, and its toast is read without waiting.
        screen.findViewById(R.id.cancel).performClick();
        assertEquals(screen.getString(R.string.cancel), toastText());
        // Runs 5,000 frames before checking, so a task that was not stopped would have had time to
        // write its vocals file.
        TestHelper.frames(5000);
        assertFalse(new File(FileUtils.getAudioPath(), "song_cloud_vocals.mp3").exists());

        server.stop();
        ShadowToast.reset();
        open();
        // A fresh screen opened while the server is stopped shows the failure toast with code
        // 4004.
        assertEquals(screen.getString(R.string.separat_fail) + ": 4004", waitToast(screen.getString(R.string.separat_fail)));
        System.setProperty(GrsUtils.SETTING, "");
    }
}
