package com.green.radarbletool.view.inertface;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Title bar with a left group, a middle title and a right group.
 */
public interface ITitleBarLayout {

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    ImageView getLeftIcon();

    ImageView getRightIcon();

    void setRightIcon(int resId);

    void setTitle(String title, Position position);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    /**
     * Where setTitle puts its text: the left group, the middle or the right group.
     */
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
