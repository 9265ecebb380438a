/*
 * Adapter with a single row: a frame holding one wave view per audio asset. setAssets replaces the
 * asset list and requests a rebind. onBindViewHolder then compares assets with child views by
 * uuid, removes children whose uuid matches no asset, and inserts a new wave view at the index of
 * each asset that has none. Finally it updates each child from the asset at the same index. Null
 * assets are skipped at every step.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WaveTrackRecyclerViewAdapter extends RecyclerView.Adapter {
    private final EditorProvider editor;

    private final WeakReference<EditorProvider> editorRef;

    private Activity activity;

    /**
     * The for-each scan in onBindViewHolder iterates a snapshot of this list, so a concurrent
     * setAssets cannot break that loop.
     */
    private CopyOnWriteArrayList<HAEAudioAsset> assets = new CopyOnWriteArrayList<>();

    public WaveTrackRecyclerViewAdapter(Activity activity, EditorProvider editor) {
        this.activity = activity;
        this.editorRef = new WeakReference<>(editor);
        this.editor = editorRef.get();
    }

    /**
     * Copies the caller's list into the internal one, so later changes to the caller's list are
     * not seen until the next call; a null argument makes addAll throw.
     */
    public void setAssets(List<HAEAudioAsset> assets) {
        this.assets.clear();
        this.assets.addAll(assets);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) holder.itemView;

        List<Integer> addLane = null;

        // 找到新增的 lane
        if (assets.size() > 0) {
            // addLane collects asset indexes with no child of the same uuid. For example, assets
            // A, B, C with children A, X give addLane 1 and 2; the next scan gives deleteLane 1
            // for X; X is removed, then B is inserted at 1 and C at 2, leaving A, B, C.
            addLane = new ArrayList<>();
            for (int i = 0; i < assets.size(); i++) {
                HAEAsset haeAudioAsset = assets.get(i);
                if (haeAudioAsset == null) {
                    continue;
                }
                // 遍历所有的子track，
                int missingIndex = i;
                // An asset counts as shown if a child at any position carries its uuid, not only
                // the child at the same index.
                for (int j = 0; j < trackViewFrameLayout.getChildCount(); j++) {
                    WaveMasterTrackView waveTrackView = (WaveMasterTrackView) trackViewFrameLayout.getChildAt(j);

                    String trackViewUuid = waveTrackView.getUuid();
                    if (haeAudioAsset.getUuid().equals(trackViewUuid)) {
                        missingIndex = -1;
                        break;
                    }
                }
                if (missingIndex >= 0) {
                    if (!addLane.contains(missingIndex)) {
                        addLane.add(missingIndex);
                    }
                }

            }
        }

        // 找到需要删除的 lane
        List<Integer> deleteLane = null;
        // deleteLane collects child indexes whose uuid matches no non-null asset.
        if (trackViewFrameLayout.getChildCount() > 0) {
            deleteLane = new ArrayList<>();
            for (int i = 0; i < trackViewFrameLayout.getChildCount(); i++) {

                WaveMasterTrackView realView = (WaveMasterTrackView) trackViewFrameLayout.getChildAt(i);

                int missingIndex = i;
                for (HAEAudioAsset haeAsset : assets) {
                    if (haeAsset == null) {
                        continue;
                    }
                    if (haeAsset.getUuid().equals(realView.getUuid())) {
                        missingIndex = -1;
                        break;
                    }
                }
                if (missingIndex >= 0) {
                    if (!deleteLane.contains(missingIndex)) {
                        deleteLane.add(missingIndex);
                    }
                }
            }
        }
        // 需要从末尾开始删除，不然出现角标越界
        if (deleteLane != null && deleteLane.size() > 0) {
            for (int i = trackViewFrameLayout.getChildCount() - 1; i >= 0; i--) {
                if (deleteLane.contains(i)) {
                    View child = trackViewFrameLayout.getChildAt(i);
                    trackViewFrameLayout.removeView(child);
                }
            }
        }


        if (addLane != null && addLane.size() > 0) {
            for (int j = 0; j < assets.size(); j++) {
                if (addLane.contains(j)) {
                    HAEAudioAsset asset = assets.get(j);
                    if (asset == null) {
                        continue;
                    }
                    // Each new view gets the asset's uuid, so later binds match it to that asset,
                    // and an event listener bound to this adapter.
                    WaveMasterTrackView track = new WaveMasterTrackView(activity, editor, Color.parseColor("#ff8981F7"), Color.parseColor("#8981F7"));
                    track.setUuid(asset.getUuid());
                    track.setWaveAsset(asset);
                    track.setOnWaveEventListener(new WaveTrackViewCallback(this));
                    trackViewFrameLayout.addView(track, j);
                }
            }
        }


        // 所有child更新数据
        for (int i = 0; i < trackViewFrameLayout.getChildCount(); i++) {
            // Children are updated by position, not by uuid, so a child whose uuid matched an
            // asset at another index is moved to the asset at its own index; children beyond the
            // asset count are left unchanged.
            if (i < assets.size()) {
                HAEAudioAsset asset = assets.get(i);
                if (asset == null) {
                    continue;
                }

                WaveMasterTrackView realView = (WaveMasterTrackView) trackViewFrameLayout.getChildAt(i);
                realView.setUuid(asset.getUuid());
                realView.setWaveAsset(asset);
                realView.refresh();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TrackViewFrameLayout trackViewFrameLayout = new TrackViewFrameLayout(activity, editor, -1);
        return new MainViewHolder(trackViewFrameLayout);
    }

    /**
     * The whole asset list is shown in this one row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }

}
