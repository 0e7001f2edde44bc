/*
 * Shows a full-screen dimmed popup with a three-column grid of share targets and reports the
 * tapped one through OnShareCallBack. The constructors first fill the media list. Then init
 * inflates the layout and builds TypeModel rows by pairing names, res and media entries at the
 * same index, and hands them to ShareAdapter. Each Holder binds one row, and a tap on it dismisses
 * the popup before the callback gets the row's name and media. A touch released above the grid
 * also dismisses it.
 */
package com.brinetra.all.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.brinetra.all.R;
import com.brinetra.all.model.TypeModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SharePopup extends PopupWindow {

    private List<SHARE_MEDIA> media = new ArrayList<>();
    /**
     * Icons by index: entry i goes with media entry i and names entry i, so reordering one array
     * needs the same change in the others.
     */
    private int[] res = {R.drawable.share_weixin, R.drawable.share_winxin_c, R.drawable.share_sina, R.drawable.share_qzone, R.drawable.share_copy_link};

    /**
     * Read from R.array.shareName, and it must hold at least as many entries as the rows getData
     * builds, or names[i] throws.
     */
    private String[] names;
    /**
     * When true, getData leaves out the last entry, the one paired with a null media.
     */
    private boolean isShowUrlView;

    /**
     * Public and may be null; the item click checks it before calling.
     */
    public OnShareCallBack mCallBack;

    public SharePopup(Activity activity, OnShareCallBack mCallBack) {
        super(activity);
        this.mCallBack = mCallBack;
        names = activity.getResources().getStringArray(R.array.shareName);
        initShareMedia();
        init(activity);
    }

    /**
     * The flag is set before init because init calls getData, which reads it.
     */
    public SharePopup(Activity activity, boolean isShowUrlView, OnShareCallBack mCallBack) {
        super(activity);
        this.mCallBack = mCallBack;
        this.isShowUrlView = isShowUrlView;
        names = activity.getResources().getStringArray(R.array.shareName);
        initShareMedia();
        init(activity);
    }

    /**
     * Five entries to match the five icons. The last is null, so a callback for that row gets a
     * null media.
     */
    private void initShareMedia() {
        media.add(SHARE_MEDIA.WEIXIN);
        media.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        media.add(SHARE_MEDIA.SINA);
        media.add(SHARE_MEDIA.QZONE);
        media.add(null);
    }

    private void init(Activity activity) {

        // Inflated with no parent, so the popup's own setWidth and setHeight decide its size.
        View popupview = LayoutInflater.from(activity).inflate(R.layout.share_popupwindow_layout, null);
        final RecyclerView recyclerView = popupview.findViewById(R.id.recyclerView);
        // With three columns, five rows show as 3 + 2, or 3 + 1 when the last is left out.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        ShareAdapter adapter = new ShareAdapter();
        recyclerView.setAdapter(adapter);

        // setData swaps the list reference without notifying the adapter; this call comes before
        // the popup is shown.
        adapter.setData(getData());

        //设置Contentview
        this.setContentView(popupview);
        // Matching the parent both ways makes the content cover the window, so the touch listener
        // below also sees taps outside the grid.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        // Alpha 0xC0 is 192 of 255, about 75% opaque black behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0xC0000000));
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SharePopup.this.dismiss();
            }
        });
        this.setAnimationStyle(R.style.dialogFromBottom);

        // Returns true, so the root consumes every touch it gets. Only an ACTION_UP whose y is
        // above the grid's top dismisses: a release at y 400 with top 600 closes the popup, one at
        // 700 does not.
        popupview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = recyclerView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {    //只有点击列表以外的上方区域才关闭popupwindow
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Builds one TypeModel per index. With isShowUrlView the loop stops at media.size() - 1,
     * giving four rows instead of five.
     */
    private List<TypeModel> getData() {
        List<TypeModel> list = new ArrayList<>();
        if (isShowUrlView) {
            for (int i = 0; i < media.size() - 1; i++) {
                TypeModel model = new TypeModel();
                model.setName(names[i]);
                model.setMedia(media.get(i));
                model.setRes(res[i]);
                list.add(model);
            }
        } else {
            for (int i = 0; i < media.size(); i++) {
                TypeModel model = new TypeModel();
                model.setName(names[i]);
                model.setMedia(media.get(i));
                model.setRes(res[i]);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Sets the activity window's alpha, from 0.0 to 1.0, and adds FLAG_DIM_BEHIND. Nothing here
     * restores the old alpha, so dimming with 0.5f needs a later call with 1.0f.
     */
    public void backgroundalpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //设置了才能使背景变暗
        activity.getWindow().setAttributes(lp);
    }

    /**
     * As an inner class, its Holder can call the popup's dismiss and read mCallBack directly.
     */
    public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.Holder> {
        private List<TypeModel> data = new ArrayList<>();

        public List<TypeModel> getData() {
            return data;
        }

        /**
         * Keeps the caller's list itself, without copying it or notifying.
         */
        public void setData(List<TypeModel> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_item_layout, viewGroup, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            holder.initData(i);
        }

        @Override
        public int getItemCount() {
            return data.size() == 0 ? 5 : data.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout)
            public LinearLayout mLayout;
            @BindView(R.id.img)
            public ImageView mImg;
            @BindView(R.id.name)
            public TextView mName;

            public Holder(View itemView) {
                super(itemView);
                KnifeKit.bind(this, itemView);
            }

            /**
             * Runs on every bind and replaces the click listener. The listener captures this row's
             * model, so a recycled holder reports the row it was last bound to.
             */
            public void initData(int position) {
                TypeModel model = data.get(position);
                mImg.setImageResource(model.getRes());
                mName.setText(model.getName());

                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss runs before the callback, so whatever the callback opens comes
                        // after this popup starts closing.
                        dismiss();
                        if (mCallBack != null)
                            mCallBack.onItemClickListener(model.getName(), model.getMedia());
                    }
                });
            }
        }
    }

    /**
     * Gets the tapped row's name and media; media is null for the fifth row.
     */
    public interface OnShareCallBack {
        void onItemClickListener(String name, SHARE_MEDIA media);
    }

}
