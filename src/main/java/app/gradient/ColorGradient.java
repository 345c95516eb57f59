/*
 * Maps a ratio in 0..1 to a blended ARGB color over color stops. The constructor copies and sorts
 * the stops and pads both ends, so colorAt can scan consecutive pairs for the segment holding the
 * ratio and blend that segment's two colors with ArgbEvaluator.
 */
package app.gradient;

import android.animation.ArgbEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorGradient {

    private List<GradientPoint> points;

    public ColorGradient(List<GradientPoint> gradientPoints) {
        points = new ArrayList<>(gradientPoints);
        ensureEndpoints();
    }

    public int colorAt(double ratio) {
        // With the ratio clamped and stops padded to 0 and 1, a segment is found. For example,
        // stops 0, 0.5 and 1 with ratio 0.75 give a local fraction of (0.75-0.5)/(1-0.5) = 0.5.
        ratio = Math.max(0.0, Math.min(1.0, ratio));
        for (int i = 1; i < points.size(); i++) {
            GradientPoint p1 = points.get(i - 1);
            GradientPoint p2 = points.get(i);
            if (p2.getFraction() >= ratio) {
                int color1 = p1.getColor();
                int color2 = p2.getColor();
                float startFraction = p1.getFraction();
                float fraction = ((float) ratio - startFraction) / (p2.getFraction() - startFraction);
                return (Integer) new ArgbEvaluator().evaluate(fraction, color1, color2);
            }
        }
        // Reached for a NaN ratio, which survives the clamping and fails every comparison.
        return points.get(points.size() - 1).getColor();
    }

    private void ensureEndpoints() {
        Collections.sort(points);
        if (points.size() < 2) {
            throw new IllegalArgumentException("gradientPoints must contain at least 2 elements");
        }

        GradientPoint firstPoint = points.get(0);
        if (firstPoint.getFraction() > 0.0f) {
            GradientPoint start = new GradientPoint(0.0f, firstPoint.getColor());
            points.add(0, start);
        }

        GradientPoint lastPoint = points.get(points.size() - 1);
        if (lastPoint.getFraction() < 1.0f) {
            GradientPoint end = new GradientPoint(1.0f, lastPoint.getColor());
            points.add(end);
        }
    }
}
