package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;

/**
 * The track area's rows: one lane frame per audio lane, holding a track per asset.
 */
public class MainLineRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final TrackItemProvider trackItemProvider;
    private final Activity activity;
    private final EditorProvider editor;

    public MainLineRecyclerViewAdapter(Activity activity, TrackItemProvider trackItemProvider, EditorProvider editor) {
        this.activity = activity;
        this.trackItemProvider = trackItemProvider;
        this.editor = editor;
    }

    @Override
    public int getItemCount() {
        return trackItemProvider.getTrackItems().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TrackViewFrameLayout(activity, viewType, editor, 1)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackViewFrameLayout frame = (TrackViewFrameLayout) holder.itemView;
        frame.removeAllViews();
        if (position >= trackItemProvider.getTrackItems().size()) {
            frame.setSelectedIndex(-1);
            return;
        }
        TrackItemProvider.TrackLane lane = trackItemProvider.getTrackItems().get(position).lane;
        frame.setSelectedIndex(lane.index);
        for (HAEAsset asset : lane.assets) {
            frame.addView(new WaveTrackView(activity, editor, (HAEAudioAsset) asset));
        }
    }
}
