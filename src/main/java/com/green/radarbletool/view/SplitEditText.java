package com.green.radarbletool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The expert password field, the root of input_pwd.
 */
public class SplitEditText extends AppCompatEditText {

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
