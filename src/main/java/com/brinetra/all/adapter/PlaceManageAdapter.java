/*
 * Shows SceneModel places as a list through SimpleRecAdapter, which takes the row layout from
 * getLayoutId and holders from newViewHolder. Each bound row gets its name, a formatted device
 * count and a location. Taps on the ll_div area and on the delete view go to the adapter's
 * item-click callback, told apart by TAG_VIEW_DIV and TAG_VIEW_DELETE. The constructor also parses
 * the district.txt asset as JSON into districts.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinetra.all.R;
import com.brinetra.all.database.entity.SceneModel;

import java.io.IOException;

public class PlaceManageAdapter extends SimpleRecAdapter<SceneModel, PlaceManageAdapter.ViewHolder> {
    /**
     * Tag values passed as the third argument of onItemClick: 0 for the main area of the row, 1
     * for the delete view.
     */
    public static final int TAG_VIEW_DIV = 0;
    public static final int TAG_VIEW_DELETE = 1;

    /**
     * 地址库文件
     */
    JSONObject districts;


    public PlaceManageAdapter(Context context) {
        super(context);

        // If the asset cannot be opened or read, the stack trace is printed and districts stays
        // null.
        try {
            districts = JSON.parseObject(ConvertUtils.toString(context.getAssets().open("district.txt")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_item_scene_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SceneModel item = data.get(position);
        holder.tv_top_name.setText(item.getName());

        // Everything after the name sits in one try block; if a step throws, the trace is printed
        // and the later steps for this row are skipped on that bind.
        try {
            holder.tv_device_num.setText(
                    String.format(getString(R.string.en_place_manager_device_number), item.getScenedevnum()));

            holder.ll_div.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        // The callback gets the bound position, the item, the tag and the holder;
                        // with no callback set, the tap is ignored.
                        getRecItemClick().onItemClick(position, item, TAG_VIEW_DIV, holder);
                    }
                }
            });

            holder.tv_sub_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, item, TAG_VIEW_DELETE, holder);
                    }
                }
            });

            // A non-empty internationalCity containing a comma shows only the text before the
            // first comma, so "A,B,C" gives "A"; otherwise the address is shown.
            if (!TextUtils.isEmpty(item.getInternationalCity()) && item.getInternationalCity().contains(",")) {

                String internationalCity = item.getInternationalCity();
                holder.tv_loc.setText(internationalCity.substring(0, internationalCity.indexOf(",")));

            } else {

                holder.tv_loc.setText(item.getAddress());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_div)
        LinearLayout ll_div;

        @BindView(R.id.tv_top_name)
        TextView tv_top_name;

        @BindView(R.id.tv_loc)
        TextView tv_loc;

        @BindView(R.id.tv_device_num)
        TextView tv_device_num;

        @BindView(R.id.tv_sub_delete)
        TextView tv_sub_delete;

        public ViewHolder(View view) {
            super(view);

            KnifeKit.bind(this, view);
        }
    }


}
