/*
 * Shows collected goods as rows with an image, a name, a star rating, a collection count and a
 * price. Rows come from the RecyclerAdapter base's data list and are inflated from
 * my_item_collection. A tap on the info area and a tap on the cancel control both go to the base's
 * item-click listener with the same position and item. They are told apart by the tag TAG_DETAIL
 * or TAG_CANCEL. The last row hides its underline.
 */
package com.brinetra.all.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.hedgehog.ratingbar.RatingBar;
import com.brinetra.all.R;
import com.brinetra.all.model.CollectionResult;
import com.brinetra.all.util.ImageUtil;

public class CollectionAdapter extends RecyclerAdapter<CollectionResult.DataBean.ListBean, CollectionAdapter.ViewHolder> {
    /**
     * Tag values passed to onItemClick so that one listener can tell a detail tap (1) from a
     * cancel tap (0).
     */
    public static final int TAG_DETAIL = 1;
    public static final int TAG_CANCEL = 0;
    private Context mContext;

    public CollectionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_item_collection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CollectionResult.DataBean.ListBean collection = data.get(position);
        // Requested at 150 by 150, with default_image as both placeholder and error image.
        ImageUtil.loadImage(mContext, collection.getGoodsImage(),
                R.drawable.default_image, R.drawable.default_image, 150, 150, holder.mCollectionImage);
        holder.mCollectionTitle.setText(collection.getGoodsName());
        // The hot degree is halved for the star widget; for example, a hot degree of 7 shows 3.5
        // stars.
        holder.mCollectionGoodsHeatRate.setStar(collection.getHotDegree() / 2f);
        // The count and the real price fill the placeholders of the collection_number and
        // collection_goods_price string resources.
        holder.mCollectionNumber.setText(String.format(getString(R.string.collection_number),
                collection.getCollectNum()));
        holder.mCollectionGoodsPrice.setText(String.format(getString(R.string.collection_goods_price),
                collection.getRealPrice()));

        holder.mCollectionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The position passed here was captured at bind time and is not read again on
                    // tap. The listener itself is fetched from the base only when the tap happens.
                    getRecItemClick().onItemClick(position, collection, TAG_DETAIL, holder);
                }
            }
        });

        holder.mCancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, collection, TAG_CANCEL, holder);
                }
            }
        });

        // The last row hides its underline, and INVISIBLE keeps the row height unchanged. Other
        // rows set it visible again, since a recycled holder may have been the last row before.
        if (position == data.size() - 1) {
            holder.mUnderline.setVisibility(View.INVISIBLE);
        } else {
            holder.mUnderline.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collection_info)
        View mCollectionInfo;
        @BindView(R.id.cancel_collection)
        View mCancelCollection;
        @BindView(R.id.collection_image)
        ImageView mCollectionImage;
        @BindView(R.id.collection_title)
        TextView mCollectionTitle;
        @BindView(R.id.collection_goods_heat_rate)
        RatingBar mCollectionGoodsHeatRate;
        @BindView(R.id.collection_number)
        TextView mCollectionNumber;
        @BindView(R.id.collection_goods_price)
        TextView mCollectionGoodsPrice;
        @BindView(R.id.underline)
        View mUnderline;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
