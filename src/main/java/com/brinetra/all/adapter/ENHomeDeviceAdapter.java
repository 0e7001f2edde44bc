/*
 * Supplies ViewPager pages for the home screen's device list. Each MyAllDevice with content
 * becomes a card showing product name and model, room with a room icon, scene name and product
 * icon. An empty list still yields a single page that invites the user to add devices. Callers
 * push data with setData, which swaps the list and notifies the pager. Because getItemPosition
 * always answers POSITION_NONE, every notify makes the pager destroy and re-create all its pages.
 * Taps go to the OnENHomeCallBack given at construction, with the page position.
 */
package com.brinetra.all.adapter;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.model.MyAllDevice;
import com.brinetra.all.util.ImageUtil;
import com.brinetra.all.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ENHomeDeviceAdapter extends PagerAdapter {

    private List<MyAllDevice> mList = new ArrayList<>();
  private   Point point;

    @Override
    public int getCount() {
        // Reports one page for an empty list so the placeholder page built by instantiateItem
        // still appears; with three devices it reports 3.
        return mList.size() == 0 ? 1 : mList.size();
    }

    private OnENHomeCallBack mCallBack;

    public ENHomeDeviceAdapter(OnENHomeCallBack callBack,Point point) {
        mCallBack = callBack;
        this.point = point;
    }

    public void setData(List<MyAllDevice> list) {
        // Stores the caller's list reference itself, so changes the caller makes to it later reach
        // the pager only on the next notify.
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<MyAllDevice> getData() {
        return mList;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as stale, so setData rebuilds all pages instead
        // of keeping views bound to old devices.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
          // an empty list still has one page, which shows the add-devices layout
          MyAllDevice myAllDevice = mList.isEmpty() ? null : mList.get(position);
        // A device whose isEmpty() is true also gets the add-devices page rather than a card.
        if (myAllDevice != null && !myAllDevice.isEmpty()) {

            view = LayoutInflater.from(container.getContext()).inflate(R.layout.home_pager_device_item_layout, container, false);
            RelativeLayout layout = view.findViewById(R.id.layout);
            TextView name = view.findViewById(R.id.name);
            TextView place = view.findViewById(R.id.place);
            TextView placeName = view.findViewById(R.id.placeName);
            ImageView delete = view.findViewById(R.id.delete);
            ImageView img = view.findViewById(R.id.img);
             //设备名字
          name.setText(String.format("%s\n%s", myAllDevice.getProductEntity().getProductEnName(), myAllDevice.getProductEntity().getProductModel()));
          // 位置
            place.setText(myAllDevice.getRoomname());
            //场景
            placeName.setText(myAllDevice.getSceneEnName());
            // The room drawable's resource id is looked up from the room name. The bounds are set
            // to its minimum size because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws nothing without bounds.
            Drawable drawable = container.getResources().getDrawable(ResourceUtil.getRoomDrable(container.getContext(),myAllDevice.getRoomname()));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            place.setCompoundDrawables(drawable, null, null, null);
//          设备icon
            ImageUtil.loadImage(container.getContext(), myAllDevice.getProductEntity().getProductSmallIcon(), R.drawable.default_image, R.drawable.default_image, img);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // position is captured when the page is built; since every notify rebuilds
                        // pages, it matches the index in mList at that time.
                        mCallBack.onClickDelete( position );
                    }
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onClickItem( position );
                    }
                }
            });
        } else {
            // Inflated with a null parent, so no layout params from the container are applied to
            // the root.
            view = View.inflate(container.getContext(), R.layout.home_pager_device_empty_layout, null);
            ((TextView) view.findViewById(R.id.addDevices)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onAddDevices();
                    }
                }
            });
        }

        // The view itself is the page key returned to the pager, which matches the identity check
        // in isViewFromObject and the removal in destroyItem.
        container.addView(view);
        return view;
    }

    /**
     * onAddDevices comes from the empty page; onClickDelete and onClickItem come from a device
     * card's delete icon and card body.
     */
    public interface OnENHomeCallBack {

        public void onAddDevices();

        void onClickDelete(int position);

        void onClickItem(int position);
    }


}
