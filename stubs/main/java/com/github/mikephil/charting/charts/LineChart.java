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
 * vertical lines and, while there is data, X labels from the axis' value formatter. The extent
 * is taken from the data by notifyDataSetChanged. Setters of look and touch keep their value.
 */
public class LineChart extends View implements LineDataProvider {
    private static final int X_LABEL_INTERVALS = 5;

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
        float left = 8 * mDensity;
        float top = 8 * mDensity;
        float right = getWidth() - 8 * mDensity;
        float bottom = getHeight() - 20 * mDensity;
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
        for (int i = 0; i <= X_LABEL_INTERVALS; i++) {
            float value = xMin + (mXMax - xMin) * i / X_LABEL_INTERVALS;
            String label = mXAxis.getValueFormatter() == null ? String.valueOf(value)
                    : mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            float x = Math.min(Math.max(left + (value - xMin) * xScale, left + 12 * mDensity), right - 12 * mDensity);
            canvas.drawText(label, x, bottom + 14 * mDensity, mPaint);
        }
    }
}
