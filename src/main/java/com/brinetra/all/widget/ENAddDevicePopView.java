/*
 * Shows a popup anchored below a view, with a name label and an indicator image that can be
 * shifted sideways. The name comes from setData and is written into the label only when the popup
 * is shown, because the layout is inflated in the constructor before any name exists.
 * backgroundAlpha dims or restores the host activity's window while the popup is visible.
 */
package com.brinetra.all.widget;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinetra.all.R;

public class ENAddDevicePopView extends PopupWindow {
    private ImageView iv;
    private TextView name;
    private Activity mActivity;
    /**
     * Text for the label; while it is empty, show() displays nothing.
     */
    private String strName;

    private Point point;

    public ENAddDevicePopView(Activity context) {
        super(context);
        mActivity = context;
        point = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(point);
        init(context);
    }

    public void setData(String name) {
        strName=name;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Writes the label when a name is set, but shows the popup either way.
        if(!TextUtils.isEmpty(strName)){
            try {
                if(name!=null){
                    name.setText(strName);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Shows nothing unless a name is set. The indicator becomes a square of the x60 dimension with
     * left margin address_x, which moves it horizontally under the anchor.
     */
    public void show(View anchor, int xoff, int yoff,int gravity,int address_x){
        if(!TextUtils.isEmpty(strName)){
            try {
                if(name!=null){
                    name.setText(strName);
                }
                if(iv!=null){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(anchor.getResources().getDimensionPixelSize(R.dimen.x60), anchor.getResources().getDimensionPixelSize(R.dimen.x60));
                    params.setMargins(address_x,0,0,0);
                    iv.setLayoutParams(params);
                }
                showAsDropDown(anchor,xoff,yoff,gravity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void init(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.en_add_devices_layout, null);
        name = view.findViewById(R.id.name);
        iv = view.findViewById(R.id.index);
        // During construction strName has not been set yet, so the label is filled later by the
        // show methods.
        if(!TextUtils.isEmpty(strName)){
            if(name!=null){
                name.setText(strName);
            }
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable, takes outside touches and has a background drawable, so a touch
        // outside it dismisses it; touches on the content itself are turned off.
        setFocusable(true);
        setTouchable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, for example 0.5f to dim it while the popup
     * shows; callers must set 1f again to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
