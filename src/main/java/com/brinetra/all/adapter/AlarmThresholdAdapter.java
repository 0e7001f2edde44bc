/*
 * Shows one adjustable alarm threshold per RecyclerView row and keeps each
 * SensorCalibrationModel's number in step with its seek bar and its minus and plus buttons.
 * Numbers are integers in thousandths of the displayed value. Bar progress is the number minus
 * getMix, so the bar's range 0..getMax maps to getMix..getMix+getMax. Every change goes through
 * Holder.updateData, which clamps the value, moves the bar, passes the value to Router and redraws
 * the label. For button presses, the OnSensorCalibration callback then receives the row position.
 */
package com.brinetra.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.brinetra.all.R;
import com.brinetra.all.model.SensorCalibrationModel;
import com.brinetra.all.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmThresholdAdapter extends RecyclerView.Adapter<AlarmThresholdAdapter.Holder> {
    public static final String TAG = "AlarmThresholdAdapter";
    private OnSensorCalibration mCallBack;
    /**
     * setData replaces this reference and getData returns it live, so edits made through either
     * show up in the rows after a notify.
     */
    private List<SensorCalibrationModel> mList = new ArrayList<>();
    private Activity mContext;

    public AlarmThresholdAdapter(OnSensorCalibration callBack,Activity context){
        mCallBack = callBack;
        mContext = context;
    }

    public List<SensorCalibrationModel> getData(){
        return mList;
    }
    /**
     * The passed list becomes the adapter's own, and every row is redrawn.
     */
    public void setData(List<SensorCalibrationModel> list){
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mef200_alarm_threshold_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        holder.initData(i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The listeners set in initData capture the bound model and position, so they are replaced on
     * each bind.
     */
    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.number)
        public TextView mNumber;
        @BindView(R.id.reduce)
        public ImageView mReduce;
        @BindView(R.id.add)
        public ImageView mAdd;
        @BindView(R.id.seekBar)
        public SeekBar mSb;
        @BindView(R.id.mixNumber)
        public TextView mMixNumber;
        @BindView(R.id.maxNumber)
        public TextView mMaxNumber;
        @BindView(R.id.layout)
        public LinearLayout mLayout;
        @BindView(R.id.select)
        public ImageView mImg;
        @BindView(R.id.barLayout)
        public RelativeLayout mBarLayout;
        private View mItemView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            mItemView = itemView;
        }
        public void initData(int i){
            final SensorCalibrationModel                     model      = mList.get(i);
            final int                                        position   = i;
            mName.setText(model.getName());
            // The old listener is tied to whatever model this recycled row showed before. It is
            // removed first so that setMax and setProgress below don't push this row's progress
            // into that model.
            mSb.setOnSeekBarChangeListener(null);
            mSb.setMax(model.getMax());
            // Clamps the stored number into getMix..getMix+getMax and writes it back. For example,
            // with mix 50, max 950 and number 1200, the bar goes to 950, the number becomes 1000
            // and the label reads 1.00 followed by the unit.
            if(model.getNumber() < model.getMix()){
                mSb.setProgress(0);
                model.setNumber(model.getMix());
                mNumber.setText(String.format("%.2f%s",model.getMix()*1.0/1000,model.getUnit()));
            }else if(model.getNumber() > model.getMax()+model.getMix()){
                mSb.setProgress(model.getMax());
                model.setNumber(model.getMax()+model.getMix());
                mNumber.setText(String.format("%.2f%s",(model.getMax()+model.getMix())*1.0/1000,model.getUnit()));
            }else{
                mSb.setProgress(model.getNumber()-model.getMix());
                mNumber.setText(String.format("%.2f%s",model.getNumber()*1.0/1000,model.getUnit()));
                LogUtils.d(TAG,"_fun#initData:getNumber = "+model.getNumber()*1.0/1000);
            }
            // The tag holds the position so updateData can tell the first row from the others.
            mSb.setTag(i);
            mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Minus acts only on a selected row above its minimum. The step may overshoot,
                    // and updateData then clamps to getMix.
                    if(model.getNumber() > model.getMix() && model.isSelect()){
                        updateData(model,model.getNumber()-model.getStep());
                        if(mCallBack != null){
                            mCallBack.onReduceListener(position);
                        }
                    }
                }
            });
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus has no upper check here because updateData clamps to getMix+getMax.
                    if(model.isSelect()){
                        updateData(model,model.getNumber()+model.getStep());
                        if(mCallBack != null){
                            mCallBack.onAddListener(position);
                        }
                    }
                }
            });
            // The icon is grey when the row is collapsed, green when it is expanded and selected,
            // and the other grey when it is expanded but not selected.
            if(!model.isExpand())
            {
                mImg.setBackgroundResource(R.drawable.idx_icon_quezhi_radiogrey);
            }else if(model.isSelect()){
                mImg.setBackgroundResource(R.drawable.idx_icon_quezhi_radiogreen);
            }else{
                mImg.setBackgroundResource(R.drawable.idx_icon_quezhi_radiogrey_c);
            }
            mLayout.setVisibility(model.isExpand()?View.VISIBLE:View.GONE);
            mNumber.setTextColor(model.isOpen() ? mItemView.getResources().getColor(R.color.black):mItemView.getResources().getColor(R.color.grey_2));
            mBarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mCallBack != null){
                        mCallBack.onItemListener(position);
                    }
                }
            });
            // Dragging works only on a selected row, matching the guard on the buttons.
            mSb.setEnabled(model.isSelect());
            mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Progress is offset back by getMix to give the number. When updateData sets
                    // the same progress again, this callback does not fire again, because
                    // ProgressBar ignores an unchanged progress.
                    updateData(model,progress+model.getMix());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }
        /**
         * Clamps start into getMix..getMix+getMax, stores it and moves the bar to start minus
         * getMix. The value in display units (number divided by 1000) goes under the hcho key when
         * the row's tag is 0 and under the tvoc key otherwise. The label is then redrawn with two
         * decimals.
         */
        private void updateData(SensorCalibrationModel model, int start){
            if(start < model.getMix()){
                model.setNumber(model.getMix());
                mSb.setProgress(0);
            }else if(start > model.getMix()+model.getMax()){
                model.setNumber(model.getMix()+model.getMax());
                mSb.setProgress(model.getMax());
            }else{
                model.setNumber(start);
                mSb.setProgress(start-model.getMix());
            }
            // initData sets the tag before attaching any listener that reaches here, so the cast
            // sees a bound row's position.
            if((Integer)mSb.getTag() == 0){
                Router.newIntent(mContext).putFloat("mef200_alarm_hcho",model.getNumber()*1f/1000);
            }else{
                Router.newIntent(mContext).putFloat("mef200_alarm_tvoc",model.getNumber()*1f/1000);
            }
            mNumber.setText(String.format("%.2f%s",model.getNumber()*1.0/1000,model.getUnit()));
        }
    }

    /**
     * Receives the row position after a minus or plus press has already changed the model, or when
     * the bar area is tapped.
     */
    public interface OnSensorCalibration{
        void onAddListener(int position);
        void onReduceListener(int position);
        void onItemListener(int position);
    }
}
