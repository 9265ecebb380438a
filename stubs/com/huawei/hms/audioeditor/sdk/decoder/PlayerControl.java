package com.huawei.hms.audioeditor.sdk.decoder;

/**
 * Stand-in for the SDK's player control interface.
 */
interface PlayerControl {
    void pause();

    void resume();

    void stop();
}
