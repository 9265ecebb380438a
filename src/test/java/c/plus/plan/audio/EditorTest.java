/*
 * Checks the audio editor screen as it is reached from the app and what it writes back. setUp
 * writes song.wav, a mono 44100 Hz sine, to the audio folder and records it through
 * AudioViewModel. openSavedAudio taps that row on the list page, and startEditor builds
 * AudioEditorActivity from the recorded intent. lanes reads the timeline of the editor singleton,
 * so every test sees the state its own taps and drags left there. touch sends single-pointer
 * events at view coordinates. The tests cover loading and waveform, MP3 input, select, drag, undo
 * and mute, drag limits, export, and export of an empty project.
 */
package c.plus.plan.audio;

import static c.plus.plan.audio.TestHelper.frames;
import static c.plus.plan.audio.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.plus.plan.audio.db.AudioDatabase;
import c.plus.plan.audio.db.entity.Audio;
import c.plus.plan.audio.ui.MainActivity;
import c.plus.plan.audio.ui.viewmodel.AudioViewModel;
import c.plus.plan.audio.utils.FileUtils;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.operations.WaveFileParser;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;
import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private MainActivity main;
    private File song;

    @Before
    public void setUp() throws Exception {
        TestHelper.grantStorage();
        main = Robolectric.setupActivity(MainActivity.class);
        song = TestHelper.wav(new File(FileUtils.getAudioPath(), "song.wav"), 44100, 1, TestHelper.sine(1000, 10000));
        Audio audio = new Audio();
        audio.setName("song.wav");
        audio.setFilePath(song.getPath());
        audio.setCreateAt(1);
        new ViewModelProvider(main).get(AudioViewModel.class).insert(audio);
    }

    /** Taps the saved audio in My audio and opens the editor it launches. */
    private AudioEditorActivity openSavedAudio() throws Exception {
        main.<ViewPager>findViewById(R.id.pager).setCurrentItem(1);
        RecyclerView rv = main.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        return startEditor();
    }

    private AudioEditorActivity startEditor() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioEditorActivity.class.getName(), intent.getComponent().getClassName());
        AudioEditorActivity editor = Robolectric.buildActivity(AudioEditorActivity.class, intent).setup().get();
        frames(100);
        return editor;
    }

    private static List<HAEAudioLane> lanes() {
        // The editor is a process-wide singleton, so this always reads the timeline of the project
        // open at the time.
        return HuaweiAudioEditor.getInstance().getTimeLine().getAllAudioLane();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are equal and the meta state is 0; each call makes one stand-alone
        // event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the MotionEvent pool once the view has handled it.
        event.recycle();
    }

    @Test
    public void savedAudioOpensOnALaneWithItsWaveform() throws Exception {
        AudioEditorActivity editor = openSavedAudio();
        HAEAsset asset = lanes().get(0).getAssets().get(0);
        assertEquals(song.getPath(), asset.getPath());
        // The asset length matches the 1000 ms written in setUp.
        assertEquals(1000, asset.getDuration());
        RecyclerView waves = editor.findViewById(com.huawei.hms.audioeditor.ui.R.id.hae_waves);
        // The first track row's first child is taken as the waveform view.
        WaveMasterTrackView wave = (WaveMasterTrackView) ((ViewGroup) waves.getChildAt(0)).getChildAt(0);
        waitFor(() -> wave.getVolumeObjects() != null);
        List<HAEAudioVolumeObject> volumes = wave.getVolumeObjects();
        // 25 volume points over the 1000 ms asset make one point per 40 ms.
        assertEquals(25, volumes.size());
        for (HAEAudioVolumeObject v : volumes) {
            // Every point must sit close to the amplitude of 10000 that setUp passes to sine.
            assertTrue(v.getVolume() > 9500 && v.getVolume() <= 10001);
        }
    }

    @Test
    public void aSavedMp3OpensThroughItsCachedWave() throws Exception {
        File mp3 = new File(FileUtils.getAudioPath(), "song.mp3");
        com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec.Encoder encoder =
                com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec.encoder(mp3.getPath(), 44100, 1);
        byte[] pcm = java.nio.file.Files.readAllBytes(song.toPath());
        // The first 44 bytes, the standard WAV header, are skipped so only PCM samples are
        // encoded.
        encoder.write(java.util.Arrays.copyOfRange(pcm, 44, pcm.length));
        encoder.close();
        // The single record from setUp is repointed at the MP3 and inserted again. openSavedAudio
        // then waits for exactly one row, so this insert must replace the record rather than add
        // one.
        Audio audio = new AudioDatabase(RuntimeEnvironment.getApplication()).selectAll().get(0);
        audio.setFilePath(mp3.getPath());
        new ViewModelProvider(main).get(AudioViewModel.class).insert(audio);
        openSavedAudio();
        // The MP3 asset may reach the lane after the editor opens, so the test waits for it.
        waitFor(() -> !lanes().get(0).getAssets().isEmpty());
        HAEAsset asset = lanes().get(0).getAssets().get(0);
        assertEquals(mp3.getPath(), asset.getPath());
        assertTrue("length " + asset.getDuration(), asset.getDuration() >= 1000 && asset.getDuration() < 1100);
        com.huawei.hms.audioeditor.sdk.operations.AudioPcmGetter getter =
                new com.huawei.hms.audioeditor.sdk.operations.AudioPcmGetter(mp3.getPath());
        assertTrue(getter.isUsable());
        byte[] block = getter.readPcm(500, 40);
        int peak = 0;
        // Builds little-endian 16-bit samples: the low byte is masked with 0xFF to stop sign
        // extension, and the high byte keeps the sign after the short cast.
        for (int i = 0; i + 1 < block.length; i += 2) peak = Math.max(peak, Math.abs((short) ((block[i] & 0xFF) | (block[i + 1] << 8))));
        // A peak above 9000 shows the 10000 amplitude survived MP3 encoding and decoding.
        assertTrue("peak " + peak, peak > 9000);
    }

    @Test
    public void assetsAreSelectedDraggedToAnotherLaneAndLanesMuted() throws Exception {
        AudioEditorActivity editor = openSavedAudio();
        RecyclerView tracks = editor.findViewById(com.huawei.hms.audioeditor.ui.R.id.hae_tracks);
        String uuid = lanes().get(0).getAssets().get(0).getUuid();
        // A down and up at (60, 20) with no movement counts as a tap on the asset and selects its
        // uuid.
        touch(tracks, MotionEvent.ACTION_DOWN, 60, 20);
        touch(tracks, MotionEvent.ACTION_UP, 60, 20);
        assertEquals(uuid, editor.getEditorProvider().getSelectedUuid().getValue());

        touch(tracks, MotionEvent.ACTION_DOWN, 60, 20);
        // A drag of 100 px right and 50 px down must move the asset onto lane 1 with a start time
        // of 833 ms.
        touch(tracks, MotionEvent.ACTION_MOVE, 160, 70);
        touch(tracks, MotionEvent.ACTION_UP, 160, 70);
        frames(100);
        assertTrue(lanes().get(0).getAssets().isEmpty());
        HAEAsset moved = lanes().get(1).getAssets().get(0);
        assertEquals(uuid, moved.getUuid());
        assertEquals(833, moved.getStartTime());
        assertEquals(3, tracks.getChildCount());
        RecyclerView heads = editor.findViewById(com.huawei.hms.audioeditor.ui.R.id.hae_lane_heads);
        RecyclerView.Adapter adapter = heads.getAdapter();
        // A head row is created and bound by hand at lane 1, so it can be bound again to lane 0
        // further down.
        RecyclerView.ViewHolder row = adapter.createViewHolder(heads, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);

        // undo returns true and puts the asset back at time 0 on lane 0.
        assertTrue(HuaweiAudioEditor.getInstance().getHistoryManager().undo());
        assertEquals(0, lanes().get(0).getAssets().get(0).getStartTime());

        // The lanes are refreshed and frames run so the views show the state after undo.
        editor.getEditorProvider().refreshLanes();
        frames(100);
        // a head row bound again to another lane mutes that lane
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(com.huawei.hms.audioeditor.ui.R.id.audio_sound_on).performClick();
        assertEquals(HAEAudioLane.MUTE_ON, lanes().get(0).getMute());
        // two taps after the drag leave the asset on its lane and record no move
        for (int i = 0; i < 2; i++) {
            touch(tracks, MotionEvent.ACTION_DOWN, 60, 20);
            touch(tracks, MotionEvent.ACTION_UP, 60, 20);
        }
        frames(100);
        assertEquals(uuid, lanes().get(0).getAssets().get(0).getUuid());
        // undo returning false shows the history is now empty: the earlier undo used up the drag,
        // and the taps added nothing.
        assertFalse(HuaweiAudioEditor.getInstance().getHistoryManager().undo());
        // This uses the head row the list laid out, not the one bound by hand.
        heads.getChildAt(0).findViewById(com.huawei.hms.audioeditor.ui.R.id.audio_sound_off).performClick();
        assertEquals(HAEAudioLane.MUTE_OFF, lanes().get(0).getMute());
    }

    @Test
    public void aDragStartsOnlyOnATrackAndOffersOneNewLaneBelowTheLast() throws Exception {
        AudioEditorActivity editor = openSavedAudio();
        RecyclerView tracks = editor.findViewById(com.huawei.hms.audioeditor.ui.R.id.hae_tracks);
        // a long press left of the track, where no track lies
        touch(tracks, MotionEvent.ACTION_DOWN, 10, 20);
        // The sleep makes the press outlast the long-press timeout before the move arrives.
        Thread.sleep(600);
        touch(tracks, MotionEvent.ACTION_MOVE, 10, 20);
        assertEquals("", editor.getEditorProvider().getSelectedUuid().getValue());
        touch(tracks, MotionEvent.ACTION_UP, 10, 20);

        touch(tracks, MotionEvent.ACTION_DOWN, 60, 20);
        touch(tracks, MotionEvent.ACTION_UP, 60, 20);
        // segments is a live list, so its size can be compared after the drag without reading it
        // again.
        List<TrackItemProvider.TrackSegment> segments =
                ((MainLineRecyclerViewAdapter) tracks.getAdapter()).trackItemProvider.getLane().segments;
        int lanes = segments.size();
        touch(tracks, MotionEvent.ACTION_DOWN, 60, 20);
        // Moving to y = 400, 420 and 440, far below the lanes, must add only one new segment in
        // total.
        for (int y = 400; y <= 440; y += 20) {
            touch(tracks, MotionEvent.ACTION_MOVE, 60, y);
        }
        assertEquals(lanes + 1, segments.size());
        touch(tracks, MotionEvent.ACTION_UP, 60, 440);
    }

    @Test
    public void exportWritesTheMixAndMyAudioListsIt() throws Exception {
        AudioEditorActivity editor = openSavedAudio();
        editor.findViewById(com.huawei.hms.audioeditor.ui.R.id.hae_export).performClick();
        AudioDatabase db = new AudioDatabase(RuntimeEnvironment.getApplication());
        // Export adds a second record; the test takes row 0 as the exported file.
        waitFor(() -> db.selectAll().size() == 2);
        assertTrue(editor.isFinishing());
        File out = new File(db.selectAll().get(0).getFilePath());
        assertEquals(new File(FileUtils.getAudioPath()), out.getParentFile());
        WaveFileParser parser = new WaveFileParser(out.getPath());
        assertEquals(2, parser.getChannelCount());
        assertEquals(44100, parser.getSampleRate());
        // 44100 frames × 2 channels × 2 bytes = 176400 bytes, which is exactly 1000 ms of stereo.
        assertEquals(44100 * 4, parser.getDataLength());
        short[] input = TestHelper.sine(1000, 10000);
        try (RandomAccessFile f = new RandomAccessFile(out, "r")) {
            for (int i : new int[] {25, 1000, 30000}) {
                // Frame i starts after the 44-byte header, at 4 bytes per stereo frame; 4L keeps
                // the offset a long.
                f.seek(44 + i * 4L);
                // WAV samples are little-endian while readShort reads big-endian, so the bytes are
                // swapped.
                short left = Short.reverseBytes(f.readShort());
                short right = Short.reverseBytes(f.readShort());
                // Each checked mono sample must appear unchanged on both channels.
                assertEquals(input[i], left);
                assertEquals(input[i], right);
            }
        }
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(back);
        // The default of 0 makes a missing extra fail the check; the intent must carry position 1.
        assertEquals(1, back.getIntExtra("position", 0));
    }

    @Test
    public void addTileOpensAnEmptyProjectWhoseExportFails() throws Exception {
        main.findViewById(R.id.ll_add).performClick();
        TestHelper.idle();
        AudioEditorActivity editor = startEditor();
        // The add tile opens the editor with nothing on its first lane.
        assertTrue(lanes().get(0).getAssets().isEmpty());
        editor.findViewById(com.huawei.hms.audioeditor.ui.R.id.hae_export).performClick();
        waitFor(editor::isFinishing);
        // A failed export adds no record and no file, so only song.wav and its row from setUp
        // remain.
        assertEquals(1, new AudioDatabase(RuntimeEnvironment.getApplication()).selectAll().size());
        assertEquals(1, new File(FileUtils.getAudioPath()).list().length);
    }
}
