package com.green.radarbletool.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. A builder sets the fields, init() applies them, and
 * showAtAnchorView places the popup against an anchor view. Unset fields give a popup as wide as
 * the screen that wraps its content, leaves the screen behind unchanged and closes on an outside
 * touch or Back.
 */
public abstract class MyPopupWindow extends PopupWindow {
    protected Context mContext;
    protected View mContentView;
    protected int mWidth;
    protected int mHeight;
    protected int mAnimationStyle = -1;
    protected float mAlpha = 1f;
    protected boolean isTouchOutsideDismiss = true;

    public MyPopupWindow(Context context) {
        super(context);
    }

    public MyPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract void initView();

    abstract void initData();

    public MyPopupWindow init() {
        setContentView(mContentView);
        setWidth(mWidth != 0 ? mWidth : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mHeight != 0 ? mHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != -1) {
            setAnimationStyle(mAnimationStyle);
        }
        // Focusable so that Back closes it; a background is needed for outside touches to count.
        setFocusable(true);
        setOutsideTouchable(isTouchOutsideDismiss);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> setBackgroundAlpha(1f));
        initView();
        initData();
        return this;
    }

    /**
     * @param vertGravity  a VerticalPosition: where the popup stands against the anchor's height
     * @param horizGravity a HorizontalPosition: where it stands against the anchor's width
     * @param x            extra offset to the right, in pixels
     * @param y            extra offset downwards, in pixels
     */
    public void showAtAnchorView(View anchor, @VerticalPosition int vertGravity,
                                 @HorizontalPosition int horizGravity, int x, int y) {
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                ? mContext.getResources().getDisplayMetrics().widthPixels : mContentView.getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : mContentView.getMeasuredHeight();
        // Offsets are from the anchor's bottom-left corner, where a drop-down starts.
        switch (vertGravity) {
            case VerticalPosition.ABOVE:
                y -= height + anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VerticalPosition.CENTER:
                y -= (anchor.getHeight() + height) / 2;
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= height;
                break;
            default:
                break;
        }
        switch (horizGravity) {
            case HorizontalPosition.LEFT:
                x -= width;
                break;
            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalPosition.CENTER:
                x += (anchor.getWidth() - width) / 2;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x += anchor.getWidth() - width;
                break;
            default:
                break;
        }
        setBackgroundAlpha(mAlpha);
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * Dims the screen behind the popup; 1 leaves it unchanged.
     */
    private void setBackgroundAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }
}
