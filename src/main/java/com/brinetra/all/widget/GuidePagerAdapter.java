package com.brinetra.all.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of banner images, one ImageView each.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private List<ImageView> views;

    public GuidePagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Drops the images' bitmaps once the host is gone.
     */
    public void onDestroy() {
        if (views != null) {
            for (ImageView view : views) {
                view.setImageDrawable(null);
            }
        }
    }
}
