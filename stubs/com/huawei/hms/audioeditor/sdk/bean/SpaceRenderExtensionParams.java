package com.huawei.hms.audioeditor.sdk.bean;

/**
 * A sound widened around the listener: radius 0..1 (how far the sides spread), angle 0..180 degrees (how wide).
 */
public class SpaceRenderExtensionParams {
    private final float radius;
    private final int angle;

    public SpaceRenderExtensionParams(float radius, int angle) {
        this.radius = radius;
        this.angle = angle;
    }

    public float getRadius() {
        return radius;
    }

    public int getAngle() {
        return angle;
    }
}
