/*
 * Runs controller commands on the given Looper's thread, chosen by msg.what. Code 4 queues a
 * TtsEvent and wakes the controller, resuming the player unless the event uses external playback.
 * Codes 5 and 6 pause and resume the player. Code 7 stops synthesis, clears data and stops the
 * player. Code 8 reports an error built from the message's Bundle.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;

class EventHandler extends Handler {
    /**
     * SpeechSynthesisController
     */
    final SpeechSynthesisController owner;

    EventHandler(SpeechSynthesisController controller, Looper looper) {
        super(looper);
        this.owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                Object obj = msg.obj;
                // Messages with code 4 whose obj is not a TtsEvent are ignored.
                if (obj instanceof TtsEvent) {
                    TtsEvent event = (TtsEvent) obj;
                    SpeechSynthesisController.queueEvent(owner, event);
                    owner.wakeUpController();
                    if (!event.isExternalPlayback()) {
                        owner.player.resume();
                    }
                }
                break;
            case 5:
                owner.player.pause();
                break;
            case 6:
                owner.wakeUpController();
                owner.player.resume();
                break;
            case 7:
                // The engine may be null, so only the clear and the player stop are unconditional.
                if (owner.engine != null) {
                    owner.engine.stopSynthesis();
                }
                owner.clearData();
                owner.player.stop();
                break;
            case 8:
                // The Bundle must carry "taskId", "errMsg" and "errId"; a missing errId reads as
                // 0, and msg.obj becomes the error's extra.
                Bundle bundle = msg.getData();
                String taskId = bundle.getString("taskId");
                String errorMsg = bundle.getString("errMsg");
                int errorCode = bundle.getInt("errId");
                Object data = msg.obj;

                HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                        .setErrorCode(errorCode)
                        .setErrorMsg(errorMsg)
                        .setExtra(data)
                        .build();
                owner.listener.onError(taskId, error);
                break;
            default:

        }
    }
}
