package com.brinetra.all.widget;

import android.text.InputFilter;

/**
 * Limits the input to a number of characters; 0 or less means no input.
 */
public class CustomInputFilter extends InputFilter.LengthFilter {
    public CustomInputFilter(int max) {
        super(max);
    }
}
