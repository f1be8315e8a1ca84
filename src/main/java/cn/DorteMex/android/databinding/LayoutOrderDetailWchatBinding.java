/*
 * Binds layout_order_detail_wchat, whose RelativeLayout root holds one required RoundImageView at
 * img_head. inflate builds the tree and hands it to bind. bind checks for that view and throws a
 * NullPointerException with the id's name when it is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.view.RoundImageView;
import cn.DorteMex.android.R;

public final class LayoutOrderDetailWchatBinding implements ViewBinding {

   @NonNull
  private final RelativeLayout rootView;

   @NonNull
  public final RoundImageView imgHead;

  /**
   * Stores the root and the single image view; it is reachable only through bind.
   */
  private LayoutOrderDetailWchatBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgHead) {
    this.rootView = rootView;
    this.imgHead = imgHead;
  }

  @Override
   @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static LayoutOrderDetailWchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static LayoutOrderDetailWchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only provides layout params. Attaching, if
    // requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_detail_wchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static LayoutOrderDetailWchatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_head;
      // The view at img_head must be a RoundImageView or subclass; any other type fails this
      // assignment with ClassCastException.
      RoundImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. With a single lookup, img_head
      // is the only id the error below can name.
      return new LayoutOrderDetailWchatBinding((RelativeLayout) rootView, imgHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
