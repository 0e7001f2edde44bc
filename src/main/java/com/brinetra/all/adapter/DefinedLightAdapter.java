package com.brinetra.all.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.xrecyclerview.RecyclerAdapter;

import com.brinetra.all.R;
import com.brinetra.all.ui.device.fragment.iot.mex10wifi.data.CustomLightResult;

import java.util.List;

/**
 * Grid of the custom colours followed by an "add" tile. A long press on a colour enters delete
 * mode, where a tap on a colour asks to delete it and a tap on the last tile leaves the mode.
 */
public class DefinedLightAdapter extends RecyclerAdapter<CustomLightResult.CustomLightData, DefinedLightAdapter.ViewHolder> {

    public interface OnOperationLightListener {
        void onAddLight();

        void onDeleteLight(int pos, List<CustomLightResult.CustomLightData> data);

        void onSelectLight(int pos, List<CustomLightResult.CustomLightData> data);
    }

    private OnOperationLightListener mListener;
    private boolean mDeleteMode;

    public DefinedLightAdapter(Context context) {
        super(context);
    }

    public void setOnOperationLightListener(OnOperationLightListener listener) {
        mListener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position < data.size() ? data.get(position).getId() : Long.MIN_VALUE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_defined_light, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final boolean add = position >= data.size();
        if (add) {
            holder.color.setColorFilter(null);
            holder.alias.setText(mDeleteMode ? R.string.defined_light_done : R.string.defined_light_add);
        } else {
            CustomLightResult.CustomLightData d = data.get(position);
            holder.color.setColorFilter(Color.HSVToColor(new float[]{d.getColorH(), d.getColorS() / 100f, d.getColorV() / 100f}));
            holder.alias.setText(d.getAlias());
        }
        holder.delete.setVisibility(mDeleteMode && !add ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (add) {
                    if (mDeleteMode) setDeleteMode(false);
                    else if (mListener != null) mListener.onAddLight();
                } else if (mListener != null && pos >= 0 && pos < data.size()) {
                    if (mDeleteMode) mListener.onDeleteLight(pos, data);
                    else mListener.onSelectLight(pos, data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(add ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setDeleteMode(true);
                return true;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView color;
        final TextView alias;
        final View delete;

        ViewHolder(View view) {
            super(view);
            color = view.findViewById(R.id.defined_light_color);
            alias = view.findViewById(R.id.defined_light_alias);
            delete = view.findViewById(R.id.defined_light_delete);
        }
    }
}
