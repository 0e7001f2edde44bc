/*
 * Lists the fences of a GPS device, one row per GPSFenceChild, with a formatted width and the
 * fence's area location text. A tap anywhere on a row goes to the single OnItemClickListener set
 * on the adapter, which receives only the tapped row view. The last row hides its underline.
 */
package com.brinetra.all.ui.device.fragment.iot.gps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceChild;

public class GPSFenceChildAdapter extends
    RecyclerAdapter<GPSFenceChild, GPSFenceChildAdapter.ViewHolder> {

  private Context mContext;
  /**
   * May stay null; clicks are then ignored.
   */
  private OnItemClickListener onItemClickListener;

  public interface OnItemClickListener {
    /**
     * Only the row view is passed, so the receiver has to work out the position itself.
     */
    void onItemClick(View view);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public GPSFenceChildAdapter(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gps_fence_child_item, parent,
        false);
    // Attached once per created view rather than on each bind. It reads the listener field at
    // click time, so a listener set after rows exist still receives their clicks.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(v);
        }
      }
    });
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    GPSFenceChild fenceChild = data.get(position);
    // The fence_width string serves as a format pattern, with getLen() as its single argument.
    holder.mFenceWidth
        .setText(String.format(mContext.getString(R.string.fence_width), fenceChild.getLen()));
    holder.mFenceAddress.setText(fenceChild.getAreaLocation());

    // Hides the divider under the final row.
    if (position == data.size() - 1) {
      holder.mFenceUnderline.setVisibility(View.INVISIBLE);
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.fence_width)
    TextView mFenceWidth;

    @BindView(R.id.fence_address)
    TextView mFenceAddress;

    @BindView(R.id.underline)
    View mFenceUnderline;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the three @BindView fields from the row view before the holder is used.
      KnifeKit.bind(this, itemView);
    }
  }
}
