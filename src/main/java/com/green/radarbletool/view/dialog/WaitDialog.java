package com.green.radarbletool.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.green.radarbletool.R;

/**
 * Progress dialog with an optional message.
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final TextView mMessageView;

        public Builder(Context context) {
            super(context, R.layout.dialog_wait);
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(int id) {
            return setMessage(mContext.getString(id));
        }

        /**
         * Changes the text even after create(). A null message hides the text.
         */
        public Builder setMessage(String text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
