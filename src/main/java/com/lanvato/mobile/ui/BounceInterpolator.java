/*
 * Maps animation progress onto a bounce curve: one rising parabola to about 1, then three
 * parabolic dips bottoming at 0.7, 0.9 and 0.95.
 */
package com.lanvato.mobile.ui;

import android.view.animation.Interpolator;

/**
 * Bounce interpolator.
 *
 *
 */
public class BounceInterpolator implements Interpolator {

    /**
     * {@inheritDoc}
     */
    @Override
	public float getInterpolation(float t) {
        // Piecewise parabolas: a rise followed by three smaller bounces

        t *= 1.1226f;

        // At the 0.3535 boundary the first arc reaches about 1 (0.3535² × 8 ≈ 1).
        if (t < 0.3535f) {
            return bounce(t);
        } else if (t < 0.7408f) {
            return bounce(t - 0.54719f) + 0.7f;
        } else if (t < 0.9644f) {
            return bounce(t - 0.8526f) + 0.9f;
        } else {
            // At input 1, scaled t is 1.1226, so bounce(0.0791) ≈ 0.05, plus 0.95 ends near 1.0.
            return bounce(t - 1.0435f) + 0.95f;
        }
    }

    private static float bounce(float t) {
        return t * t * 8.0f;
    }
}
