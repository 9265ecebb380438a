package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.toastText;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Switch;

import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.ui.SpaceRenderActivity;
import c.plus.plan.audio.ui.view.SpaceRenderPositionView;
import c.plus.plan.audio.utils.FileUtils;

import com.huawei.hms.audioeditor.cloud.StandInCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SpaceRenderTest {

    private StandInCloudServer server;
    private SpaceRenderActivity screen;
    private File input;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        server = TestHelper.cloud();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GridView) main.findViewById(R.id.gv)).getChildAt(6).performClick();
        TestHelper.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(SpaceRenderActivity.class, intent).setup().get();
        // sine(1000, 8000) yields 44100 samples. With one channel the file holds a 44-byte header
        // and 88200 data bytes.
        input = TestHelper.wav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.wav"), 44100, 1,
                TestHelper.sine(1000, 8000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pick() throws Exception {
        // The picker gate is reset before the click, because a click less than 600 ms after an
        // earlier test's click would be dropped.
        TestHelper.allowPicker();
        screen.findViewById(R.id.choice_file).performClick();
        TestHelper.pick(input);
        TestHelper.idle();
    }

    /** Energy of the left and right channel in [from, to) of the output's frames. */
    private static double[] energy(File wav, double from, double to) throws Exception {
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // This assumes a 44-byte header and 16-bit stereo, so one frame is 4 bytes. For example,
        // 176400 data bytes give 44100 frames. With from 0.1 and to 0.4, the loop covers frames
        // 4410 to 17639.
        int frames = (data.capacity() - 44) / 4;
        double[] e = new double[2];
        for (int f = (int) (frames * from); f < (int) (frames * to); f++) {
            for (int c = 0; c < 2; c++) {
                double s = data.getShort(44 + f * 4 + c * 2);
                e[c] += s * s;
            }
        }
        return e;
    }

    private File renderTo(String mode) throws Exception {
        // The toast is cleared first, so the wait below cannot be satisfied by a toast from an
        // earlier step.
        ShadowToast.reset();
        screen.findViewById(R.id.start_rendering).performClick();
        // The file name is the input's base name, then the mode, then ".wav", in the app's audio
        // path. The success toast must name exactly that path.
        File out = new File(FileUtils.getAudioPath(), "tone_" + mode + ".wav");
        waitFor(() -> toastText() != null);
        assertEquals(screen.getString(R.string.suc) + ": " + out.getPath(), toastText());
        return out;
    }

    @Test
    public void rendersAPositionARotationAndAnExtension() throws Exception {
        pick();
        ((Switch) screen.findViewById(R.id.switch_fixed_positioning)).setChecked(true);
        ((SpaceRenderPositionView) screen.findViewById(R.id.render_front)).setPoint(-1, 0);
        ((SpaceRenderPositionView) screen.findViewById(R.id.render_top)).setPoint(-1, 0);
        // Fixed positioning with both views at (-1, 0) must put the tone on the left. The left
        // channel's energy has to be more than ten times the right's.
        File position = renderTo("position");
        double[] left = energy(position, 0, 1);
        assertTrue("left " + left[0] + " right " + left[1], left[0] > 10 * left[1]);

        // the same file in the same mode again: it asks for a name and renders under it
        ShadowToast.reset();
        screen.findViewById(R.id.start_rendering).performClick();
        waitFor(() -> screen.getString(R.string.file_exists).equals(toastText()));
        TestHelper.rename(screen, "again");
        waitFor(() -> toastText().startsWith(screen.getString(R.string.suc)));
        // Byte equality shows that the renamed render is the same audio as the first one, saved
        // under a new name.
        assertArrayEquals(Files.readAllBytes(position.toPath()),
                Files.readAllBytes(new File(FileUtils.getAudioPath(), "again.wav").toPath()));

        ((Switch) screen.findViewById(R.id.switch_dt)).setChecked(true);
        // Turning on rotation turns fixed positioning off, so the two modes never stay on
        // together.
        assertFalse(((Switch) screen.findViewById(R.id.switch_fixed_positioning)).isChecked());
        ((SpaceRenderPositionView) screen.findViewById(R.id.render_top_1)).setPoint(0, 1);
        ((SeekBar) screen.findViewById(R.id.sb_1)).setProgress(1);
        // The energy is measured over 10–40% and 60–90% of the file. Each span must favour one
        // side: right first, then left.
        File rotation = renderTo("rotation");
        double[] firstQuarter = energy(rotation, 0.1, 0.4);
        double[] thirdQuarter = energy(rotation, 0.6, 0.9);
        assertTrue("moves right", firstQuarter[1] > firstQuarter[0]);
        assertTrue("then left", thirdQuarter[0] > thirdQuarter[1]);

        ((Switch) screen.findViewById(R.id.switch_kz)).setChecked(true);
        ((SeekBar) screen.findViewById(R.id.sb_2)).setProgress(100);
        ((SeekBar) screen.findViewById(R.id.sb_3)).setProgress(180);
        // In extension mode the channels may not come out equal. Their energies must differ by
        // more than 5% of the left's.
        double[] wide = energy(renderTo("extension"), 0, 1);
        assertTrue(Math.abs(wide[0] - wide[1]) > 0.05 * wide[0]);
        // After the three renders, the model file must exist under the app's files directory.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "models/imedia_vr_hrtf.bin").isFile());
    }

    @Test
    public void needsAFileAndCancelStopsARender() throws Exception {
        screen.findViewById(R.id.start_rendering).performClick();
        // With nothing picked, the refusal toast is shown at once, so no waitFor is needed.
        assertEquals(screen.getString(R.string.select_none_audio), toastText());
        // The input is overwritten as stereo. sine(30000, 5000) gives 1323000 samples, which as
        // two interleaved channels make 661500 frames, or 15 s. That keeps the render running when
        // cancel is clicked.
        input = TestHelper.wav(input, 44100, 2, TestHelper.sine(30000, 5000));
        pick();
        ((Switch) screen.findViewById(R.id.switch_kz)).setChecked(true);
        ShadowToast.reset();
        screen.findViewById(R.id.start_rendering).performClick();
        // Cancel comes straight after start. The screen must report the cancel and must not leave
        // tone_extension.wav behind.
        screen.findViewById(R.id.cancel).performClick();
        waitFor(() -> toastText() != null);
        assertEquals(screen.getString(R.string.cancel), toastText());
        assertFalse(new File(FileUtils.getAudioPath(), "tone_extension.wav").exists());
    }
}
