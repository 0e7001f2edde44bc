/*
 * Pages through a list of GPS fence areas in a ViewPager, one banner per GPSFenceChild. Each
 * banner shows an ordinal label, the address and the radius in meters, and adds a radius seek bar
 * while the item is in edit mode. Taps on edit, commit, address and delete, and seek bar moves, go
 * with the item and its position to the OnClickListener set through setOnClickListenner.
 * notifyDataSetChanged and getItemPosition work together through mChildCount, so that a refresh
 * makes the pager rebuild its current pages rather than reuse them.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.gps.data.GPSFenceChild;

import java.util.List;

public class GPSPageAdapter extends PagerAdapter {

  private final ViewPager vpBannner;
  private List<GPSFenceChild> gpsFenceChildList;

  /**
   * Counts how many more getItemPosition calls should answer POSITION_NONE after a refresh.
   */
  private int mChildCount=0;
  public GPSPageAdapter(List<GPSFenceChild> gpsFenceChildList, ViewPager vpBannner) {
    this.gpsFenceChildList = gpsFenceChildList;
    this.vpBannner = vpBannner;
  }


  public List<GPSFenceChild> getData(){
    return gpsFenceChildList;
  }

  @Override
  public void notifyDataSetChanged() {
    // Taking the count before the pager's refresh lets getItemPosition mark that many live pages
    // as changed; with 3 fences, the next three calls return POSITION_NONE.
    mChildCount = getCount();
    super.notifyDataSetChanged();
  }

  @Override
  public int getItemPosition(Object object) {
    // Once the counter reaches zero, the superclass answer POSITION_UNCHANGED applies and pages
    // are kept on later checks.
    if ( mChildCount > 0) {
      mChildCount--;
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return gpsFenceChildList == null || gpsFenceChildList.size() == 0 ? 0 : gpsFenceChildList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  /**
   * These fields hold the views of whichever page was built last. The listeners below read the
   * captured data and position instead, so each page's handlers stay tied to their own item.
   */
  private TextView tvName;
  private TextView tvAddress;
  private TextView tvRadius;
  private SeekBar seekBar;
  private ImageView ivDelete;
  private TextView tvEdit;
  private TextView tvCommint;
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View bannerView = View.inflate(container.getContext(), R.layout.gps_banner_view, null);
    tvName = (TextView) bannerView.findViewById(R.id.tv_name);
    tvAddress = (TextView) bannerView.findViewById(R.id.tv_address);
    tvRadius  = (TextView) bannerView.findViewById(R.id.tv_radius);
    seekBar = (SeekBar) bannerView.findViewById(R.id.adjust_fence_width);
    ivDelete = (ImageView) bannerView.findViewById(R.id.iv_delete);
    tvEdit  = (TextView) bannerView.findViewById(R.id.tv_edit);
    tvCommint  = (TextView) bannerView.findViewById(R.id.tv_commint);
    GPSFenceChild data = gpsFenceChildList.get(position);
    // The label uses the 1-based page position, so the first page is numbered 1 whatever the
    // fence's own data.
    tvName.setText("区域名 "+"区域"+(position+1));
    tvAddress.setText(data.getAreaLocation());

    // Edit mode shows the commit button and seek bar and hides the edit button; otherwise the
    // reverse.
    if(data.isEdit()){
      tvEdit.setVisibility(View.GONE);
      tvCommint.setVisibility(View.VISIBLE);
      seekBar.setVisibility(View.VISIBLE);
    }else{
      tvEdit.setVisibility(View.VISIBLE);
      tvCommint.setVisibility(View.GONE);
      seekBar.setVisibility(View.GONE);
    }
    int len = data.getLen();
    tvRadius.setText(len+"m");
    // len/100 maps lengths to steps of 100 m: 1500 gives 15, 1550 truncates to 15, below 100 gives
    // 0, and 5000 gives 50, which the bar clamps to its maximum of 49.
    seekBar.setMax(49);
    seekBar.setProgress(len/100);
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(onClickListener!=null){
          // The raw 0 to 49 progress is handed over unchanged with the item; programmatic changes
          // also arrive here, with fromUser false.
          onClickListener.onProgressChanged(seekBar,progress,fromUser,data);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    tvEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onClickListener!=null){
          // The boolean tells the host which button was pressed: true from edit, false from
          // commit.
          onClickListener.onClickEdit(data,position,true);
        }
      }
    });
    tvCommint.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onClickListener!=null){
          onClickListener.onClickEdit(data,position,false);
        }
      }
    });

    tvAddress.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onClickListener!=null){
          onClickListener.onClickSearch(data,position);
        }
      }
    });

    ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onClickListener!=null){
          onClickListener.onClickDelete(data,position);
        }
      }
    });
    container.addView(bannerView);
    return bannerView;
  }

  private OnClickListener onClickListener;
  /**
   * Replaces any earlier listener; pages already built read this field at tap time, so they use
   * the new one too.
   */
  public void setOnClickListenner (  OnClickListener onClickListenner ) {
    this.onClickListener = onClickListenner;
  }

  public interface OnClickListener{
    void onClickEdit(GPSFenceChild data,int position,boolean edit);
    void onClickSearch(GPSFenceChild data,int position);
    void onClickDelete(GPSFenceChild data,int position) ;
    void  onProgressChanged(SeekBar seekBar, int progress, boolean fromUser,GPSFenceChild data);
  }

}
