/*
 * Callback interface passing a title text, a content text and an int type.
 */
package com.brinetra.all.base;

public interface OnCustomListener3 {
    void onCustomerListener2(String titleTxt, String contentTxt, int type);
}
