/*
 * Wires the nine views of a NewsContentAdapter.GridImageHolder from its item layout and clears
 * them again. The constructor resolves each id under the source view and assigns it to the
 * holder's public field. unbind detaches the holder first and then nulls every field, so the
 * holder no longer references its views.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.all.R;

public class NewsContentAdapter$GridImageHolder_ViewBinding implements Unbinder {
  private NewsContentAdapter.GridImageHolder target;

  @UiThread
  public NewsContentAdapter$GridImageHolder_ViewBinding(NewsContentAdapter.GridImageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so the layout must contain all nine ids with matching widget classes.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.newRead, "field 'mRead'", TextView.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.newsCollection, "field 'mCollection'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.newsLike, "field 'mLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsContentAdapter.GridImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the null check and
    // throw instead of running twice.
    this.target = null;

    target.mLayout = null;
    target.mTitle = null;
    target.mTime = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mRead = null;
    target.mCollection = null;
    target.mLike = null;
  }
}
