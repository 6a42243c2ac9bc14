/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * reached here serves. Written from the calls this project makes, with only those members.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a row of equal widths, with the indicator over them, and
 * tells titles and indicator which page is selected. The first title starts selected.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private int mSelectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Builds the titles and the indicator; MagicIndicator calls it when it takes the navigator.
     */
    public void init() {
        removeAllViews();
        mTitles.clear();
        mSelectedIndex = -1;
        LinearLayout titleContainer = new LinearLayout(getContext());
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            titleContainer.addView((View) title,
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List<Rect> positions = new ArrayList<>();
        for (IPagerTitleView title : mTitles) {
            View view = (View) title;
            positions.add(new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        }
        mIndicator.onPositionDataProvide(positions);
    }

    /**
     * The title left gets onLeave then onDeselected, the new one onEnter then onSelected.
     */
    public void onPageSelected(int position) {
        if (position == mSelectedIndex || position >= mTitles.size()) {
            return;
        }
        int total = mTitles.size();
        boolean leftToRight = position > mSelectedIndex;
        if (mSelectedIndex >= 0) {
            IPagerTitleView left = mTitles.get(mSelectedIndex);
            left.onLeave(mSelectedIndex, total, 1f, leftToRight);
            left.onDeselected(mSelectedIndex, total);
        }
        IPagerTitleView entered = mTitles.get(position);
        entered.onEnter(position, total, 1f, leftToRight);
        entered.onSelected(position, total);
        mSelectedIndex = position;
        mIndicator.onPageSelected(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageScrollStateChanged(int state) {
        mIndicator.onPageScrollStateChanged(state);
    }
}
