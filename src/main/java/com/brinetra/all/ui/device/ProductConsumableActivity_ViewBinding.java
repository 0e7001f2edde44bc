/*
 * Binds ProductConsumableActivity's radio group field and sends clicks on the back view to its
 * onFinish, then undoes both in unbind. The one-argument constructor searches the whole window,
 * and unbind may run only once.
 */
package com.brinetra.all.ui.device;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class ProductConsumableActivity_ViewBinding implements Unbinder {
    private ProductConsumableActivity target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View backView;

    @UiThread
    public ProductConsumableActivity_ViewBinding(ProductConsumableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductConsumableActivity_ViewBinding(final ProductConsumableActivity target, View source) {
        this.target = target;

        View view;
        target.mProductOperatorGroup = Utils.findRequiredViewAsType(source, R.id.product_operator_group,
                "field 'mProductOperatorGroup'", RadioGroup.class);
        // Fetched without a type cast, because only View.setOnClickListener is needed; it still
        // throws if R.id.back is missing.
        view = Utils.findRequiredView(source, R.id.back, "method 'onFinish'");
        backView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so one double tap
        // runs onFinish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductConsumableActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProductOperatorGroup = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
