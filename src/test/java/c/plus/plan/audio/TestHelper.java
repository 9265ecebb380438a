package c.plus.plan.audio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the granted storage permission, the main looper, the shown toast. */
final class TestHelper {

    private TestHelper() {
    }

    /** Mounts the external storage and grants the app access to it, as a device with a card would. */
    static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        // Runs the tasks due now without moving the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (utilcodex's ToastUtils shows it in a view of its own). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : findText(toast.getView());
    }

    /**
     * The search is depth-first, and the first TextView found gives the text.
     */
    private static String findText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going on, until the condition holds (work posts its results there). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 20 s of real time. Each round sleeps 20 ms so background threads can
        // progress, then moves the looper clock 50 ms so delayed posts run.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Starts the stand-in cloud service for a test, its files in the app's cache. */
    static com.huawei.hms.audioeditor.cloud.StandInCloudServer cloud() throws java.io.IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cloud");
        dir.mkdirs();
        return com.huawei.hms.audioeditor.cloud.StandInCloudServer.start(dir);
    }

    /** Runs the main looper for {@code ms} of clock time (layout passes and delayed posts). */
    static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Writes a 16-bit PCM WAV file of the samples (interleaved). */
    static File wav(File file, int rate, int channels, short[] samples) throws java.io.IOException {
        // The buffer holds a 44-byte header plus 2 bytes per sample. For example, 44100 samples
        // make 88200 data bytes and a RIFF size of 88236.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples.length * 2)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The byte rate is rate*channels*2 and the block align is channels*2, both for 16-bit
        // samples.
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) b.putShort(s);
        java.nio.file.Files.write(file.toPath(), b.array());
        return file;
    }

    /** {@code ms} of a 441 Hz sine at {@code amplitude}, mono at 44.1 kHz. */
    static short[] sine(int ms, int amplitude) {
        // 44100*ms is int arithmetic and overflows above ms = 48695. 441 Hz at 44.1 kHz is exactly
        // 100 samples per cycle.
        short[] s = new short[44100 * ms / 1000];
        for (int i = 0; i < s.length; i++) s[i] = (short) (amplitude * Math.sin(2 * Math.PI * 441 * i / 44100.0));
        return s;
    }

    /** Gives the name-asking dialog the screen shows (EditDialogFragment) a name and confirms it. */
    static void rename(androidx.fragment.app.FragmentActivity screen, String name) {
        // Idling first lets the pending dialog commit so the tag lookup finds it.
        idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("EditDialogFragment");
        ((android.widget.EditText) dialog.requireView().findViewById(R.id.et_name)).setText(name);
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
    }

    /** Hands the files to the PictureSelector listener the app registered, as the picker screen would. */
    static void pick(File... files) throws Exception {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        for (File file : files) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getPath());
            result.add(media);
        }
        // This calls the listener set by the last PictureSelector call, so the screen must have
        // opened the picker first.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Lets the next PictureSelector call through (it drops calls within 600 ms of the last, kept across tests). */
    static void allowPicker() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A negative time puts the last call at least 600 ms back whatever the clock reads.
        last.setLong(null, -1000);
    }
}
