/*
 * Drives the file-effect screen end to end under Robolectric and measures the audio the effects
 * write. setUp opens the screen through the main grid's fourth item and writes voice.wav as a mono
 * 44.1 kHz clip. pickInput selects that file. runEffect presses one begin button and decodes the
 * output, which is named after the input. difference, level and peak then compare that output with
 * the input. The last test calls the SDK's stream classes directly, without the screen. Tests that
 * need other audio rewrite the same voice.wav before picking it.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.toastText;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import c.plus.plan.audio.ui.FileApiActivity;
import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.utils.FileUtils;

import com.huawei.hms.audioeditor.sdk.AudioParameters;
import com.huawei.hms.audioeditor.sdk.HAEEqualizerStream;
import com.huawei.hms.audioeditor.sdk.HAENoiseReductionStream;
import com.huawei.hms.audioeditor.sdk.HAESceneStream;
import com.huawei.hms.audioeditor.sdk.HAESoundFieldStream;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileApiTest {

    /**
     * Built fresh for each test from the intent that the grid click starts, so each test begins
     * with the screen's initial choices.
     */
    private FileApiActivity screen;
    /**
     * Written in setUp. A test may overwrite it with other samples, but the name stays voice.wav,
     * and that name fixes the voice_<suffix>.wav output names.
     */
    private File input;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        TestHelper.allowPicker();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GridView) main.findViewById(R.id.gv)).getChildAt(3).performClick();
        TestHelper.idle();
        // Robolectric records the started intent rather than launching the activity, so the screen
        // is built from that intent with the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(FileApiActivity.class, intent).setup().get();
        // The rate must stay 44.1 kHz, because level and peak turn sample indexes into time at
        // that rate.
        input = TestHelper.wav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.wav"), 44100, 1,
                speechLike(44100 / 2));
    }

    /** A 441 Hz tone with a quiet hiss before and after it. */
    private static short[] speechLike(int n) {
        // Integer arithmetic: n = 22050 passes 500, n = 4410 passes 100 and n = 44100 passes 1000.
        short[] tone = TestHelper.sine(n * 1000 / 44100, 8000);
        // The fixed seed makes the hiss, and so every measured difference, the same on each run.
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < tone.length; i++) {
            // The first and last quarter become Gaussian hiss with a standard deviation of 300,
            // and the tone stays only in the middle half. For 1,000 samples, indexes 0-249 and
            // 751-999 are replaced.
            if (i < tone.length / 4 || i > tone.length * 3 / 4) tone[i] = (short) (random.nextGaussian() * 300);
        }
        return tone;
    }

    private void pickInput() throws Exception {
        screen.findViewById(R.id.choice_file).performClick();
        TestHelper.pick(input);
        TestHelper.idle();
    }

    /**
     * Collects every PCM chunk the codec hands to the sink and converts the whole buffer to 16-bit
     * samples. The reported rate and channel count are ignored, so two-channel output comes back
     * interleaved.
     */
    private static short[] decode(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioCodec.decode(file.getPath(), new AudioCodec.Sink() {
            public void format(int sampleRate, int channels) {
            }

            public boolean pcm(byte[] data, int progress) {
                out.write(data, 0, data.length);
                return true;
            }
        });
        return new com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter().bytesToShorts(out.toByteArray());
    }

    /** Runs a begin button and returns the output's samples. */
    private short[] runEffect(int button, String suffix) throws Exception {
        // The name follows the input: voice.wav with the suffix eq gives voice_eq.wav in the app's
        // audio folder.
        File out = new File(FileUtils.getAudioPath(), "voice_" + suffix + ".wav");
        // When the output already exists, the screen asks for a new name instead of writing, so
        // any old file is removed first.
        if (out.exists()) assertTrue(out.delete());
        // Clearing old toasts makes the wait below stop on this run's toast and not on a leftover
        // one.
        org.robolectric.shadows.ShadowToast.reset();
        screen.findViewById(button).performClick();
        waitFor(() -> toastText() != null);
        // Any toast ends the wait, so a failure toast shows up here as a mismatch with the success
        // text and path.
        assertEquals(screen.getString(R.string.suc) + ": " + out.getPath(), toastText());
        return decode(out);
    }

    /**
     * Mean absolute sample difference over the shorter length. For example, {0, 10} against {4, 4}
     * gives (4 + 6) / 2 = 5. Two empty arrays give NaN, which fails every > check.
     */
    private static double difference(short[] a, short[] b) {
        double sum = 0;
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) sum += Math.abs(a[i] - b[i]);
        return sum / n;
    }

    /** The amplitude of the tone at {@code freq} in one channel of stereo 44.1 kHz samples, over their middle half. */
    private static double level(short[] stereo, int channel, double freq) {
        // a and b are the cosine and sine sums of a one-frequency Fourier transform. For a pure
        // tone of amplitude A over N frames, the magnitude comes out near A * N / 2, so the final
        // 2 / N scaling returns about A.
        double a = 0, b = 0;
        // Bounds are frame indexes, and there are stereo.length / 2 frames. The range runs from a
        // quarter to three quarters of the frames. For 44,100 shorts (22,050 frames) that is
        // frames 5,512 up to 16,537.
        int from = stereo.length / 8, to = stereo.length * 3 / 8;
        for (int i = from; i < to; i++) {
            // 2 * i + channel picks one channel out of the interleaved left/right samples.
            a += stereo[2 * i + channel] * Math.cos(2 * Math.PI * freq * i / 44100);
            b += stereo[2 * i + channel] * Math.sin(2 * Math.PI * freq * i / 44100);
        }
        return 2 * Math.hypot(a, b) / (to - from);
    }

    /** The frequency between {@code from} and {@code to} with the strongest tone in the channel. */
    private static double peak(short[] stereo, int channel, double from, double to) {
        // Scans in 0.5 Hz steps and keeps the first frequency with the highest level, so ties go
        // to the lower frequency. 250 to 450 Hz is 400 steps, and each step also recomputes the
        // level at the current peak.
        double peak = from;
        for (double f = from; f < to; f += 0.5) peak = level(stereo, channel, f) > level(stereo, channel, peak) ? f : peak;
        return peak;
    }

    /**
     * Selects the index-th child button of a radio group by its view id.
     */
    private void check(int group, int index) {
        RadioGroup radios = screen.findViewById(group);
        radios.check(radios.getChildAt(index).getId());
    }

    @Test
    public void everyEffectWritesAChangedFile() throws Exception {
        pickInput();
        short[] original = decode(input);
        short[] reduced = runEffect(R.id.begin_reduction, "reduction");
        // Noise reduction must keep the sample count.
        assertEquals(original.length, reduced.length);
        // Sample 100 lies in the leading hiss for any input longer than 400 samples, and the
        // reduction must make it quieter. A zero there is accepted because it cannot get any
        // quieter.
        assertTrue(Math.abs(reduced[100]) < Math.abs(original[100]) || original[100] == 0);
        assertTrue(difference(original, reduced) > 20);
        // Each row gives a radio group, how many of its options to try, and the begin button that
        // applies it: 4 environments, 4 sound fields and 8 equalizer presets.
        for (int[] effect : new int[][] {{R.id.rg_env_type, 4, R.id.begin_env}, {R.id.rg_sound_ground_type, 4,
            R.id.begin_sound_ground}, {R.id.rg_eq_type, 8, R.id.begin_eq}}) {
            short[] previous = null;
            for (int i = 0; i < effect[1]; i++) {
                check(effect[0], i);
                // Output suffix for each button; a button that is neither env nor eq is the sound
                // field.
                String suffix = effect[2] == R.id.begin_env ? "env" : effect[2] == R.id.begin_eq ? "eq" : "field";
                short[] out = runEffect(effect[2], suffix);
                // Every option must change the audio. Each must also differ from the option tried
                // before it, so no two neighbouring options give the same output.
                assertTrue(suffix + i, difference(original, out) > 50);
                if (previous != null) assertTrue(suffix + i + " differs from the last", difference(previous, out) > 1);
                previous = out;
            }
        }
        check(R.id.rg_sound_type, 1);
        short[] voice = runEffect(R.id.begin_change, "voice");
        // The second voice type needs a mean difference above 500, ten times the bar set for the
        // effects above.
        assertTrue(difference(original, voice) > 500);

        // speed 1.5 and pitch 0.75: two thirds of the duration, the 441 Hz tone at 330.75 Hz
        ((SeekBar) screen.findViewById(R.id.sb_speed)).setProgress(75);
        ((SeekBar) screen.findViewById(R.id.sb_pitch)).setProgress(25);
        short[] fast = runEffect(R.id.begin_speed_pitch, "speed");
        // The output has two channels, so fast.length / 2 is its frame count. That count is set
        // against the mono input's sample count divided by 1.5, with a tolerance of 2,500 frames.
        assertEquals(original.length / 1.5, fast.length / 2, 2500);
        // 441 * 0.75 = 330.75 Hz, allowed within 2% (about 6.6 Hz) and searched from 250 to 450 Hz
        // in the left channel.
        assertEquals(330.75, peak(fast, 0, 250, 450), 330.75 * 0.02);
    }

    @Test
    public void voiceChangeOnTheCentreLeavesTheSides() throws Exception {
        // a 220 Hz tone in the centre, a 1,000 Hz tone on the left only
        short[] stereo = new short[44100];
        // Each pass writes one interleaved frame, 22,050 frames in all. The left channel peaks at
        // most at 6,000 + 4,000 = 10,000, which is inside the short range.
        for (int i = 0; i < stereo.length / 2; i++) {
            double centre = 6000 * Math.sin(2 * Math.PI * 220 * i / 44100.0);
            stereo[2 * i] = (short) (centre + 4000 * Math.sin(2 * Math.PI * 1000 * i / 44100.0));
            stereo[2 * i + 1] = (short) centre;
        }
        // Rewrites voice.wav as two channels, so the output is voice_voice.wav, as in the first
        // test.
        input = TestHelper.wav(input, 44100, 2, stereo);
        pickInput();
        check(R.id.rg_sound_type, 0);
        check(R.id.rg_sound_part, 0);
        short[] voice = runEffect(R.id.begin_change, "voice");
        // With part 0 chosen, the left-only 1,000 Hz tone must keep its 4,000 amplitude within 400
        // and stay below 200 in the right channel.
        assertEquals(4000, level(voice, 0, 1000), 400);
        assertEquals(0, level(voice, 1, 1000), 200);
        // the centre moves by the uncle's 0.75
        assertEquals(165, peak(voice, 1, 100, 300), 165 * 0.02);
        // 220 * 0.75 = 165 Hz, checked within 2% in both channels.
        assertEquals(165, peak(voice, 0, 100, 300), 165 * 0.02);
    }

    @Test
    public void errorsShowTheSdkCodeAndExistingOutputAsksANewName() throws Exception {
        // Pressed before any file is picked, so the failure toast carries the SDK code 2003.
        screen.findViewById(R.id.begin_reduction).performClick();
        waitFor(() -> toastText() != null);
        assertEquals(screen.getString(R.string.fail) + ": 2003", toastText());
        pickInput();
        // With a file picked but no environment chosen, the code is 2008. It is asserted without
        // waiting, so this failure toast is shown during the click itself.
        screen.findViewById(R.id.begin_env).performClick();
        assertEquals(screen.getString(R.string.fail) + ": 2008", toastText());

        // A first successful run leaves voice_reduction.wav behind, so the next press finds the
        // output already there.
        runEffect(R.id.begin_reduction, "reduction");
        org.robolectric.shadows.ShadowToast.reset();
        screen.findViewById(R.id.begin_reduction).performClick();
        waitFor(() -> screen.getString(R.string.file_exists).equals(toastText()));
        // Entering a new name in the dialog writes renamed.wav instead. The wait needs both that
        // file and a success toast.
        TestHelper.rename(screen, "renamed");
        waitFor(() -> new File(FileUtils.getAudioPath(), "renamed.wav").isFile()
                && toastText().startsWith(screen.getString(R.string.suc)));
    }

    @Test
    public void cancelStopsARunningEffectAndRemovesItsOutput() throws Exception {
        input = TestHelper.wav(input, 44100, 2, TestHelper.sine(20000, 5000));
        pickInput();
        org.robolectric.shadows.ShadowToast.reset();
        check(R.id.rg_eq_type, 0);
        screen.findViewById(R.id.begin_eq).performClick();
        // Cancel is pressed straight after begin with no wait, so it has to stop a run that has
        // just started. The only toast must then be the cancel text, and no voice_eq.wav may
        // remain.
        screen.findViewById(R.id.cancel).performClick();
        waitFor(() -> toastText() != null);
        assertEquals(screen.getString(R.string.cancel), toastText());
        assertFalse(new File(FileUtils.getAudioPath(), "voice_eq.wav").exists());
    }

    @Test
    public void streamsKeepTheLengthAndShapeAndRefuseBadParameters() {
        // Shared 16-bit mono input for the single-shot checks below.
        byte[] pcm = new com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter().shortsToBytes(speechLike(4410));
        HAENoiseReductionStream reduction = new HAENoiseReductionStream();
        // In this test, 2008 answers each refused value: a first format argument of 3, environment
        // type 5 and an equalizer band of 11. A return of 0 means the value was accepted.
        assertEquals(2008, reduction.setAudioFormat(3, 16, 44100));
        assertEquals(0, reduction.setAudioFormat(1, 16, 44100));
        // Same byte count out as in, but the bytes must change.
        byte[] reduced = reduction.applyPcmData(pcm);
        assertEquals(pcm.length, reduced.length);
        assertFalse(java.util.Arrays.equals(pcm, reduced));
        reduction.release();

        HAESceneStream scene = new HAESceneStream();
        assertEquals(0, scene.setAudioFormat(1, 16, 44100));
        // With only the format set, applyPcmData returns null until an environment type is chosen.
        assertNull(scene.applyPcmData(pcm));
        assertEquals(2008, scene.setEnvironmentType(5));
        assertEquals(0, scene.setEnvironmentType(1));
        byte[] phone = scene.applyPcmData(pcm);
        assertEquals(pcm.length, phone.length);
        assertFalse(java.util.Arrays.equals(pcm, phone));

        HAESoundFieldStream field = new HAESoundFieldStream();
        // The sound field accepts 48 kHz even though the bytes were made at 44.1 kHz; only the
        // output length is checked.
        assertEquals(0, field.setAudioFormat(1, 16, 48000));
        assertEquals(0, field.setSoundType(2));
        assertEquals(pcm.length, field.applyPcmData(pcm).length);

        HAEEqualizerStream eq = new HAEEqualizerStream();
        assertEquals(0, eq.setAudioFormat(1, 16, 44100));
        assertEquals(2008, eq.setEqParams(new int[] {11, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        // After a refused band array the equalizer returns null. An all-zero array is then
        // accepted and gives output of the same length.
        assertNull(eq.applyPcmData(pcm));
        assertEquals(0, eq.setEqParams(new int[10]));
        byte[] flat = eq.applyPcmData(pcm);
        assertNotNull(flat);
        assertEquals(pcm.length, flat.length);

        // fed in 1,000-byte chunks, a stream gives what one call on the whole input gives
        byte[] song = new com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter().shortsToBytes(speechLike(44100));
        // Two instances of each effect, so the whole-buffer run and the chunked run keep separate
        // state.
        HAEEqualizerStream[] eqs = {new HAEEqualizerStream(), new HAEEqualizerStream()};
        HAENoiseReductionStream[] reductions = {new HAENoiseReductionStream(), new HAENoiseReductionStream()};
        for (int i = 0; i < 2; i++) {
            eqs[i].setAudioFormat(1, 16, 44100);
            eqs[i].setEqParams(AudioParameters.EQUALIZER_POP_VALUE);
            reductions[i].setAudioFormat(1, 16, 44100);
        }
        // inChunks feeds 1,000-byte pieces, an even size, so no 16-bit sample is split between two
        // calls.
        assertSameAudio(eqs[0].applyPcmData(song), inChunks(eqs[1]::applyPcmData, song));
        assertSameAudio(reductions[0].applyPcmData(song), inChunks(reductions[1]::applyPcmData, song));
    }

    /** The same audio, but for the rounding of the two rate conversions (a step each). */
    private static void assertSameAudio(byte[] expected, byte[] actual) {
        com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter converter =
                new com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter();
        // Both byte arrays are read as 16-bit samples. They must match in count and differ by at
        // most 2 in each sample.
        short[] a = converter.bytesToShorts(expected), b = converter.bytesToShorts(actual);
        assertEquals(a.length, b.length);
        for (int i = 0; i < a.length; i++) assertEquals("sample " + i, a[i], b[i], 2);
    }

    private static byte[] inChunks(java.util.function.UnaryOperator<byte[]> stream, byte[] pcm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < pcm.length; i += 1000) {
            // The last chunk is shorter when the length is not a multiple of 1,000; 2,500 bytes go
            // in as 1,000, 1,000 and 500. Outputs are appended in order, and a null from the
            // stream throws here.
            byte[] chunk = stream.apply(java.util.Arrays.copyOfRange(pcm, i, Math.min(pcm.length, i + 1000)));
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
