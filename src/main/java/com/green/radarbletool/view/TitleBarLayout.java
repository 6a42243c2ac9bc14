/*
 * Inflates title_bar_layout into itself and keeps seven of its child views, so callers reach them
 * through the ITitleBarLayout methods instead of looking them up. Every getter and setter reads a
 * field that the constructor sets, so the inflate must come first. setTitle picks one of three
 * text views by Position, and the click setters attach to whole groups.
 */
package com.green.radarbletool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.radarbletool.R;
import com.green.radarbletool.view.inertface.ITitleBarLayout;

/**
 * The app's own title bar, drawn in place of an action bar.
 */
public class TitleBarLayout extends RelativeLayout implements ITitleBarLayout {

    private final LinearLayout mLeftGroup;
    private final LinearLayout mRightGroup;
    private final TextView mLeftTitle;
    private final TextView mCenterTitle;
    private final TextView mRightTitle;
    private final ImageView mLeftIcon;
    private final ImageView mRightIcon;

    /**
     * The layout inflater calls this two-argument constructor for a view named in XML.
     */
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root puts the children inside this RelativeLayout, so the
        // lookups below find them; an id missing from title_bar_layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mRightGroup = findViewById(R.id.page_title_right_group);
        mLeftTitle = findViewById(R.id.page_title_left_text);
        mCenterTitle = findViewById(R.id.page_title);
        mRightTitle = findViewById(R.id.page_title_right_text);
        mLeftIcon = findViewById(R.id.page_title_left_icon);
        mRightIcon = findViewById(R.id.page_title_right_icon);
    }

    @Override
    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    @Override
    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    @Override
    public ImageView getRightIcon() {
        return mRightIcon;
    }

    @Override
    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
    }

    @Override
    public void setTitle(String title, Position position) {
        // Any Position other than LEFT or RIGHT, MIDDLE included, sets the centre title.
        if (position == Position.LEFT) {
            mLeftTitle.setText(title);
        } else if (position == Position.RIGHT) {
            mRightTitle.setText(title);
        } else {
            mCenterTitle.setText(title);
        }
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        // Set on the whole group, so a tap on its icon or text also fires, unless a child takes
        // clicks itself.
        mLeftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }
}
