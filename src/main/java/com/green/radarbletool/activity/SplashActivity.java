/*
 * Shows a full-screen splash layout with transparent bars, then after 1.5 seconds opens
 * MainActivity and closes itself. The delay is posted on the flash view, so the switch happens on
 * the main thread.
 */
package com.green.radarbletool.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.green.radarbletool.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends BaseLightActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Delay in milliseconds before the main screen opens.
     */
    private static final int SPLASH_TIME = 1500;
    private View mFlashView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getTitleBar() {
        return 0;
    }

    @Override
    protected void initView() {
        // Runs from initView, after the base onCreate has already applied its own status bar
        // style, so these settings are applied on top of that style.
        ImmersionBar.with(this)
                //透明状态栏
                .transparentStatusBar()
                //透明导航栏
                .transparentNavigationBar()
                //透明状态栏和导航栏
                .transparentBar()
                //状态栏颜色
                .statusBarColor(R.color.purple_200)
                //导航栏颜色
                .navigationBarColor(R.color.purple_200)
                //同时自定义状态栏和导航栏颜色
                .barColor(R.color.purple_200)
                //状态栏字体是否深色，默认false
                .statusBarDarkFont(true)
                //导航栏图标是否深色
                .navigationBarDarkIcon(true)
                //状态栏字体和导航栏内容自动变色
                .autoDarkModeEnable(true)
                //状态栏字体自动变色
                .autoStatusBarDarkModeEnable(true, 0.2f)
                //导航栏内容自动变色
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                //全屏
                .fullScreen(true)
                //隐藏状态栏和导航栏
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(true)
                .supportActionBar(true)
                .removeSupportAllView()
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true)
                .navigationBarWithEMUI3Enable(true)
                //软键盘弹出时调整视图
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .addTag("tag")
                .getTag("tag")
                .reset()
                .init();
        // Must be found before handleData, which posts its delayed task on this view.
        mFlashView = findViewById(R.id.flash_view);
        handleData();
    }

    private void handleData() {
        // Posted on a view, so startMain runs on the main thread after the delay, unless the
        // splash was closed meanwhile.
        mFlashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startMain();
                }
            }
        }, SPLASH_TIME);
    }

    private void startMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return to it.
        finish();
    }


}
