/*
 * An immutable color stop whose fraction is checked to lie in 0..1 and which is ordered by
 * fraction, so ColorGradient can sort stops.
 */
package app.gradient;

import java.util.Locale;

public class GradientPoint implements Comparable {

    private int color;
    private float fraction;

    public GradientPoint(float fraction, int color) {
        // Out-of-range fractions are rejected here, at construction.
        if (fraction < 0.0f || fraction > 1.0f) {
            throw new IllegalArgumentException("fraction must be between 0 and 1");
        }
        this.fraction = fraction;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public float getFraction() {
        return fraction;
    }

    @Override
    public int compareTo(Object other) {
        if (other instanceof GradientPoint) {
            GradientPoint otherPoint = (GradientPoint) other;
            // Orders by fraction through Float.compareTo. Any other kind of object compares as
            // equal.
            return Float.valueOf(fraction).compareTo(otherPoint.fraction);
        }
        return 0;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%.2f: #%s", fraction, Integer.toHexString(color));
    }
}
