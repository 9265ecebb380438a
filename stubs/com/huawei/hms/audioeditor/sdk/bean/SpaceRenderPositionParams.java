package com.huawei.hms.audioeditor.sdk.bean;

/**
 * Where a sound is placed around the listener: x right, y up, z front, each -1..1.
 */
public class SpaceRenderPositionParams {
    private final float x;
    private final float y;
    private final float z;

    public SpaceRenderPositionParams(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
