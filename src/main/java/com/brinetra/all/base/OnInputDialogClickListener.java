/*
 * Callback interface passing a content string and an int type to its implementer.
 */
package com.brinetra.all.base;

public interface OnInputDialogClickListener {
    void onCustomerListener(String content, int type);
}
