/*
 * Draws the selected-tab underline for a MagicIndicator navigator. The navigator passes the title
 * rectangles through onPositionDataProvide and the pager's position and scroll fraction through
 * onPageScrolled and onPageSelected; each stores its data and invalidates, and onDraw works the
 * line out from them. The style setters only store values and do not invalidate, so a change shows
 * at the next redraw.
 */
package com.green.radarbletool.view.magicIndicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounded line at the bottom of the selected tab title; it slides with the pager.
 */
public class MyLinePagerIndicator extends View implements IPagerIndicator {
    /**
     * MODE_EXACTLY: a line of mLineWidth, centred under the title. Other modes span the title
     * less mXOffset on each side.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mPositions = new ArrayList<>();
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mXOffset;
    private int[] mColors = new int[0];
    private int mPosition;
    private float mPositionOffset;

    public MyLinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setLinearGradientColors(int... colors) {
        mColors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until title positions and at least one colour are set.
        if (mPositions.isEmpty() || mColors.length == 0) {
            return;
        }
        float left = lineLeft(mPosition);
        float right = lineRight(mPosition);
        // Mid-swipe the edges move linearly toward the next tab's: with left 100 here, 300 on the
        // next tab and offset 0.25, left becomes 100 + 200 × 0.25 = 150. The last tab has no next
        // tab, so its line stays put.
        if (mPositionOffset > 0 && mPosition + 1 < mPositions.size()) {
            left += (lineLeft(mPosition + 1) - left) * mPositionOffset;
            right += (lineRight(mPosition + 1) - right) * mPositionOffset;
        }
        // The line sits flush with the bottom of this view, mLineHeight tall.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // Two or more colours make a horizontal gradient spanning just the line's current width,
        // rebuilt each frame as it moves; one colour paints solid.
        if (mColors.length > 1) {
            mPaint.setShader(new LinearGradient(left, 0, right, 0, mColors, null, Shader.TileMode.CLAMP));
        } else {
            mPaint.setColor(mColors[0]);
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(int index) {
        Rect title = mPositions.get(index);
        // In MODE_EXACTLY a 40-wide line under a title centred at 200 runs from 180 to 220;
        // otherwise a title from 100 to 300 with mXOffset 10 gives 110 to 290.
        return mMode == MODE_EXACTLY ? title.exactCenterX() - mLineWidth / 2 : title.left + mXOffset;
    }

    private float lineRight(int index) {
        Rect title = mPositions.get(index);
        return mMode == MODE_EXACTLY ? title.exactCenterX() + mLineWidth / 2 : title.right - mXOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titlePositions) {
        mPositions = titlePositions;
        invalidate();
    }
}
