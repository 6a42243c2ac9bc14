/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.components;

/**
 * A marker line at one axis value.
 */
public class LimitLine {
    private final float mLimit;
    private float mLineWidth = 1f;
    private int mLineColor;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }
}
