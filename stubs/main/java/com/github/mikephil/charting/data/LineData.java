/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a chart. notifyDataChanged recomputes the largest x and y of the visible lines.
 */
public class LineData {
    private final List<ILineDataSet> mDataSets = new ArrayList<>();
    private boolean mDrawValues = true;
    private float mXMax;
    private float mYMax;

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void notifyDataChanged() {
        mXMax = 0;
        mYMax = 0;
        for (ILineDataSet set : mDataSets) {
            if (!set.isVisible()) {
                continue;
            }
            for (Entry entry : set.getValues()) {
                mXMax = Math.max(mXMax, entry.getX());
                mYMax = Math.max(mYMax, entry.getY());
            }
        }
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMax() {
        return mYMax;
    }
}
