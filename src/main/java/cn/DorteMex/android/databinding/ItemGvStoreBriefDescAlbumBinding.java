/*
 * Binds the item_gv_store_brief_desc_album layout: a RelativeLayout root holding an ImageView and
 * a TextView. inflate builds the tree and calls bind, which finds the image first and the text
 * second, then passes both with the root to the private constructor. If either is absent, bind
 * throws a NullPointerException naming the first id that failed, so no binding is returned with a
 * null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemGvStoreBriefDescAlbumBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemStoreBriefDescAlbum;

  @NonNull
  public final TextView tvItemStoreBriefDescAlbum;

  /**
   * Private, so bind is the only route to an instance, and it calls this constructor only after
   * both children were found.
   */
  private ItemGvStoreBriefDescAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemStoreBriefDescAlbum,
      @NonNull TextView tvItemStoreBriefDescAlbum) {
    this.rootView = rootView;
    this.imgItemStoreBriefDescAlbum = imgItemStoreBriefDescAlbum;
    this.tvItemStoreBriefDescAlbum = tvItemStoreBriefDescAlbum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvStoreBriefDescAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvStoreBriefDescAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_gv_store_brief_desc_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvStoreBriefDescAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If the image view is missing, the block breaks here with id set to
      // img_item_store_brief_desc_album and the text view is never searched.
      id = R.id.img_item_store_brief_desc_album;
      ImageView imgItemStoreBriefDescAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgItemStoreBriefDescAlbum == null) {
        break missingId;
      }

      id = R.id.tv_item_store_brief_desc_album;
      TextView tvItemStoreBriefDescAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreBriefDescAlbum == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a RelativeLayout gets past them
      // and then fails with ClassCastException.
      return new ItemGvStoreBriefDescAlbumBinding((RelativeLayout) rootView,
          imgItemStoreBriefDescAlbum, tvItemStoreBriefDescAlbum);
    }
    // id still holds the id whose lookup returned null; getResourceName expands it to the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
