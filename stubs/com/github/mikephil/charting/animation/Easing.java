// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), own code: that library is not
// served by any Maven registry this build can use (it lives on JitPack only). Just the pie-chart
// members the app calls; see charts/PieChart.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for chart animations. */
public final class Easing {

    private Easing() {
    }

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Circular ease in and out: slow start, fast middle, slow end. */
    public static final EasingFunction EaseInOutCirc = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return (float) (-0.5 * (Math.sqrt(1 - t * t) - 1));
        }
        t -= 2f;
        return (float) (0.5 * (Math.sqrt(1 - t * t) + 1));
    };
}
