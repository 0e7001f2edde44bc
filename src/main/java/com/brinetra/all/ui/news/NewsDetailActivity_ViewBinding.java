/*
 * Binds the views of a NewsDetailActivity layout to the activity's fields by id, and clears them
 * again on unbind. The constructor looks up each required view under a root view, checks its type
 * and assigns it to the matching activity field. unbind sets those same fields to null and drops
 * the target reference. Build it on the UI thread after the activity's layout is set, and call
 * unbind once.
 */
package com.brinetra.all.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;
import com.brinetra.all.widget.MyImageView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing under the root or the view is not
    // of the given class; the quoted field name only feeds that error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputAnswer = Utils.findRequiredViewAsType(source, R.id.inputAnswer, "field 'mInputAnswer'", TextView.class);
    target.mSubName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mSubName'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.newRead, "field 'mRead'", TextView.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.newsCollection, "field 'mCollection'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.newsLike, "field 'mLike'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mMenuComment = Utils.findRequiredViewAsType(source, R.id.menuComment, "field 'mMenuComment'", TextView.class);
    target.mMenuCollection = Utils.findRequiredViewAsType(source, R.id.menuCollection, "field 'mMenuCollection'", ImageView.class);
    target.mMenuLike = Utils.findRequiredViewAsType(source, R.id.menuLike, "field 'mMenuLike'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", MyImageView.class);
    target.mShow = Utils.findRequiredViewAsType(source, R.id.show, "field 'mShow'", TextView.class);
    target.mAdvertLayout = Utils.findRequiredViewAsType(source, R.id.advertLayout, "field 'mAdvertLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is cleared before the fields,
    // so any later call sees the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds views after unbinding, matching the
    // set assigned in the constructor.
    target.mContainer = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mInputAnswer = null;
    target.mSubName = null;
    target.mRead = null;
    target.mCollection = null;
    target.mLike = null;
    target.mTime = null;
    target.mMenuComment = null;
    target.mMenuCollection = null;
    target.mMenuLike = null;
    target.mContent = null;
    target.mImg = null;
    target.mShow = null;
    target.mAdvertLayout = null;
  }
}
