/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * One line of a chart, as the chart draws it.
 */
public interface ILineDataSet {

    void setVisible(boolean visible);

    boolean isVisible();

    List<Entry> getValues();

    int getColor();

    float getLineWidth();

    String getLabel();
}
