/*
 * Int constants for vertical placements; note that BELOW is 2 and ALIGN_TOP is 3, declared out of
 * order.
 */
package com.green.radarbletool.view.pop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    int CENTER = 0;
    int ABOVE = 1;
    int ALIGN_TOP = 3;
    int BELOW = 2;
    int ALIGN_BOTTOM = 4;
}
