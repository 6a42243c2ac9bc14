/*
 * Base for the app's screens. onCreate inflates the subclass layout, applies the status bar style,
 * and wires an optional title bar whose left button closes the screen, then hands over to
 * initView. It also owns one wait or tips dialog that every show and hide call shares. Each show
 * call raises mDialogCount and, after 300 ms, builds and shows the dialog if the count is still
 * above zero. hideDialog lowers the count and closes the dialog only when it reaches zero. On
 * destroy it unregisters from EventBus and closes the dialog.
 */
package com.green.radarbletool.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.green.radarbletool.R;
import com.green.radarbletool.view.TitleBarLayout;
import com.green.radarbletool.view.dialog.BaseDialog;
import com.green.radarbletool.view.dialog.TipsDialog;
import com.green.radarbletool.view.dialog.WaitDialog;
import com.green.radarbletool.view.dialog.action.HandlerAction;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLightActivity extends AppCompatActivity implements HandlerAction {


    /**
     * Dialog对象
     */
    private BaseDialog mDialog;
    /**
     * Number of show calls not yet matched by hideDialog, never lowered below zero. With two
     * showMyDialog calls and one hideDialog it is 1, and the dialog stays open.
     */
    private int mDialogCount;
    /**
     * Builder of the last dialog built by showMyDialog, kept so a later showMyDialog task can
     * change its message.
     */
    private WaitDialog.Builder builder;
    private ImmersionBar mImmersionBar;
    protected TitleBarLayout titleBarLayout;

    /**
     * Posted by showLoading to close the dialog after its delay, and it counts as one hideDialog.
     */
    Runnable reading = () -> {
        hideDialog();
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // The title bar is looked up only when the status bar style is on and the subclass gives a
        // non-zero id. A layout without that view skips it.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (getTitleBar() != 0) {
                titleBarLayout = findViewById(getTitleBar());
                if (titleBarLayout != null) {
                    ImmersionBar.setTitleBar(this, getTitleBar());
                    titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

                }
            }

        }
        // Runs last, so subclasses find their layout and bar style already in place.
        initView();
    }

    protected abstract int getLayoutId();

    /**
     * 标题栏控件 id，0 表示没有标题栏
     */
    protected abstract int getTitleBar();

    /**
     * 初始化控件或事件
     */
    protected abstract void initView();

    /**
     * @return 对话框正在显示返回 true，否则 false
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 显示等待对话框
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Counted at once, before the delay, so a hideDialog that arrives within 300 ms brings the
        // count back to 0 and the delayed task then shows nothing.
        mDialogCount++;

        // 使用延迟加载可以避免当执行时间较短时还没弹吐司就关闭了对话框
        postDelayed(() -> {
            if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            // A held dialog is reused, so its message stays whatever it was built with.
            if (mDialog == null) {
                mDialog = new WaitDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage((String) null)
                        .create();
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);
    }

    /**
     * Index 0 shows the reading message, 1 the setting message, and any other value the s_null
     * string. One hideDialog follows 3000 ms later through reading, posted on the given view.
     */
    public void showLoading(View view, int index) {
        if (index == 0) {
            showMyDialog(R.string.reading_tip);
        } else if (index == 1) {
            showMyDialog(R.string.setting_tip_1);
        } else {
            showMyDialog(R.string.s_null);
        }
        view.postDelayed(reading, 3000);
    }

    /**
     * 获取根布局
     */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Created on first use and cached, so onCreate and subclasses share one configuration.
     */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(isStatusBarDarkFont())
                .fitsSystemWindows(true)
                // 指定导航栏背景颜色
                .navigationBarColor(R.color.color_EBF0F6)
                // 指定状态栏背景颜色
                .statusBarColor(R.color.color_FFEBF0F6)
                .autoDarkModeEnable(true, 0.2f);
    }

    protected boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return true;
    }

    protected boolean isStatusBarDarkFont() {
        // 返回真表示黑色字体
        return true;
    }

    /*** 显示等待对话框  */

    public void showMyDialog(int id) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Cleared so the delayed task builds a new dialog with this message id instead of reusing
        // one with other text. A dialog still showing is closed first, or nothing would close it.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mDialogCount++;
        // 使用延迟加载可以避免当执行时间较短时还没弹吐司就关闭了对话框
        postDelayed(() -> {
            if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            if (mDialog == null) {
                builder = new WaitDialog.Builder(this);
                mDialog = builder
                        .setMessage(id)
                        .setCancelable(false)
                        .create();
            }
            // Set on a dialog already showing too, so the newest call's message is the one shown.
            builder.setMessage(id);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);
    }

    public void showErrorDialog(String msg) {
        // Counted like a wait dialog, so it also needs a hideDialog to close. The held dialog is
        // closed and dropped, as in showMyDialog, so the delayed task builds a TipsDialog with msg.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mDialogCount++;
        // 使用延迟加载可以避免当执行时间较短时还没弹吐司就关闭了对话框
        postDelayed(() -> {
            if (mDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            if (mDialog == null) {
                mDialog = new TipsDialog.Builder(this)
                        .setIcon(R.drawable.finish_ic)
                        .setMessage(msg)
                        .create();
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);
    }

    /**
     * 隐藏等待对话框
     */
    public void hideDialog() {
        // On a finishing or destroyed activity the count is left as it is.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        // Outstanding show calls keep the dialog open, and only the call that reaches 0 closes it.
        if (mDialogCount != 0) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers any subclass that registered itself on EventBus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Dismissed directly: hideDialog returns at once on a destroyed activity.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
