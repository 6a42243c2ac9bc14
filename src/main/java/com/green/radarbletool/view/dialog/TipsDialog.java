/*
 * Builds a self-closing tip on BaseDialog.Builder: the constructor finds the icon and message
 * views in hint_dialog, setIcon and setMessage fill them, and create() adds the timed close.
 */
package com.green.radarbletool.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.radarbletool.R;

/**
 * A short tip with an icon. It closes itself after DURATION, since its callers never close it.
 */
public final class TipsDialog {

    private static final int DURATION = 2000;

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final ImageView mIconView;
        private final TextView mMessageView;

        public Builder(Context context) {
            super(context, R.layout.hint_dialog);
            mIconView = findViewById(R.id.iv_status_icon);
            mMessageView = findViewById(R.id.tv_hint_message);
        }

        public Builder setIcon(int id) {
            mIconView.setImageResource(id);
            return this;
        }

        public Builder setMessage(String text) {
            mMessageView.setText(text);
            return this;
        }

        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            // The timer starts when the dialog shows, not at create(), so the 2000 ms count from
            // the moment it appears; each show posts a new dismiss on the message view.
            dialog.setOnShowListener(d -> mMessageView.postDelayed(dialog::dismiss, DURATION));
            return dialog;
        }
    }
}
