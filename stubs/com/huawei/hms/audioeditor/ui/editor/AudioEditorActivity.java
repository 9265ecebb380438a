package com.huawei.hms.audioeditor.ui.editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.WaveformManager;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.SoundRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.WaveTrackRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Huawei editor screen: a new project with the launch option's audio files on its first lane
 * (files other than WAV once the waveform manager has their cached wave).
 * It shows the timeline through the editor's track views (the master waveform row, the lane heads with
 * their mute switches, the lanes whose tracks are selected and dragged) and exports it into the option's folder.
 */
public class AudioEditorActivity extends AppCompatActivity {

    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_EXPORT_PATH = "exportPath";

    private EditorProvider editorProvider;
    private WaveformManager waveformManager;
    private final TrackItemProvider trackItems = new TrackItemProvider();
    private WaveTrackRecyclerViewAdapter waveAdapter;
    private SoundRecyclerViewAdapter headAdapter;
    private MainLineRecyclerViewAdapter trackAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hae_editor_activity);
        HuaweiAudioEditor editor = HuaweiAudioEditor.create();
        HAETimeLine timeLine = editor.getTimeLine();
        HAEAudioLane lane = timeLine.appendAudioLane();
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        editorProvider = new EditorProvider(editor);
        waveformManager = new WaveformManager(new WaveformManager.Callback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onWaveformReady(String audioPath, boolean success) {
                runOnUiThread(() -> {
                    try {
                        if (success && append(lane, audioPath, AudioMixer.lengthMs(WaveformManager.cachedWave(audioPath)))) {
                            editorProvider.refreshLanes();
                        }
                    } catch (IOException e) {
                        SmartLog.e("AudioEditorActivity", "no wave for " + audioPath);
                    }
                });
            }
        });
        for (String path : paths == null ? new ArrayList<String>() : paths) {
            if (!append(lane, path, AudioMixer.lengthMs(path))) {
                waveformManager.convert(path);
            }
        }

        RecyclerView waves = findViewById(R.id.hae_waves);
        waves.setLayoutManager(new LinearLayoutManager(this));
        waveAdapter = new WaveTrackRecyclerViewAdapter(this, editorProvider);
        waves.setAdapter(waveAdapter);

        RecyclerView heads = findViewById(R.id.hae_lane_heads);
        heads.setLayoutManager(new LinearLayoutManager(this));
        headAdapter = new SoundRecyclerViewAdapter(this, getResources().getDisplayMetrics().widthPixels, trackItems,
                editorProvider);
        headAdapter.setTrackViewListener((which, laneIndex) -> {
            HAEAudioLane audioLane = timeLine.getAudioLane(laneIndex);
            if (audioLane != null) {
                audioLane.setMute(which == 0 ? HAEAudioLane.MUTE_OFF : HAEAudioLane.MUTE_ON);
                refreshLanes();
            }
        });
        heads.setAdapter(headAdapter);

        MainRecyclerView tracks = findViewById(R.id.hae_tracks);
        tracks.setLayoutManager(new LinearLayoutManager(this));
        trackAdapter = new MainLineRecyclerViewAdapter(this, trackItems, editorProvider);
        tracks.setAdapter(trackAdapter);
        tracks.bindViewModel(editorProvider);

        editorProvider.getLanesVersion().observe(this, version -> refreshLanes());
        findViewById(R.id.hae_export).setOnClickListener(v -> export());
    }

    /** Puts the audio after the lane's last asset; false when it has no length (not a WAV file yet). */
    private static boolean append(HAEAudioLane lane, String path, long length) {
        List<HAEAsset> assets = lane.getAssets();
        long end = assets.isEmpty() ? 0 : assets.get(assets.size() - 1).getEndTime();
        return length > 0 && lane.addAsset(new HAEAudioAsset(path, length), end, length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waveformManager.stop();
    }

    public EditorProvider getEditorProvider() {
        return editorProvider;
    }

    /** Redraws the lanes; there is always an empty lane at the bottom to drag an asset to. */
    private void refreshLanes() {
        HAETimeLine timeLine = editorProvider.getTimeLine();
        List<HAEAudioLane> lanes = timeLine.getAllAudioLane();
        if (!lanes.get(lanes.size() - 1).getAssets().isEmpty()) {
            timeLine.appendAudioLane();
        }
        trackItems.update(timeLine);
        List<HAEAudioAsset> assets = new ArrayList<>();
        for (HAEAudioLane lane : lanes) {
            for (HAEAsset asset : lane.getAssets()) {
                assets.add((HAEAudioAsset) asset);
            }
        }
        waveAdapter.setAssets(assets);
        headAdapter.notifyDataSetChanged();
        trackAdapter.notifyDataSetChanged();
    }

    /** Mixes the timeline into a WAV file in the export folder, then reports it and closes. */
    private void export() {
        String folder = getIntent().getStringExtra(EXTRA_EXPORT_PATH);
        String out = new File(folder, "audio_" + System.currentTimeMillis() + ".wav").getPath();
        Handler main = new Handler(Looper.getMainLooper());
        AudioMixer.export(editorProvider.getTimeLine(), out, success -> main.post(() -> {
            HAEUIManager.getInstance().onExportDone(success ? out : null);
            finish();
        }));
    }

    public static Intent intent(android.content.Context context, ArrayList<String> paths, String exportPath) {
        return new Intent(context, AudioEditorActivity.class).putStringArrayListExtra(EXTRA_PATHS, paths)
                .putExtra(EXTRA_EXPORT_PATH, exportPath);
    }
}
