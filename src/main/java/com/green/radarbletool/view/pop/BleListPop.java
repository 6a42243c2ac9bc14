/*
 * Shows a popup window listing BLE-related menu actions in a vertical RecyclerView. The nested
 * Builder fills the inherited window fields and then calls init(). Tapping the search view
 * refreshes the list through the listener and adapter and spins an icon, unless a scan is already
 * running. The adapter reports a picked row back through InnerListener.dismiss, which closes the
 * window and passes the position to OnPickListener. setData(PopMenuAction) and setSelect use the
 * adapter directly, so they need initView to have created it first.
 */
package com.green.radarbletool.view.pop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.radarbletool.R;
import com.green.radarbletool.adapter.BleListAdapter;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.view.menu.PopMenuAction;

import java.util.List;

/**
 * 蓝牙设备列表PopupWindow
 */
public class BleListPop extends MyPopupWindow implements View.OnClickListener, BleListAdapter.InnerListener {

    /**
     * Index of the last picked row; initView scrolls back to it when it is greater than 0.
     */
    private int position = 0;

    public BleListPop(Context context) {
        super(context);
    }

    public BleListPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BleListPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BleListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private TextView mOverlayTextView;
    private RelativeLayout cp_search_view;

    private TextView mCancelBtn;

    private OnPickListener mOnPickListener;
    private ImageView mClearAllBtn;

    /**
     * The list handed to the adapter in initView; Builder.setData must store it before
     * createPopupWindow for the first build to show it.
     */
    List<PopMenuAction> allLines;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_search_view:
                BleConnectUtil bleConnectUtil = BleConnectUtil.getInstance(mContext);
                // Taps are ignored while a scan runs, so refreshes never start on top of an
                // ongoing scan.
                if (bleConnectUtil.isScan) {
                    return;
                }
                if (mOnPickListener != null) {
                    mOnPickListener.refresh();
                }
                mAdapter.refreshData();
                // Rotates the icon from 360 to 0 degrees in 500 ms; with 12 repeats it plays 13
                // times, about 6.5 seconds in all.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(mClearAllBtn, "rotation", 360, 0).setDuration(500);//都是浮点型
                rotation.setRepeatCount(12);
                rotation.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss(PopMenuAction bleDevice, int position) {
        // The window closes in every case; a null device only skips reporting a pick.
        dismiss();
        if (bleDevice == null) {
            return;
        }
        if (mOnPickListener != null) {
            // The position is remembered only when a listener is set, so later scroll-back depends
            // on that.
            this.position = position;
            mOnPickListener.onPick(position);
        }
    }

    @Override
    void initView() {
        cp_search_view = mContentView.findViewById(R.id.cp_search_view);
        mClearAllBtn = mContentView.findViewById(R.id.cp_clear_all);
        mCancelBtn = mContentView.findViewById(R.id.cp_cancel);
        mRecyclerView = mContentView.findViewById(R.id.cp_city_recyclerview);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new BleListAdapter(mContext, allLines);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Position 0 needs no scroll because the list already starts at the top.
        if (position > 0) {
            mRecyclerView.scrollToPosition(position);
        }
        mOverlayTextView = mContentView.findViewById(R.id.cp_overlay);
        // initEvent uses cp_search_view, mRecyclerView and mAdapter, so it must run after they are
        // assigned above.
        initEvent();
    }

    @Override
    void initData() {
    }

    private void initEvent() {
        cp_search_view.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当滑动停止的时候调用(定位悬浮栏中的item)
                        mAdapter.refreshLocationItem();
                        break;
                }
            }
        });
        mAdapter.setInnerListener(this);
    }

    public static class Builder {

        private BleListPop mWindow;

        /**
         * Private, so windows are made only through build; the content view must contain the ids
         * that initView looks up.
         */
        private Builder(Activity context, View contentView) {
            mWindow = new BleListPop(context);
            mWindow.mContext = context;
            mWindow.mContentView = contentView;
        }

        public static Builder build(Activity context, View contentView) {
            return new Builder(context, contentView);
        }

        public Builder setSize(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            mWindow.mAnimationStyle = animStyle;
            return this;
        }

        public Builder setAlpha(float alpha) {
            mWindow.mAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean touchable) {
            mWindow.isTouchOutsideDismiss = touchable;
            return this;
        }

        public Builder setOnPickListener(OnPickListener listener) {
            mWindow.mOnPickListener = listener;
            return this;
        }

        public Builder setData(List<PopMenuAction> mBleList) {
            mWindow.allLines = mBleList;
            // The adapter exists only after createPopupWindow; before that, the list is just
            // stored for initView to use.
            if(mWindow.mAdapter != null){
                mWindow.mAdapter.updateData(mBleList);
            }
            return this;
        }

        /**
         * Unlike the list overload, this one dereferences mAdapter with no check, so call it only
         * after createPopupWindow.
         */
        public Builder setData(PopMenuAction mBleList) {
            if(mBleList != null) {
                mWindow.mAdapter.updateData(mBleList);
            }
            return this;
        }

        public Builder setSelect(PopMenuAction mBleList) {
            if(mBleList != null) {
                mWindow.mAdapter.setCurrentAction(mBleList);
            }
            return this;
        }

        /**
         * Call this last, after the setters that only store fields.
         */
        public MyPopupWindow createPopupWindow() {
            mWindow.init();
            return mWindow;
        }
    }

    /**
     * onPick gets the adapter position of the chosen row; refresh runs when the search view is
     * tapped and no scan is active.
     */
    public interface OnPickListener {
        void onPick(int position);

        void refresh();
    }

}
