// Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Lays out its content child with the header above and the footer below it. Pulling the content
 * past the header (footer) height starts a refresh (load more) and calls the listener; finish*
 * slides it back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore = true, autoLoadmore = true, loadmoreFinished;
    private boolean refreshing, loading, dragging;
    private int offset, dragDir;
    private float downY;
    private ValueAnimator animator;
    private final int touchSlop;
    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) return;
            refreshing = false;
            state(header, RefreshInternal.DONE);
            animateTo(0);
        }
    };
    private final Runnable endLoad = new Runnable() {
        @Override
        public void run() {
            if (!loading) return;
            loading = false;
            state(footer, loadmoreFinished ? RefreshInternal.NO_MORE : RefreshInternal.DONE);
            animateTo(0);
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View c = getContent();
            if (autoLoadmore && !refreshing && !loading && !dragging && canPullUp() && c.canScrollVertically(-1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader h) {
        if (header != null) removeView(header.getView());
        header = h;
        addView(h.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter f) {
        if (footer != null) removeView(footer.getView());
        footer = f;
        addView(f.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        state(f, loadmoreFinished ? RefreshInternal.NO_MORE : RefreshInternal.NONE);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener l) {
        loadmoreListener = l;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener l) {
        refreshListener = l;
        loadmoreListener = l;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        autoLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        if (!loading) state(footer, finished ? RefreshInternal.NO_MORE : RefreshInternal.NONE);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        removeCallbacks(endLoad);
        postDelayed(endLoad, Math.max(0, delayed));
        return this;
    }

    private static void state(RefreshInternal r, int s) {
        if (r != null) r.onStateChanged(s);
    }

    private boolean isContent(View v) {
        return (header == null || v != header.getView()) && (footer == null || v != footer.getView());
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isContent(getChildAt(i))) return getChildAt(i);
        }
        return this;
    }

    private int height(RefreshInternal r) {
        return r == null ? 0 : r.getView().getMeasuredHeight();
    }

    private boolean canPullDown() {
        return enableRefresh && header != null && !getContent().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadmore && !loadmoreFinished && footer != null && loadmoreListener != null
                && !getContent().canScrollVertically(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            if (isContent(c)) {
                w = Math.max(w, c.getMeasuredWidth());
                h = Math.max(h, c.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            if (header != null && c == header.getView()) c.layout(left, top - ch, left + cw, top);
            else if (footer != null && c == footer.getView()) c.layout(left, bottom, left + cw, bottom + ch);
            else c.layout(left, top, left + cw, top + ch);
            c.setTranslationY(offset);
        }
    }

    private void moveTo(int o) {
        offset = o;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(o);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                moveTo((Integer) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startRefresh() {
        refreshing = true;
        state(header, RefreshInternal.WORKING);
        animateTo(height(header));
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        loading = true;
        state(footer, RefreshInternal.WORKING);
        animateTo(-height(footer));
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    private boolean checkDrag(MotionEvent e) {
        float dy = e.getY() - downY;
        if (dragging || refreshing || loading || Math.abs(dy) <= touchSlop) return dragging;
        if (dy > 0 && canPullDown()) dragDir = 1;
        else if (dy < 0 && canPullUp()) dragDir = -1;
        else return false;
        dragging = true;
        if (animator != null) animator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(e);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(e)) {
                    int o = (int) ((e.getY() - downY) / 2);
                    o = dragDir > 0 ? Math.max(0, o) : Math.min(0, o);
                    moveTo(o);
                    if (o > 0) state(header, o >= height(header) ? RefreshInternal.RELEASE : RefreshInternal.PULL);
                    if (o < 0) state(footer, -o >= height(footer) ? RefreshInternal.RELEASE : RefreshInternal.PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset > 0 && offset >= height(header)) startRefresh();
                    else if (offset < 0 && -offset >= height(footer)) startLoadmore();
                    else animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(endRefresh);
        removeCallbacks(endLoad);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
