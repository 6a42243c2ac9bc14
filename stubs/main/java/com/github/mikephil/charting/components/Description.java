/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry reached here
 * serves. Written from the calls this project makes, with only those members.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description text; this project only switches it off.
 */
public class Description extends ComponentBase {
}
