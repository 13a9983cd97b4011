// Stands in for Android's native VelocityTracker, which, unlike Robolectric's own shadow, also takes the
// historical samples a move event carries (a real move batches the touches since the last frame), so a
// tracker that is cleared and given one move still measures the finger's speed (first pointer only).
package com.IN12.IVMS.shadows;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(VelocityTracker.class)
public class ShadowHistoryVelocityTracker {
    private static final long HORIZON_MS = 100;
    private final List<double[]> samples = new ArrayList<double[]>();
    private float vx, vy;

    @Implementation
    protected void clear() {
        samples.clear();
    }

    @Implementation
    protected void addMovement(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            clear();
        }
        for (int h = 0; h < event.getHistorySize(); h++) {
            samples.add(new double[] {event.getHistoricalEventTime(h), event.getHistoricalX(h), event.getHistoricalY(h)});
        }
        samples.add(new double[] {event.getEventTime(), event.getX(), event.getY()});
    }

    @Implementation
    protected void computeCurrentVelocity(int units) {
        computeCurrentVelocity(units, Float.MAX_VALUE);
    }

    /** Speed between the oldest sample within 100 ms of the newest and the newest, in px per units ms. */
    @Implementation
    protected void computeCurrentVelocity(int units, float maxVelocity) {
        vx = vy = 0;
        if (samples.isEmpty()) {
            return;
        }
        double[] last = samples.get(samples.size() - 1), first = last;
        for (double[] s : samples) {
            if (last[0] - s[0] <= HORIZON_MS) {
                first = s;
                break;
            }
        }
        if (last[0] > first[0]) {
            vx = (float) Math.max(-maxVelocity, Math.min(maxVelocity, (last[1] - first[1]) * units / (last[0] - first[0])));
            vy = (float) Math.max(-maxVelocity, Math.min(maxVelocity, (last[2] - first[2]) * units / (last[0] - first[0])));
        }
    }

    @Implementation
    protected float getXVelocity() {
        return vx;
    }

    @Implementation
    protected float getYVelocity() {
        return vy;
    }

    @Implementation
    protected float getXVelocity(int id) {
        return vx;
    }

    @Implementation
    protected float getYVelocity(int id) {
        return vy;
    }
}
