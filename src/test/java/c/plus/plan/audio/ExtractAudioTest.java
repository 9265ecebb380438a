/*
 * Tests extracting audio from a video into My audio. extract allows the picker, taps the third
 * tile of the main grid, hands it the file and runs frames. The results are read through
 * AudioDatabase rows, the output folder and WaveFileParser. media copies a test resource from
 * /media/ into the cache folder so it has a real file path. The last test calls HAEAudioExpansion
 * directly so it can cancel while the extraction runs.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.frames;
import static c.plus.plan.audio.TestHelper.toastText;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import c.plus.plan.audio.db.AudioDatabase;
import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.utils.FileUtils;

import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.operations.WaveFileParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioTest {

    private MainActivity main;
    private AudioDatabase db;

    @Before
    public void setUp() {
        TestHelper.grantStorage();
        main = Robolectric.setupActivity(MainActivity.class);
        db = new AudioDatabase(RuntimeEnvironment.getApplication());
    }

    /** Taps "Extract audio" and picks the file, as the picker screen would hand it back. */
    private void extract(File picked) throws Exception {
        TestHelper.allowPicker();
        ((GridView) main.findViewById(R.id.gv)).getChildAt(2).performClick();
        TestHelper.idle();
        TestHelper.pick(picked);
        frames(300);
    }

    private static File media(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = ExtractAudioTest.class.getResourceAsStream("/media/" + name)) {
            // REPLACE_EXISTING lets a second call copy the same resource again. A resource that
            // cannot be found gives a null stream and this call fails.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static void waitForIdle(long ms) throws InterruptedException {
        // A fixed wait then idle, used where there is no condition to poll for.
        Thread.sleep(ms);
        TestHelper.idle();
    }

    @Test
    public void extractsTheAudioTrackIntoMyAudio() throws Exception {
        File video = media("video.mp4");
        extract(video);
        waitFor(() -> db.selectAll().size() == 1);
        assertEquals(main.getString(R.string.extract_success), toastText());
        // The output takes the video's base name with a .wav extension.
        File out = new File(FileUtils.getAudioPath(), "video.wav");
        assertEquals(out.getPath(), db.selectAll().get(0).getFilePath());
        WaveFileParser wav = new WaveFileParser(out.getPath());
        assertEquals(44100, wav.getSampleRate());
        assertEquals(1, wav.getChannelCount());
        // Data length over byte rate gives ms: 88200 bytes at 88200 bytes/s, which is 44100 Hz
        // mono 16-bit, make 1000 ms.
        long ms = wav.getDataLength() * 1000 / wav.getByteRate();
        assertTrue("duration " + ms, ms >= 1000 && ms < 1100);
        byte[] data = Files.readAllBytes(out.toPath());
        int peak = 0;
        // Scans from 8820 bytes past the header (0.1 s) to 44100 bytes (0.5 s), reading
        // little-endian 16-bit samples.
        for (int i = 44 + 8820; i + 1 < 44 + 44100; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8))));
        }
        assertTrue("peak " + peak, peak > 2000);

        // A second extraction under the same name must show the file_exists toast and open a
        // rename dialog on the activity.
        extract(video);
        waitForIdle(300);
        assertEquals(main.getString(R.string.file_exists), toastText());
        DialogFragment rename = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("EditDialogFragment");
        ((EditText) rename.requireView().findViewById(R.id.et_name)).setText("again");
        rename.requireView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the new name saves a second record and writes again.wav.
        waitFor(() -> db.selectAll().size() == 2);
        assertTrue(new File(FileUtils.getAudioPath(), "again.wav").isFile());
    }

    @Test
    public void aVideoWithoutAudioOrAnotherFileFails() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        Files.write(text.toPath(), "not a video".getBytes());
        // A video with no audio track and a text file named .mp4 must both fail the same way.
        for (File input : new File[] {media("silent.mp4"), text}) {
            extract(input);
            waitFor(() -> main.getString(R.string.extract_fail).equals(toastText()));
            // The toast is cleared so the next pass cannot match the previous failure toast.
            org.robolectric.shadows.ShadowToast.reset();
        }
        // Neither failure leaves a record or a file behind.
        assertEquals(0, db.selectAll().size());
        assertEquals(0, new File(FileUtils.getAudioPath()).list().length);
    }

    @Test
    public void cancelStopsARunningExtraction() throws Exception {
        File out = new File(FileUtils.getAudioPath(), "cancelled.wav");
        // Whichever callback fires completes the future with a word for the outcome.
        java.util.concurrent.CompletableFuture<String> end = new java.util.concurrent.CompletableFuture<>();
        HAEAudioExpansion.getInstance().extractAudio(main, media("video.mp4").getPath(), FileUtils.getAudioPath(),
                "cancelled", new AudioExtractCallBack() {
                    public void onSuccess(String path) { end.complete("success"); }
                    public void onFail(int code) { end.complete("fail " + code); }
                    public void onProgress(int progress) { }
                    public void onCancel() { end.complete("cancel"); }
                });
        // Cancel is sent straight after starting, while the extraction is still running.
        HAEAudioExpansion.getInstance().cancelExtractAudio();
        // get throws TimeoutException if no callback arrives within 10 s.
        assertEquals("cancel", end.get(10, java.util.concurrent.TimeUnit.SECONDS));
        // A cancelled extraction must leave no partial output file.
        assertFalse(out.exists());
    }
}
