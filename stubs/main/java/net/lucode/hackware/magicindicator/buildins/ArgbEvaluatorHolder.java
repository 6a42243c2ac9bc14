/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * reached here serves. Written from the calls this project makes, with only those members.
 */
package net.lucode.hackware.magicindicator.buildins;

/**
 * Colour blending for title transitions.
 */
public class ArgbEvaluatorHolder {

    /**
     * Blends two ARGB colours channel by channel: fraction 0 gives startValue, 1 gives endValue.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (startValue >>> shift) & 0xFF;
            int end = (endValue >>> shift) & 0xFF;
            result |= (Math.round(start + (end - start) * fraction) & 0xFF) << shift;
        }
        return result;
    }
}
