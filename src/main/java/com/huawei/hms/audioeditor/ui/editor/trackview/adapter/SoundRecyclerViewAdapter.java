/*
 * Adapter for the list of editor tracks, with one row per entry from the track provider. Rows
 * become track frame layouts. For a type-2 row whose lane has assets, onBindViewHolder inflates a
 * small mute head through createHeadView, or rebinds the head already in the frame. The head's two
 * buttons get SoundMuteOffClickListener and SoundMuteOnClickListener, which read trackData and
 * trackViewListener from this adapter, so their clicks do nothing until setTrackViewListener has
 * been called. The lane's mute value from the editor timeline decides which of the two buttons is
 * highlighted.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewListener;
import com.huawei.hms.audioeditor.ui.core.DpConverter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;
import com.huawei.hms.audioeditor.ui.core.TrackItemProvider;

import java.util.List;

/**
 * 轨道Track RecyclerView 的adapter
 *
 */
public class SoundRecyclerViewAdapter extends RecyclerView.Adapter {

    private final Activity activity;

    /**
     * Package-visible so the mute listeners can look up the track item at their bound position
     * when clicked.
     */
    TrackItemProvider trackData;

    /**
     * Also read by SoundLongClickListener to change the editor's selected uuid.
     */
    EditorProvider editor;



    /**
     * Null until setTrackViewListener is called; while it is null, both mute listeners return
     * without acting.
     */
    TrackViewListener trackViewListener;

    public SoundRecyclerViewAdapter(Activity activity, double screenWidth, TrackItemProvider trackData, EditorProvider editor) {
        this.activity = activity;
        this.trackData = trackData;
        this.editor = editor;

    }

    @Override
    public int getItemCount() {
        return trackData.getTrackItems().size();
    }

    /**
     * When the row has a lane with an id, the result is that id's hash, so the id follows the lane
     * rather than its row; rows without one fall back to their position.
     */
    @Override
    public long getItemId(int position) {
        if (trackData.getTrackItems().get(position).lane!=null && trackData.getTrackItems().get(position).lane.id != null) {
            return trackData.getTrackItems().get(position).lane.id.hashCode();
        }
        return position;
    }

