/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line: its points, colour, width and label. The chart draws it as a polyline and names it in
 * the legend; the other setters of look keep their value.
 */
public class LineDataSet implements ILineDataSet {
    private List<Entry> mValues;
    private final String mLabel;
    private boolean mVisible = true;
    private int mColor;
    private float mLineWidth = 1f;
    private Mode mMode;
    private float mCubicIntensity;
    private boolean mDrawFilled;
    private boolean mDrawCircles;
    private float mCircleRadius;
    private float mValueTextSize;
    private int mCircleColor;
    private int mHighLightColor;
    private int mFillAlpha;
    private boolean mDrawHorizontalHighlightIndicator;
    private IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    /**
     * Replaces all points.
     */
    public void setValues(List<Entry> values) {
        // Only stores the list, unlike MPAndroidChart, whose setValues also recomputes the set's
        // minimum and maximum; here the chart's extent follows new points only after
        // LineData.notifyDataChanged and then LineChart.notifyDataSetChanged.
        mValues = values;
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setCubicIntensity(float intensity) {
        mCubicIntensity = intensity;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    public enum Mode {
        CUBIC_BEZIER
    }
}
