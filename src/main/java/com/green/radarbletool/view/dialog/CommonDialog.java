/*
 * Builds a two-button alert from view_dialog by hand: construct it, call builder() to inflate the
 * layout and create the dialog, then chain the setters and call show(). Every setter reads a field
 * that builder() fills, so calling one before builder() fails on null. show() applies the optional
 * width only after the dialog is shown, once its window exists.
 */
package com.green.radarbletool.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.radarbletool.R;

/**
 * Alert with a title, a body that callers fill through getlLayout_alert_ll, and two buttons.
 * A button runs its listener, then closes the dialog.
 */
public class CommonDialog {
    private final Context context;
    private BaseDialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_alert_ll;
    private Button btn_neg;
    private Button btn_pos;
    private float widthFraction;

    public CommonDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a fresh layout and replaces the dialog, so settings made before a second
     * call are lost.
     */
    public CommonDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        txt_title = view.findViewById(R.id.tv_title);
        lLayout_alert_ll = view.findViewById(R.id.ll_alert);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        dialog = new BaseDialog(context);
        dialog.setContentView(view);
        return this;
    }

    public CommonDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public CommonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CommonDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(btn_pos, text, listener);
    }

    public CommonDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(btn_neg, text, listener);
    }

    private CommonDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // The listener must not be null; it runs before dismiss, so its work happens while the
        // dialog is still up.
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    /**
     * @param fraction share of the screen width, for example 0.85f
     */
    public CommonDialog setDialogWidth(float fraction) {
        widthFraction = fraction;
        return this;
    }

    public LinearLayout getlLayout_alert_ll() {
        return lLayout_alert_ll;
    }

    public void show() {
        dialog.show();
        // Zero, the default, keeps the layout's own width; for example 0.85 on a 1080-pixel-wide
        // screen gives (int) 918.0 = 918 pixels.
        if (widthFraction > 0) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthFraction);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
