/*
 * Gives every dialog the BaseDialogTheme style and a builder that inflates one layout up front.
 * Subclass builders find and fill views in that layout before create(); the self-typed B lets
 * setCancelable return the subclass builder, so a chain keeps its own setters.
 */
package com.green.radarbletool.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.green.radarbletool.R;

/**
 * The dialog type the screens hold. Its builders inflate a layout, and create() puts that layout
 * into a new dialog.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        protected final Context mContext;
        private final View mContentView;
        private boolean mCancelable = true;

        public Builder(Context context, int layoutId) {
            mContext = context;
            // Inflated with no parent, so the root's layout params are not applied until create()
            // sets it as content.
            mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }
}
