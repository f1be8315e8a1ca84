/*
 * Binds view_share_qr_layout to a RelativeLayout root, an image view and two bold text views. The
 * rlQrView field is not a separate child: bind assigns it the root itself, so rlQrView and getRoot
 * return the same object. Inflation goes through bind, which throws naming the first child it
 * cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ViewShareQrLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlQrView;

  @NonNull
  public final ImageView shareMiniImg;

  @NonNull
  public final TuhuBoldTextView tTopLeft;

  @NonNull
  public final TuhuBoldTextView tvMplCode;

  private ViewShareQrLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlQrView, @NonNull ImageView shareMiniImg,
      @NonNull TuhuBoldTextView tTopLeft, @NonNull TuhuBoldTextView tvMplCode) {
    this.rootView = rootView;
    this.rlQrView = rlQrView;
    this.shareMiniImg = shareMiniImg;
    this.tTopLeft = tTopLeft;
    this.tvMplCode = tvMplCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareQrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.view_share_qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareQrLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // There is no lookup here: the root doubles as rlQrView. This cast runs before any child
      // lookup, so a root of another type fails with ClassCastException before any missing-child
      // message.
      RelativeLayout rlQrView = (RelativeLayout) rootView;

      // Lookups run in order. If both share_mini_img and tv_mpl_code were absent, only
      // share_mini_img would be named.
      id = R.id.share_mini_img;
      ImageView shareMiniImg = ViewBindings.findChildViewById(rootView, id);
      if (shareMiniImg == null) {
        break missingId;
      }

      id = R.id.t_top_left;
      TuhuBoldTextView tTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_mpl_code;
      TuhuBoldTextView tvMplCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMplCode == null) {
        break missingId;
      }

      // Passes the same root twice, once as the root and once as rlQrView.
      return new ViewShareQrLayoutBinding((RelativeLayout) rootView, rlQrView, shareMiniImg,
          tTopLeft, tvMplCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
