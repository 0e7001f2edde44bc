package com.brinetra.all.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog built around a caller-supplied content view: size, gravity, style and per-child clicks come
 * from the Builder.
 */
public class AdvertisingView extends Dialog {

    private AdvertisingView(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean cancelOnTouch;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int style;
        private int gravity = Gravity.CENTER;
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setCancelOnTouch(boolean cancel) {
            cancelOnTouch = cancel;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder addViewClick(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public AdvertisingView build() {
            AdvertisingView dialog = new AdvertisingView(context, style);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(cancelOnTouch);
            for (int i = 0; i < clicks.size(); i++) {
                View child = contentView.findViewById(clicks.keyAt(i));
                if (child != null) child.setOnClickListener(clicks.valueAt(i));
            }
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = width;
                lp.height = height;
                lp.gravity = gravity;
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
