/*
 * Shows a list of saved GPS locations, one row per GPSCollectionItem with its name, address, an
 * icon chosen by item type and its creation time. Taps on the info area or on the cancel control
 * go to the item-click callback of the RecyclerAdapter base class. They are tagged TAG_ITEM or
 * TAG_CANCEL so that one listener can tell them apart. Only the last row hides its underline.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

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

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSCollectionItem;
import com.brinetra.all.util.DateUtils;

public class GPSCollectionAdapter extends
    RecyclerAdapter<GPSCollectionItem, GPSCollectionAdapter.ViewHolder> {

  private static final String TAG = GPSCollectionAdapter.class.getSimpleName();

  private Context mContext;

  /**
   * Passed as the tag argument of onItemClick when a row's info area is tapped.
   */
  public static final int TAG_ITEM = 1;

  /**
   * Passed as the tag argument when a row's cancel control is tapped.
   */
  public static final int TAG_CANCEL = 2;

  /**
   * Indexed by the switch in onBindViewHolder, not by the item type directly.
   */
  private int[] imageRes = {
      R.mipmap.locate_phone,
      R.mipmap.collection_locate,
      R.mipmap.din_wei
  };


  public GPSCollectionAdapter(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gps_collection_item, parent,
        false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final GPSCollectionItem gpsCollectionItem = data.get(position);
    holder.mPoiName.setText(gpsCollectionItem.getPoi());
    holder.mPoiNameDetail.setText(gpsCollectionItem.getAddr());
    // Types 0 and 3 share imageRes[2], type 1 uses imageRes[0] and type 2 uses imageRes[1]. Any
    // other type sets no image, so a reused holder keeps the icon of the item it showed before.
    switch (gpsCollectionItem.getType()) {
      case 0:
        holder.ivLabel.setImageResource(imageRes[2]);
        break;
      case 1:
        holder.ivLabel.setImageResource(imageRes[0]);
        break;
      case 2:
        holder.ivLabel.setImageResource(imageRes[1]);
        break;
      case 3:
        holder.ivLabel.setImageResource(imageRes[2]);
        break;
      default:
        break;
    }
    // The creation timestamp is shown to the minute as year-month-day hour:minute.
    holder.tvTime
        .setText(DateUtils.getFormatTimeFromTimestamp(gpsCollectionItem.getCreatedDate(),
            "yyyy-MM-dd HH:mm"));

    // The listener keeps the position and item from bind time. getRecItemClick is read on each
    // click, so a callback set after binding is still used.
    holder.mCollectionInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getRecItemClick() != null) {
          getRecItemClick().onItemClick(position, gpsCollectionItem,
              TAG_ITEM, holder);
        }
      }
    });

    holder.mCancelCollection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getRecItemClick() != null) {
          getRecItemClick().onItemClick(position, gpsCollectionItem,
              TAG_CANCEL, holder);
        }
      }
    });

    // Both branches are needed because holders are reused: a holder last shown on the final row
    // would otherwise keep its underline hidden.
    if (position == data.size() - 1) {
      holder.mUnderline.setVisibility(View.INVISIBLE);
    } else {
      holder.mUnderline.setVisibility(View.VISIBLE);
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.gps_collection_item)
    View mCollectionItem;

    @BindView(R.id.cancel_collection)
    View mCancelCollection;

    @BindView(R.id.poi_name)
    TextView mPoiName;

    @BindView(R.id.poi_name_detail)
    TextView mPoiNameDetail;

    @BindView(R.id.underline)
    View mUnderline;

    @BindView(R.id.collection_info)
    View mCollectionInfo;

    @BindView(R.id.iv_label)
    ImageView ivLabel;

    @BindView(R.id.tv_time)
    TextView tvTime;


    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields, so they are ready to use once the constructor returns.
      KnifeKit.bind(this, itemView);
    }
  }
}
