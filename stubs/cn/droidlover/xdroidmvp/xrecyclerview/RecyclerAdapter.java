// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Holds its own copy of the items; setData/addData/clearData/removeElement refresh the list.
public abstract class RecyclerAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, F> recItemClick;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        if (list != data) {
            data.clear();
            if (list != null) data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeElement(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    public List<T> getDataSource() {
        return data;
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
