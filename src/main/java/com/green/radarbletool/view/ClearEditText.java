/*
 * An AppCompatEditText that only passes its context and attributes on, so XML layouts can inflate
 * it.
 */
package com.green.radarbletool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The settings forms' input field.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
