/*
 * Binds the album row's text and image views onto an AlbumAdapter.ViewHolder. The constructor
 * looks up both views in the inflated row and stores them on the target, and unbind clears them
 * again.
 */
package cn.DorteMex.Activity.stores.desc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.ViewHolder target;

  @UiThread
  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameCount = Utils.findRequiredViewAsType(source, R.id.tv_item_store_brief_desc_album, "field 'mNameCount'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_store_brief_desc_album, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // Only the first unbind call succeeds, because it nulls the target, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameCount = null;
    target.mImg = null;
  }
}
