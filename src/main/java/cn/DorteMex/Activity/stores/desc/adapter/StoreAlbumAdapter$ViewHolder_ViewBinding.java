/*
 * Attaches the image view with id img_item_store_brief_desc_album inside source to a
 * StoreAlbumAdapter.ViewHolder's mImg, and detaches it again in unbind, which may run only once.
 */
package cn.DorteMex.Activity.stores.desc.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class StoreAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StoreAlbumAdapter.ViewHolder holder;

  @UiThread
  public StoreAlbumAdapter$ViewHolder_ViewBinding(StoreAlbumAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mImg = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_item_store_brief_desc_album, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAlbumAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the field makes a second unbind fail at the null check above.
    this.holder = null;

    holder.mImg = null;
  }
}
