/*
 * Callback interface passing a view, an int position and a text string together.
 */
package com.brinetra.all.base;

import android.view.View;

public interface OnCustomListener2 {
    void onCustomerListener2(View view, int pos, String content);
}
