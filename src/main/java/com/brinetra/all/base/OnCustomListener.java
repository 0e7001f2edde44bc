/*
 * Callback interface passing a view together with an int position to its implementer.
 */
package com.brinetra.all.base;

import android.view.View;

public interface OnCustomListener {
    void onCustomerListener(View view, int pos);
}
