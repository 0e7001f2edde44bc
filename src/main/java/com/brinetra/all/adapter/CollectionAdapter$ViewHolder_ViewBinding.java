/*
 * Binds the eight view fields of a CollectionAdapter.ViewHolder to views found by id under a row
 * root and sets them back to null on unbind. Three fields are looked up as plain View, which
 * accepts any widget type. The others must match their declared class. The constructor performs
 * every lookup, so a missing id or a mismatched type fails when the holder is made.
 */
package com.brinetra.all.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.brinetra.all.R;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value marks the bindings as cleared.
   */
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both click areas are typed as plain View, so the layout may use any widget for them.
    target.mCollectionInfo = Utils.findRequiredView(source, R.id.collection_info, "field 'mCollectionInfo'");
    target.mCancelCollection = Utils.findRequiredView(source, R.id.cancel_collection, "field 'mCancelCollection'");
    target.mCollectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'mCollectionImage'", ImageView.class);
    target.mCollectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'mCollectionTitle'", TextView.class);
    // RatingBar here is the com.hedgehog.ratingbar class, not the platform one, so the layout must
    // declare that widget for this id.
    target.mCollectionGoodsHeatRate = Utils.findRequiredViewAsType(source, R.id.collection_goods_heat_rate, "field 'mCollectionGoodsHeatRate'", RatingBar.class);
    target.mCollectionNumber = Utils.findRequiredViewAsType(source, R.id.collection_number, "field 'mCollectionNumber'", TextView.class);
    target.mCollectionGoodsPrice = Utils.findRequiredViewAsType(source, R.id.collection_goods_price, "field 'mCollectionGoodsPrice'", TextView.class);
    target.mUnderline = Utils.findRequiredView(source, R.id.underline, "field 'mUnderline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    // A repeated unbind sees null here and throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectionInfo = null;
    target.mCancelCollection = null;
    target.mCollectionImage = null;
    target.mCollectionTitle = null;
    target.mCollectionGoodsHeatRate = null;
    target.mCollectionNumber = null;
    target.mCollectionGoodsPrice = null;
    target.mUnderline = null;
  }
}
