/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * A chart that shows line data.
 */
public interface LineDataProvider {
}
