package com.huawei.hms.audioeditor.sdk.bean;

/**
 * A sound circling the listener from a start position: one turn every {@code surroundTime} seconds, clockwise
 * or counter-clockwise.
 */
public class SpaceRenderRotationParams {
    public static final int CLOCKWISE = 0;
    public static final int COUNTERCLOCKWISE = 1;

    private final SpaceRenderPositionParams start;
    private final float surroundTime;
    private final int direction;

    public SpaceRenderRotationParams(SpaceRenderPositionParams start, float surroundTime, int direction) {
        this.start = start;
        this.surroundTime = surroundTime;
        this.direction = direction;
    }

    public SpaceRenderPositionParams getStart() {
        return start;
    }

    public float getSurroundTime() {
        return surroundTime;
    }

    public int getDirection() {
        return direction;
    }
}
