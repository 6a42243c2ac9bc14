/*
 * Base for the app's fragments. Navigation helpers wrap FragmentManager transactions, and
 * onDestroyView drops any EventBus registration a subclass made. A counted wait dialog appears
 * after a 300 ms delay and closes only when every showDialog call has been matched by a
 * hideDialog. showLoading is an empty hook.
 */
package com.green.radarbletool.fragment;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.green.radarbletool.view.dialog.BaseDialog;
import com.green.radarbletool.view.dialog.WaitDialog;
import com.green.radarbletool.view.dialog.action.HandlerAction;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment implements HandlerAction {
    private BaseDialog mDialog;

    public void forward(Fragment to, boolean hide) {
        forward(getId(), to, null, hide);
    }

    /**
     * With hide, this fragment stays in the manager and the new one is added over it; otherwise
     * the new one replaces the container's content. Either way the step goes on the back stack, so
     * backward can undo it.
     */
    public void forward(int containerViewId, Fragment to, String name, boolean hide) {
        if (getFragmentManager() == null) {
            return;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (hide) {
            ft.hide(this);
            ft.add(containerViewId, to);
        } else {
            ft.replace(containerViewId, to);
        }
        ft.addToBackStack(name);
        ft.commitAllowingStateLoss();
    }

    public void backward() {
        if (getFragmentManager() == null) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoading(View v, int tag) {

    }

    private int mDialogCount;

    /**
     * 判断弹窗是否正在显示
     *
     * @return true为显示中，false为隐藏。
     */
    public boolean isShowDialog() {
        // 判断弹窗空和对象正在显示
        return mDialog != null && mDialog.isShowing();
    }

    public void showDialog(@StringRes int messageId) {
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // Counting lets callers share one dialog, so two shows need two hides before it closes. If
        // a hide arrives within the 300 ms delay, the count returns to 0 and the delayed check
        // skips showing.
        mDialogCount++;

        postDelayed(() -> {
            if (mDialogCount <= 0 || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }

            if (mDialog == null) {
                mDialog = new WaitDialog.Builder(getContext())
                        .setMessage(messageId)
                        // 设置点击屏幕或物理按钮是否可以取消
                        .setCancelable(false)
                        .create();
            }

            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }, 300);
    }

    public void hideDialog() {
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // The count never drops below zero, so extra hides cannot cancel a later show.
        if (mDialogCount > 0) {
            mDialogCount--;
        }

        if (mDialogCount != 0) {
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
