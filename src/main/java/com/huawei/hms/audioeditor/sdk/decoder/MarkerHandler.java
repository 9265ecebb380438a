/*
 * Processes message 1 on the given looper: it clears the track's notification marker, drops other
 * pending marker messages, and passes the bundled position and task id to the player.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MarkerHandler extends Handler {
    final AudioPlayer player;

    MarkerHandler(AudioPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            player.audioTrack.setNotificationMarkerPosition(0);
            player.handler.removeMessages(1);
            Bundle bundle = (Bundle) msg.obj;
            player.onMarkerReached(bundle.getInt("position"), bundle.getString("taskid"));
        }
    }
}
