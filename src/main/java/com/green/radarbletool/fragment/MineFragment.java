/*
 * Hosts five settings pages in a ViewPager2 under a MagicIndicator tab strip, and asks the
 * connected device for each page's settings. A tab tap records the tab in curIndex, then calls
 * getSetting directly or, for the fifth tab, opens a password dialog whose confirm calls it, and
 * then moves the pager. getSetting posts one read CmdEvent per tab over EventBus and records the
 * tab in readTabs, so each tab is requested at most once per fragment instance. A
 * connection-finished EventMsg retries the read for curIndex after 2.5 seconds. Cancel or a wrong
 * password moves the pager back to onLeaveIndex, the tab last seen losing selection.
 */
package com.green.radarbletool.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.radarbletool.R;
import com.green.radarbletool.ble.bleutils.BleConnectUtil;
import com.green.radarbletool.event.CmdEvent;
import com.green.radarbletool.event.EventMsg;
import com.green.radarbletool.util.BackgroundTasks;
import com.green.radarbletool.util.LogUtil;
import com.green.radarbletool.view.SplitEditText;
import com.green.radarbletool.view.dialog.CommonDialog;
import com.green.radarbletool.view.magicIndicator.indicator.MyLinePagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    private View mBaseView;
    private MagicIndicator mMagicIndicator;
    private ViewPager2 vp2Fragment;
    /**
     * Page fragments in tab order: pager position n shows fragmentList.get(n) under the title
     * tabs[n].
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] tabs;

    /**
     * Both are replaced on every showPasswordDialog call, and the confirm handler reads whichever
     * splitEditText was built last.
     */
    private CommonDialog commonDialog;
    private SplitEditText splitEditText;
    /**
     * Index passed to the last onLeave callback, that is, the tab that was losing selection; the
     * dialog's cancel and wrong-password paths scroll back to it.
     */
    private int onLeaveIndex;
    /**
     * Scale of a fully deselected title; titles move between this and 1 as they leave or enter
     * selection.
     */
    private float mMinScale = 0.95f;
    /**
     * Tabs whose read command has been posted; a non-null value makes getSetting skip the tab.
     * Entries are only added in this class, so a tab read once is not read again by this fragment
     * instance.
     */
    private Map<Integer,String> readTabs = new HashMap<>();
    /**
     * Last tapped tab, starting at 0; both the delayed read after connection and the password
     * confirm send the read for this index.
     */
    private int curIndex = 0;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    /**
     * Runs on the main thread. When the connection-finished message arrives, it waits 2500 ms and
     * then requests the current tab's settings, which getSetting skips if that tab was already
     * read or the link is still not connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConMessageEvent(EventMsg eventMsg)
    {

        if(eventMsg.getMsg().equals("ble_state_disconnected")){

        }
        if(eventMsg.getMsg().equals("bleConnectionFinish")){
            LogUtil.d("MainActivity","蓝牙连接成功");
            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSetting(curIndex);
                }
            },2500);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Same order as fragmentList; the navigator's count and each title text come from this
        // array.
        tabs = new String[]{
                getString(R.string.basic),
                getString(R.string.advanced),
                getString(R.string.service),
                getString(R.string.display),
                getString(R.string.expert),
        };
        // Needed for onConMessageEvent to receive EventMsg posts.
        EventBus.getDefault().register(this);
        initView();
        return mBaseView;
    }

    private void initView() {
        // A new view gets new pages, so the list holds exactly the five tabs' fragments.
        fragmentList.clear();
        fragmentList.add(BasicSettingFragment.getInstance());
        fragmentList.add(AdvancedSettingFragment.getInstance());
        fragmentList.add(ServiceSettingsFragment.getInstance());
        fragmentList.add(DisplaySettingsFragment.getInstance());
        fragmentList.add(FactorySettingsFragment.getInstance());
        mMagicIndicator = mBaseView.findViewById(R.id.magic_indicator);
        vp2Fragment = mBaseView.findViewById(R.id.vp2Fragment);
        // A limit this large keeps all five pages alive at once, so a page that subscribes in
        // onCreateView, like ServiceSettingsFragment, can still receive its reply event while off
        // screen.
        vp2Fragment.setOffscreenPageLimit(6);
        vp2Fragment.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for the position instead of constructing one here.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        // With swiping off, the page changes only through this class's setCurrentItem calls: the
        // initial selection, tab taps and the password dialog's return.
        vp2Fragment.setUserInputEnabled(false);
        /**
         * 设置ViewPager2 切换回调的监听器
         */
        vp2Fragment.registerOnPageChangeCallback(changeCallback);
        /**
         * 创建CommonNavigator，之后设置给MagicIndicator
         */
        CommonNavigator navigator = new CommonNavigator(getContext());
        // The count is tabs.length, which equals fragmentList's size, so strip index and pager
        // position always refer to the same tab.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                //自定义我们的指示titleView
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_common_page_title, null);
                AppCompatTextView tvTitle = inflate.findViewById(R.id.tvTitle);
                tvTitle.setText(tabs[index]);

                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded first, so the password confirm and the delayed connection read
                        // both act on this tab.
                        curIndex = index;

                        // The fifth tab is gated: its read is sent only from the dialog's confirm.
                        // The pager still moves to it below, and cancel or a wrong password moves
                        // it back.
                        if(index == 4){
                            showPasswordDialog();
                        }else{
                            getSetting(index);
                        }
                        // Moving the pager fires changeCallback, which drives the strip's
                        // selection and the onLeave and onEnter animations below.
                        vp2Fragment.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {//被选中
                        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {//未被选中
                        tvTitle.setTypeface(Typeface.DEFAULT);



                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {//在离开选中
                        onLeaveIndex = index;
                        // Fades the leaving title between two colours by leavePercent and shrinks
                        // it with scale = (0.95 - 1) * p + 1, so p = 0 gives 1, p = 0.5 gives
                        // 0.975 and p = 1 gives 0.95.
                        int mColorEvaluator = ArgbEvaluatorHolder.eval(leavePercent,
                                ContextCompat.getColor(context, R.color.color_17191C),
                                ContextCompat.getColor(context, R.color.text_lost_focus_color));
                        tvTitle.setTextColor(mColorEvaluator);
                        tvTitle.setScaleX((mMinScale - 1) * leavePercent + 1);
                        tvTitle.setScaleY((mMinScale - 1) * leavePercent + 1);
                        tvTitle.setTypeface(Typeface.DEFAULT);



                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) { //在获得选中
                        // Both colour endpoints are the same, so the entering title keeps that
                        // colour at any percentage; its scale grows as 0.95 + 0.05 * p, from 0.95
                        // at p = 0 to 1 at p = 1.
                        int mColorEvaluator = ArgbEvaluatorHolder.eval(enterPercent,
                                ContextCompat.getColor(context, R.color.color_17191C),
                                ContextCompat.getColor(context, R.color.color_17191C));
                        tvTitle.setTextColor(mColorEvaluator);
                        tvTitle.setScaleX(mMinScale + (1 - mMinScale) * enterPercent);
                        tvTitle.setScaleY(mMinScale + (1 - mMinScale) * enterPercent);
                        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //自定义指示器
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);

                //指定指示器的mode模式
                indicator.setMode(MyLinePagerIndicator.MODE_EXACTLY);
                //指示器的高度
                indicator.setLineHeight(SizeUtils.dp2px(2));
                //指示器的宽度
                indicator.setLineWidth(SizeUtils.dp2px(32));
                //指示器的圆角
                indicator.setRoundRadius(SizeUtils.dp2px(1));
                //设置指示器X轴的偏移量
                indicator.setXOffset(SizeUtils.dp2px(22));
                indicator.setForegroundGravity(Gravity.CENTER);
                indicator.setLinearGradientColors(ContextCompat.getColor(context, R.color.color_17191C));
                return indicator;
            }
        });
        /**
         * 通过CommonNavigator实现MagicIndicator和ViewPager2联动效果
         */
        mMagicIndicator.setNavigator(navigator);
        // Starts on the first tab, matching curIndex's initial value of 0.
        vp2Fragment.setCurrentItem(0);
    }

    /**
     * The parameter shadows the field. Tabs 0 to 4 each map to their own command string, posted as
     * a CmdEvent. If not connected, nothing is posted and the tab stays unmarked, so a later tap
     * or the connection retry can still send it. An index outside 0 to 4 posts nothing but is
     * still marked.
     */
    private void getSetting(int curIndex) {
        if(readTabs.get(curIndex)!=null){
            return;
        }
        if(BleConnectUtil.getInstance(getContext()).isConnected()){
            if(curIndex == 0){
                EventBus.getDefault().post(new CmdEvent("AA5501"));
            }
            if(curIndex == 1){
                EventBus.getDefault().post(new CmdEvent("AA5502"));
            }
            if(curIndex == 2){
                EventBus.getDefault().post(new CmdEvent("AA5503"));
            }
            if(curIndex == 3){
                EventBus.getDefault().post(new CmdEvent("AA5504"));
            }
            if(curIndex == 4){
                EventBus.getDefault().post(new CmdEvent("AA5505"));
            }
            readTabs.put(curIndex,"isGet");
        }
    }

    /**
     * 设置系数密码点击事件
     */
    public void showPasswordDialog() {
        // The confirm handler compares the typed text with a fixed password. A match sends the
        // read for curIndex; a mismatch returns the pager to onLeaveIndex and shows an error
        // toast. Cancel only returns the pager to onLeaveIndex.
        commonDialog = new CommonDialog(getContext()).builder()
                .setTitle(getString(R.string.set_password_tip))
                // Back would close it without the cancel handler's return to the tab left.
                .setCancelable(false)
                .setCancelOutside(false)
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // splitEditText is assigned below before show(), so it is already set by
                        // the time a button can be clicked.
                        String pwd = splitEditText.getText().toString();
                        if(pwd.equals("333444")){
                            getSetting(curIndex);
                        }else {
                            vp2Fragment.setCurrentItem(onLeaveIndex);
                            ToastUtils.showLong(getString(R.string.password_error));
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp2Fragment.setCurrentItem(onLeaveIndex);
                    }
                })
                .setDialogWidth(0.85f);

        LinearLayout lLayout_alert_ll = commonDialog.getlLayout_alert_ll();
        // Inflated fresh for each dialog and appended to the dialog's content layout.
        splitEditText = (SplitEditText) LayoutInflater.from(getContext()).inflate(R.layout.input_pwd, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(42));
        // These margins are raw pixels, while the height above is converted from 42 dp.
        layoutParams.leftMargin = 80;
        layoutParams.rightMargin = 80;
        layoutParams.topMargin = 20;
        layoutParams.bottomMargin = 20;
        splitEditText.setLayoutParams(layoutParams);
        lLayout_alert_ll.addView(splitEditText);
        commonDialog.show();

    }


    /**
     * Forwards each ViewPager2 page event to the MagicIndicator so the strip's selection and title
     * animations follow the pager. As a field initialised with the fragment, it already exists
     * when initView registers it.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) { //滚动停止之后，调用
            mMagicIndicator.onPageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //滚动中
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

        @Override
        public void onPageScrollStateChanged(int state) {//滚动状态改变
            super.onPageScrollStateChanged(state);
            mMagicIndicator.onPageScrollStateChanged(state);

        }
    };
}
