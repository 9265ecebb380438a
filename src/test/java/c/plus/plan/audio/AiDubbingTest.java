/*
 * Robolectric tests for the AI dubbing screen, run against the cloud server that
 * TestHelper.cloud() starts. setUp reaches the screen from MainActivity's grid, just as a user
 * would, and captures every byte written to any AudioTrack. The tests compare those bytes with the
 * PCM the server returns for the same text, language and type, which spoken() fetches directly.
 * periodicNotification() fires the track's position event so the sentence highlighting can be
 * checked. tearDown removes the static listener, destroys the screen and stops the server.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.toastText;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioTrack;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.plus.plan.audio.ui.AiDubbingActivity;
import c.plus.plan.audio.ui.MainActivity;

import com.huawei.hms.audioeditor.cloud.StandInCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AiDubbingTest {

    private StandInCloudServer server;
    /**
     * Written by the audio data listener and read by the test thread, so both sides lock on it.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private AudioTrack track;
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (audioTrack, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
            // Remembers the last track that wrote, which is the one periodicNotification()
            // targets.
            track = audioTrack;
        }
    };
    private ActivityController<AiDubbingActivity> controller;
    private AiDubbingActivity screen;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        server = TestHelper.cloud();
        ShadowAudioTrack.addAudioDataListener(listener);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GridView) main.findViewById(R.id.gv)).getChildAt(4).performClick();
        TestHelper.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AiDubbingActivity.class, intent).setup();
        screen = controller.get();
        TextView style = screen.findViewById(R.id.style_text);
        // The voice label fills in once the screen has loaded its data, and the tests wait for
        // that.
        waitFor(() -> style.length() > 0);
    }

    @After
    public void tearDown() {
        // The listener is static state, so a later test would otherwise keep writing into this
        // instance.
        ShadowAudioTrack.removeAudioDataListener(listener);
        controller.pause().stop().destroy();
        server.stop();
    }

    /** The text of the row showing {@code text} in the latest dialog's list. */
    private static TextView row(int list, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(list);
        // The dialog's list gets child rows only after it is measured and laid out. Only rows that
        // fit in 1000 px can be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Language rows and style rows keep their text under different view ids.
            TextView row = rows.getChildAt(i).findViewById(list == R.id.language_rv ? R.id.dubbing_language
                    : R.id.ai_style);
            if (row.getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the row showing {@code text} in the latest dialog's list. */
    private static void pick(int list, String text) {
        ((View) row(list, text).getParent()).performClick();
    }

    /** The PCM the speech service sends for the request (frames: 8-byte header, then the payload). */
    private byte[] spoken(String text, String language, int type) throws IOException {
        // Sends the same request to the speech endpoint directly. The texts used here contain no
        // quotes or backslashes, so the JSON built by concatenation stays well formed.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url()
                + "/v1/audioeditor/gateway/ai/emotiontts").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"text\":\"" + text + "\",\"language\":\"" + language + "\",\"type\":" + type
                    + ",\"speed\":100,\"volume\":100}").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
            int more = 1;
            while (more != 0) {
                byte[] header = new byte[8];
                in.readFully(header);
                // The length is a 22-bit value made of header[1], header[2] and the top 6 bits of
                // header[3]. The low 2 bits of header[3] say whether more frames follow. For
                // example, header bytes 1 to 3 of 0, 2 and 129 give 128 + 32 = 160 bytes with more
                // = 1. Bytes 0 and 4 to 7 are read but not used.
                int len = ((header[1] & 255) << 14) | ((header[2] & 255) << 6) | ((header[3] & 255) >> 2);
                more = header[3] & 3;
                byte[] payload = new byte[len];
                in.readFully(payload);
                pcm.write(payload);
            }
        }
        return pcm.toByteArray();
    }

    private byte[] played() {
        synchronized (played) {
            return played.toByteArray();
        }
    }

    /** Posts the track's periodic position event, as the platform's audio service does while it plays. */
    private void periodicNotification() {
        // Only works after some write has set track.
        ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
                ClassParameter.from(Object.class, new WeakReference<>(track)), ClassParameter.from(int.class, 4),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, null));
        // Runs the handler that receives the posted event.
        TestHelper.idle();
    }

    @Test
    public void speaksInTheChosenVoiceAndQueues() throws Exception {
        // The default voice, before anything is picked.
        assertEquals(screen.getString(R.string.female_zh), ((TextView) screen.findViewById(R.id.style_text)).getText());
        screen.findViewById(R.id.rl_language).performClick();
        pick(R.id.language_rv, "English");
        screen.findViewById(R.id.rl_style).performClick();
        pick(R.id.dubbing_style_rv, screen.getString(R.string.male_en));
        // the lists show the picked rows selected
        screen.findViewById(R.id.rl_language).performClick();
        assertTrue(row(R.id.language_rv, "English").isSelected());
        assertFalse(row(R.id.language_rv, "Chinese").isSelected());
        // Closes the list so the next click opens a fresh dialog.
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.rl_style).performClick();
        assertTrue(row(R.id.dubbing_style_rv, screen.getString(R.string.male_en)).isSelected());
        assertFalse(row(R.id.dubbing_style_rv, screen.getString(R.string.female_en)).isSelected());
        ShadowDialog.getLatestDialog().dismiss();

        EditText text = screen.findViewById(R.id.edit_text);
        text.setText("Hello there. Good morning.");
        screen.findViewById(R.id.btn_play).performClick();
        // The test expects the English male voice to match this language and type. The defaults
        // used in the pause test are "chinese" and 1.
        byte[] expected = spoken("Hello there. Good morning.", "english", 4);
        waitFor(() -> played().length >= expected.length);
        // Extra frames after the data arrives would show up as a size mismatch if anything beyond
        // the expected audio played.
        TestHelper.frames(300);
        assertArrayEquals(expected, played());

        // progress per sentence as the track reaches each one
        periodicNotification();
        assertEquals(0, text.getSelectionStart());
        assertEquals(12, text.getSelectionEnd());
        periodicNotification();
        assertEquals(12, text.getSelectionStart());
        assertEquals(26, text.getSelectionEnd());

        // add queues after what played; clear mode speaks too
        text.setText("Goodbye.");
        screen.findViewById(R.id.btn_add).performClick();
        byte[] goodbye = spoken("Goodbye.", "english", 4);
        // Add queues "Goodbye." after the audio already played.
        waitFor(() -> played().length >= expected.length + goodbye.length);
        TestHelper.frames(300);
        screen.findViewById(R.id.rl_mode).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_mode).performClick();
        assertEquals(screen.getString(R.string.clear_mode), ((TextView) screen.findViewById(R.id.mode_text)).getText());
        // The text is still "Goodbye.", so clear mode plays it once more. The expected stream is
        // therefore expected + goodbye + goodbye.
        screen.findViewById(R.id.btn_play).performClick();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(expected);
        all.write(goodbye);
        all.write(goodbye);
        waitFor(() -> played().length >= all.size());
        TestHelper.frames(300);
        assertArrayEquals(all.toByteArray(), played());
    }

    @Test
    public void pauseHoldsThePlayingTaskAndStopDropsIt() throws Exception {
        ((EditText) screen.findViewById(R.id.edit_text)).setText("Hello there. Good morning.");
        byte[] expected = spoken("Hello there. Good morning.", "chinese", 1);
        screen.findViewById(R.id.btn_play).performClick();
        // A pause right after play must hold the task. Even after 1.5 s of real time, nothing is
        // written.
        screen.findViewById(R.id.btn_pause).performClick();
        Thread.sleep(1500);
        TestHelper.frames(300);
        assertEquals(0, played().length);
        // A second pause click resumes, and the whole text plays.
        screen.findViewById(R.id.btn_pause).performClick();
        waitFor(() -> played().length >= expected.length);
        TestHelper.frames(300);
        assertArrayEquals(expected, played());

        screen.findViewById(R.id.btn_play).performClick();
        // Stop right after play drops the task, so the byte count stays at one utterance.
        screen.findViewById(R.id.btn_stop).performClick();
        Thread.sleep(1500);
        TestHelper.frames(300);
        assertEquals(expected.length, played().length);
    }

    @Test
    public void emptyTextAndLostServiceShowTheirMessages() throws Exception {
        screen.findViewById(R.id.btn_play).performClick();
        TestHelper.idle();
        assertEquals(screen.getString(R.string.please_enter_text), toastText());

        // With the server down, a non-empty text must produce the text_to_audio_error_8 message.
        server.stop();
        // Clears the earlier toast so waitFor sees only the new one.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.edit_text)).setText("你好。");
        screen.findViewById(R.id.btn_play).performClick();
        waitFor(() -> toastText() != null);
        assertEquals(screen.getString(R.string.text_to_audio_error_8), toastText());
    }
}
