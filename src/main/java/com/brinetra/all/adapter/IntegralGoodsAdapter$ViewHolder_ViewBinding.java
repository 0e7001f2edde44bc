/*
 * Binds the five views of an IntegralGoodsAdapter.ViewHolder from a goods row and clears them
 * again. mGoodsIntegralParent and mDivideVertical are fetched as plain Views, and the other three
 * as TextView or ImageView. Each lookup throws if its id is absent or the view has another class.
 * unbind runs once only: it drops its target reference first, so a repeat call throws
 * IllegalStateException.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class IntegralGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IntegralGoodsAdapter.ViewHolder target;

    @UiThread
    public IntegralGoodsAdapter$ViewHolder_ViewBinding(IntegralGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mGoodsIntegralParent = Utils.findRequiredView(source, R.id.goods_integral_parent, "field 'mGoodsIntegralParent'");
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
        target.mGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.goods_integral, "field 'mGoodsIntegral'", TextView.class);
        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
        target.mDivideVertical = Utils.findRequiredView(source, R.id.divide_vertical, "field 'mDivideVertical'");
    }

    @CallSuper
    @Override
    public void unbind() {
        IntegralGoodsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields makes the holder drop its references to the row's views.
        target.mGoodsIntegralParent = null;
        target.mGoodsName = null;
        target.mGoodsIntegral = null;
        target.mGoodsIcon = null;
        target.mDivideVertical = null;
    }
}
