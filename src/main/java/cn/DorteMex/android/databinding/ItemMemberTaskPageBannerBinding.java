/*
 * Inflates or wraps the item_member_task_page_banner layout, whose RelativeLayout root holds one
 * required child, bannerMember. inflate delegates to bind, which constructs the instance only if
 * that child exists, and otherwise throws a NullPointerException naming its ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberTaskPageBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonActivityBanner bannerMember;

  private ItemMemberTaskPageBannerBinding(@NonNull RelativeLayout rootView,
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
  public static ItemMemberTaskPageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskPageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_task_page_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskPageBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports R.id.banner_member.
    missingId: {
      id = R.id.banner_member;
      CommonActivityBanner bannerMember = (CommonActivityBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerMember == null) {
        break missingId;
      }

      // Casting the root means a root that is not a RelativeLayout throws ClassCastException even
      // when the child was found.
      return new ItemMemberTaskPageBannerBinding((RelativeLayout) rootView, bannerMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
