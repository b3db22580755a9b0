package com.belnevex.calculovolume.helper;

import android.view.animation.Interpolator;

/**
 * A damped bounce: the animation overshoots its end value and settles on it. The amplitude sets
 * how fast the swing dies away and the frequency how often it swings.
 */
public class MyBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