    /**
     * Any item type other than 1 or 6 maps to -1, which onCreateViewHolder handles in its default
     * branch.
     */
    @Override
    public int getItemViewType(int position) {
        TrackItemProvider.TrackItem trackItem = trackData.getTrackItems().get(position);
        // item type 1 is shown with view type 2, item type 6 keeps its own type
        switch (trackItem.type) {
            case 1:
                return 2;
            case 6:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Keeps the frame's children in step with the lane on every bind. The frame's selected index
     * is set to the lane index. A type-2 frame whose lane has assets gets a head view, built once
     * and reused on later binds. A lane without assets loses every child.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // If a lookup by position or lane index runs past the end of a list, the error is logged
        // and the rest of this bind is skipped.
        try {
            TrackItemProvider.TrackItem trackItem = trackData.getTrackItems().get(position);
            if (viewHolder.itemView instanceof TrackViewFrameLayout) {
                TrackViewFrameLayout frameLayout = ((TrackViewFrameLayout) viewHolder.itemView);
                frameLayout.setSelectedIndex(trackItem.lane.index);
                HAEAudioLane haeAudioLane = editor.getTimeLine().getAudioLane(trackItem.lane.index);
                List<HAEAsset> haeAssetList = trackItem.lane.assets;

                if (haeAssetList != null && haeAssetList.size() > 0) {
                    // Only frames created with track type 2 carry a head, and only while the
                    // editor timeline returns a lane for this index.
                    if (frameLayout.getTrackType() == 2 && haeAudioLane != null)  {
                        if (frameLayout.getChildCount() > 0) {
                            // Treats the first child as the head layout built by createHeadView.
                            // Its click listeners are replaced so that they carry this bind's
                            // position, not one from an earlier bind.
                            LinearLayout layout = (LinearLayout) frameLayout.getChildAt(0);
                            ImageView smallOn = layout.findViewById(R.id.img_on);
                            ImageView smallOff = layout.findViewById(R.id.img_off);
                            layout.findViewById(R.id.audio_sound_off).setOnClickListener(
                                new OnClickRepeatedListener(new SoundMuteOffClickListener(this, position)));
                            layout.findViewById(R.id.audio_sound_on).setOnClickListener(
                                new OnClickRepeatedListener(new SoundMuteOnClickListener(this, position)));
                            // Mute 1 gives the off button the left background, mute 3 gives the on
                            // button the right background, and any other value leaves both plain;
                            // each case also sets its own pair of icons, matching createHeadView.
                            if (haeAudioLane.getMute() == 1) {
                                View offView = layout.findViewById(R.id.audio_sound_off);
                                View onView = layout.findViewById(R.id.audio_sound_on);
                                offView.setBackground(activity.getResources().getDrawable(R.drawable.lane_head_left_bg));
                                onView.setBackground(null);
                                smallOn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
                                smallOff.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off));
                            } else if (haeAudioLane.getMute() == 3) {
                                View offView = layout.findViewById(R.id.audio_sound_off);
                                View onView = layout.findViewById(R.id.audio_sound_on);
                                offView.setBackground(null);
                                onView.setBackground(activity.getResources().getDrawable(R.drawable.lane_head_right_bg));
                                smallOn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound1));
                                smallOff.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
                            } else {
                                View offView = layout.findViewById(R.id.audio_sound_off);
                                View onView = layout.findViewById(R.id.audio_sound_on);
                                offView.setBackground(null);
                                onView.setBackground(null);
                                smallOn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
                                smallOff.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
                            }
                        } else {
                            frameLayout.addView(createHeadView(haeAudioLane.getMute(), position));
                        }
                    }
                } else if (frameLayout.getChildCount() > 0) {
                    // Dropping the head here means a later bind with assets inflates a fresh one
                    // through createHeadView.
                    frameLayout.removeAllViews();
                }
            }
        } catch (IndexOutOfBoundsException e) {
            SmartLog.d("MainLineRecyclerViewAdapter", e.getMessage());
        }

    }

    /**
     * Type 1 becomes a NormalLineView and type 6 a frame built with a last argument of 0. Any
     * other type, such as 2 or the -1 from getItemViewType, becomes a frame carrying that type and
     * a last argument of 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View trackView;
        switch (viewType) {
            case 1:
                trackView = new NormalLineView(activity, editor);
                break;
            case 6:
                trackView = new TrackViewFrameLayout(activity, 6, editor, 0);
                break;
            default:
                trackView = new TrackViewFrameLayout(activity, viewType, editor, 1);
                break;
        }

        return new ViewHolder(trackView);
    }

    /**
     * Looks up the head's two buttons and two icons under itemView; createHeadView wraps a freshly
     * inflated head in one only to reach these views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImgOff;
        private final ImageView mImgOn;
        private final LinearLayout mOff;
        private final LinearLayout mOn;

        public ViewHolder(View itemView) {
            super(itemView);
            mOff = itemView.findViewById(R.id.audio_sound_off);
            mOn = itemView.findViewById(R.id.audio_sound_on);
            mImgOff = itemView.findViewById(R.id.img_off);
            mImgOn = itemView.findViewById(R.id.img_on);
        }
    }

    public void setTrackViewListener(TrackViewListener listener) {
        this.trackViewListener = listener;
    }

    /**
     * The head is inflated without a parent, so it sets its own 48 by 20 dp size, with a 14 dp top
     * margin and 1 px on the other sides, before the caller adds it to the frame.
     */
    private LinearLayout createHeadView(int mute, int position) {
        LinearLayout laneHeadViewLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lane_head_view, null, false);
        int width = DpConverter.dpToPx(48.0F);
        int height = DpConverter.dpToPx(20.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(1, DpConverter.dpToPx(14.0F), 1, 1);
        laneHeadViewLayout.setLayoutParams(layoutParams);
        ViewHolder vh = new ViewHolder(laneHeadViewLayout);
        if (mute == 1) {
            vh.mOff.setBackground(activity.getResources().getDrawable(R.drawable.lane_head_left_bg));
            vh.mOn.setBackground(null);
            vh.mImgOn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
            vh.mImgOff.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off));
        } else if (mute == 3) {
            vh.mOff.setBackground(null);
            vh.mOn.setBackground(activity.getResources().getDrawable(R.drawable.lane_head_right_bg));
            vh.mImgOn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound1));
            vh.mImgOff.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
        } else {
            vh.mOff.setBackground(null);
            vh.mOn.setBackground(null);
            vh.mImgOn.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
            vh.mImgOff.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black));
        }
        // These listeners hold the position from the bind that created the head; long-presses on
        // the head go to SoundLongClickListener.
        vh.mOff.setOnClickListener(new OnClickRepeatedListener(new SoundMuteOffClickListener(this, position)));
        vh.mOn.setOnClickListener(new OnClickRepeatedListener(new SoundMuteOnClickListener(this, position)));
        vh.itemView.setOnLongClickListener(new SoundLongClickListener(this));
        return laneHeadViewLayout;
    }
}
