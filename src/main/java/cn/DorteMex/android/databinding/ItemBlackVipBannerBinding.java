/*
 * Binds a RelativeLayout-rooted layout whose only required child is a CommonActivityBanner found
 * by the banner_member id. inflate creates the view from its layout resource and passes it to
 * bind, which throws, naming banner_member, if that child is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;

public final class ItemBlackVipBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonActivityBanner bannerMember;

  private ItemBlackVipBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonActivityBanner bannerMember) {
    this.rootView = rootView;
    this.bannerMember = bannerMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemBlackVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackVipBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup, a break here always means banner_member was not found, so id can only
    // hold that value below.
    missingId: {
      id = R.id.banner_member;
      CommonActivityBanner bannerMember = ViewBindings.findChildViewById(rootView, id);
      if (bannerMember == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, otherwise ClassCastException
      // is thrown.
      return new ItemBlackVipBannerBinding((RelativeLayout) rootView, bannerMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
