/*
 * Renders interleaved stereo 16-bit PCM per frame: extension parameters, if set, win and widen the
 * side signal; otherwise a mono downmix is panned by x from a fixed position or a circling one,
 * quieter past distance 1 and partly low-passed when z is negative. The frame count carries over
 * between calls, so rotation keeps going.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderExtensionParams;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderPositionParams;
import com.huawei.hms.audioeditor.sdk.bean.SpaceRenderRotationParams;

/**
 * Stand-in for the SDK's native spatial renderer (HRTF), on interleaved stereo 16-bit PCM: a fixed position is a
 * constant-power pan by x with the level falling with distance and a duller sound behind (z below 0); a rotation
 * moves that pan around the circle over time; an extension widens the stereo image by the radius and the angle.
 */
public class SpaceRenderer {

    private final SpaceRenderPositionParams position;
    private final SpaceRenderRotationParams rotation;
    private final SpaceRenderExtensionParams extension;
    private final int sampleRate;
    private final Biquad behind;
    private long frame;

    public SpaceRenderer(SpaceRenderPositionParams position, SpaceRenderRotationParams rotation,
                         SpaceRenderExtensionParams extension, int sampleRate) {
        this.position = position;
        this.rotation = rotation;
        this.extension = extension;
        this.sampleRate = sampleRate;
        this.behind = Biquad.lowPass(sampleRate, 3000, 1);
    }

    public short[] render(short[] stereo) {
        short[] out = new short[stereo.length];
        for (int i = 0; i + 1 < stereo.length; i += 2, frame++) {
            double l = stereo[i];
            double r = stereo[i + 1];
            if (extension != null) {
                double mid = (l + r) / 2;
                double side = (l - r) / 2 * (1 + 2 * extension.getRadius() * extension.getAngle() / 180.0) + mid
                        * extension.getRadius() * 0.3 * Math.sin(Math.toRadians(extension.getAngle()) / 2);
                l = mid + side;
                r = mid - side;
            } else {
                double x;
                double z;
                double distance;
                if (rotation != null) {
                    SpaceRenderPositionParams start = rotation.getStart();
                    double radius = Math.max(0.2, Math.hypot(start.getX(), start.getZ()));
                    double turn = 2 * Math.PI * frame / (sampleRate * Math.max(rotation.getSurroundTime(), 0.1f));
                    double angle = Math.atan2(start.getX(), start.getZ())
                            + (rotation.getDirection() == SpaceRenderRotationParams.CLOCKWISE ? turn : -turn);
                    x = radius * Math.sin(angle);
                    z = radius * Math.cos(angle);
                    distance = Math.sqrt(radius * radius + start.getY() * start.getY());
                } else {
                    x = position.getX();
                    z = position.getZ();
                    distance = Math.sqrt(x * x + position.getY() * position.getY() + z * z);
                }
                double mono = (l + r) / 2;
                if (z < 0) {
                    mono = mono * (1 + z) + behind.filter(mono, 0) * -z;
                }
                double pan = (Math.max(-1, Math.min(1, x)) + 1) * Math.PI / 4;
                double gain = 1 / (1 + Math.max(0, distance - 1));
                l = mono * Math.cos(pan) * Math.sqrt(2) * gain;
                r = mono * Math.sin(pan) * Math.sqrt(2) * gain;
            }
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(l)));
            out[i + 1] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(r)));
        }
        return out;
    }
}
