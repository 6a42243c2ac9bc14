/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each visible line as a polyline across the chart, x from the X axis minimum to the
 * largest x and y from the left axis minimum to the largest y, the X axis limit lines as
 * vertical lines and, while there is data, X labels from the axis' value formatter, about as many
 * as its label count, and the legend under them. The extent is taken from the data by
 * notifyDataSetChanged. Setters of look and touch keep their value.
 */
public class LineChart extends View implements LineDataProvider {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private LineData mData;
    private float mXMax;
    private float mYMax;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mDragEnabled;
    private boolean mScaleEnabled;
    private boolean mTouchEnabled;
    private int mAnimationMillis;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    /**
     * Takes the data's current extent for the axes.
     */
    public void notifyDataSetChanged() {
        mXMax = mData == null ? 0 : mData.getXMax();
        mYMax = mData == null ? 0 : mData.getYMax();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void animateX(int durationMillis) {
        mAnimationMillis = durationMillis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 16 * mDensity;
        float top = 8 * mDensity;
        float right = getWidth() - 16 * mDensity;
        float legendTextSize = mLegend.getTextSize() * getResources().getDisplayMetrics().scaledDensity;
        float legendHeight = mLegend.isEnabled() ? legendTextSize + 8 * mDensity : 0;
        float bottom = getHeight() - 20 * mDensity - legendHeight;
        float xMin = mXAxis.getAxisMinimum();
        float yMin = mAxisLeft.getAxisMinimum();
        mPaint.setStyle(Paint.Style.STROKE);
        if (mDrawBorders) {
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(mDensity);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        if (mXMax <= xMin) {
            return;
        }
        float xScale = (right - left) / (mXMax - xMin);
        float yScale = mYMax > yMin ? (bottom - top) / (mYMax - yMin) : 0;
        for (LimitLine line : mXAxis.getLimitLines()) {
            float x = left + (line.getLimit() - xMin) * xScale;
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth() * mDensity);
            canvas.drawLine(x, top, x, bottom, mPaint);
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getValues().isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry entry = set.getValues().get(i);
                float x = left + (entry.getX() - xMin) * xScale;
                float y = bottom - (entry.getY() - yMin) * yScale;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float interval = labelInterval(mXMax - xMin);
        for (float value = xMin; value <= mXMax; value += interval) {
            String label = mXAxis.getValueFormatter() == null ? String.valueOf(value)
                    : mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            float half = mPaint.measureText(label) / 2;
            float x = Math.min(Math.max(left + (value - xMin) * xScale, half), getWidth() - half);
            canvas.drawText(label, x, bottom + 14 * mDensity, mPaint);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, left, getHeight() - legendHeight / 2, legendTextSize);
        }
    }

    /**
     * The X label step: the range over the label count, rounded up to 1, 2 or 5 times a power of
     * ten and at least the granularity, so that the count is approximate.
     */
    private float labelInterval(float range) {
        float raw = range / Math.max(mXAxis.getLabelCount(), 1);
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float interval = raw <= magnitude ? magnitude : raw <= 2 * magnitude ? 2 * magnitude
                : raw <= 5 * magnitude ? 5 * magnitude : 10 * magnitude;
        return Math.max(interval, mXAxis.getGranularity());
    }

    /**
     * One row from the left: for each line a circle in its colour, then its label.
     */
    private void drawLegend(Canvas canvas, float x, float centerY, float textSize) {
        float radius = 4 * mDensity;
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawCircle(x + radius, centerY, radius, mPaint);
            x += 2 * radius + 4 * mDensity;
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x, centerY + textSize / 3, mPaint);
            x += mPaint.measureText(set.getLabel()) + 12 * mDensity;
        }
        mPaint.setTextSize(10 * mDensity);
    }
}
