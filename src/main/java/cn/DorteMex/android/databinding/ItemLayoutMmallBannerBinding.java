/*
 * Binds the item_layout_mmall_banner layout, a LinearLayout root with one required banner child,
 * to typed fields. inflate builds the tree and hands it to bind. bind looks up the banner and
 * either returns the binding or throws naming the missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutMmallBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActivityBanner bannerLayout;

  /**
   * Private; instances come only from bind, after the banner lookup has succeeded.
   */
  private ItemLayoutMmallBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActivityBanner bannerLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMmallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemLayoutMmallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_mmall_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMmallBannerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block only routes a missing banner to the shared error path
    // after it.
    missingId: {
      id = R.id.bannerLayout;
      CommonActivityBanner bannerLayout = (CommonActivityBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemLayoutMmallBannerBinding((LinearLayout) rootView, bannerLayout);
    }
    // Here id can only be R.id.bannerLayout, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
