package com.huawei.hms.audioeditor.ui.core;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows of the track area and of the lane heads: one item per audio lane of the timeline.
 */
public class TrackItemProvider {

    /** The kind of rows this provider gives: audio lanes. */
    public static final int TYPE_AUDIO = 1;

    private final List<TrackItem> trackItems = new ArrayList<>();
    private final TrackLane lane = new TrackLane(null, -1);

    /** Rebuilds the rows from the timeline's lanes. */
    public void update(HAETimeLine timeLine) {
        trackItems.clear();
        lane.segments.clear();
        for (HAEAudioLane audioLane : timeLine.getAllAudioLane()) {
            TrackLane trackLane = new TrackLane("lane" + audioLane.getIndex(), audioLane.getIndex());
            trackLane.assets.addAll(audioLane.getAssets());
            trackLane.segments.add(new TrackSegment(audioLane.getIndex(), trackLane.assets, TYPE_AUDIO));
            trackItems.add(new TrackItem(TYPE_AUDIO, trackLane));
            lane.segments.add(new TrackSegment(audioLane.getIndex(), trackLane.assets, TYPE_AUDIO));
        }
    }

    /** The lanes' rows, and a row for each new-lane segment (id -1) added to {@link #getLane()} since. */
    public List<TrackItem> getTrackItems() {
        for (int i = trackItems.size(); i < lane.segments.size(); i++) {
            TrackLane newLane = new TrackLane(null, lane.segments.get(i).id);
            newLane.segments.add(lane.segments.get(i));
            trackItems.add(new TrackItem(TYPE_AUDIO, newLane));
        }
        return trackItems;
    }

    public int getType() {
        return TYPE_AUDIO;
    }

    /** All lanes' segments together. */
    public TrackLane getLane() {
        return lane;
    }

    /** A row: its kind (1 an audio lane) and its lane. */
    public static class TrackItem {
        public int type;
        public TrackLane lane;

        public TrackItem(int type, TrackLane lane) {
            this.type = type;
            this.lane = lane;
        }
    }

    /** A lane of a row: its timeline index, its assets and their segments. */
    public static class TrackLane {
        public Object id;
        public int index;
        public List<HAEAsset> assets = new ArrayList<>();
        public List<TrackSegment> segments = new ArrayList<>();

        public TrackLane(Object id, int index) {
            this.id = id;
            this.index = index;
        }

        public Collection<TrackSegment> getSegments(int type) {
            List<TrackSegment> result = new ArrayList<>();
            for (TrackSegment segment : segments) {
                if (segment.type == type) {
                    result.add(segment);
                }
            }
            return result;
        }
    }

    /** A run of assets of one kind on a lane. */
    public static class TrackSegment {
        public int id;
        public List<HAEAsset> assets;
        public int type;

        public TrackSegment(int id, List<HAEAsset> assets, int type) {
            this.id = id;
            this.assets = assets;
            this.type = type;
        }
    }
}
