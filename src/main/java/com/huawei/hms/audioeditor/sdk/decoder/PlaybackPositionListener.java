/*
 * Receives AudioTrack position callbacks for an AudioPlayer and turns them into player events.
 * Marker callbacks are posted to the player's handler as message 1, with a bundle holding the head
 * position and task id, so they are handled on that handler's looper. Periodic callbacks check
 * directly whether playback is near the segment end and whether the earliest queued range event is
 * due. Both callbacks return early for an uninitialized track and log an IllegalStateException
 * instead of throwing it.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Message;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    final AudioPlayer player;

    PlaybackPositionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SmartLog.w("AudioPlayer", "onMarkerReached|STATE_UNINITIALIZED");
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("position", track.getPlaybackHeadPosition());
            bundle.putString("taskid", player.taskId);
            Message message = Message.obtain(player.handler, 1, bundle);
            player.handler.sendMessage(message);
        } catch (IllegalStateException e) {
            SmartLog.e("AudioPlayer", LogMessage.builder("IllegalStateException:").append(e.getMessage()).toString());
        }
    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SmartLog.w("AudioPlayer", "onPeriodicNotification|STATE_UNINITIALIZED");
            return;
        }
        try {
            // The head position is offset by lossSamples before it is compared with the segment
            // end and with range event positions.
            int position = track.getPlaybackHeadPosition() + player.lossSamples;
            if (!player.paused && player.isNearSegmentEnd(position)) {
                SmartLog.i("AudioPlayer", "onPeriodicNotification|position=" + position);
                player.listener.onDrain(player.taskId);
            }
            if (!player.rangeEvents.isEmpty()) {
                SmartLog.i("AudioPlayer", "onPeriodicNotification|position=" + position + " eventQueue:"
                    + player.rangeEvents.peek().getPosition());
                // Only the head of the queue is compared, and at most one range event is dequeued
                // per notification. Several due events therefore reach the listener over
                // successive notifications.
                if (position >= player.rangeEvents.peek().getPosition()) {
                    PositionEvent event = player.rangeEvents.poll();
                    Bundle bundle = event.getExtras();
                    int start = bundle.getInt("rangeStart");
                    int end = bundle.getInt("rangeEnd");
                    player.listener.onRangeStart(event.getTaskId(), start, end);
                }
            }
        } catch (IllegalStateException e) {
            SmartLog.e("AudioPlayer", LogMessage.builder("IllegalStateException:").append(e.getMessage()).toString());
        }
    }
}
