/*
 * Gives typed access to the nine named child views of the item_black_vip_head layout, whose root
 * is a RelativeLayout. Callers either inflate the layout or pass an already inflated view to bind.
 * Both paths end in bind, which resolves every child by id in a fixed order. It then returns a
 * holder with all fields set, or throws naming the first id it could not find. Fields are final
 * and set once, so a holder stays tied to the view tree it was bound to.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.MyPersonCenter.view.ScrollListenerHorizontalScrollView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemBlackVipHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollListenerHorizontalScrollView hslBlackVipPermissions;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final CircularImage imgUserPic;

  @NonNull
  public final LinearLayout llBlackVipPermissions;

  @NonNull
  public final LinearLayout llHeadInfo;

  @NonNull
  public final RadioGroup rgIndex;

  @NonNull
  public final TuhuMediumTextView tvMembersOnlyXufeiClick;

  @NonNull
  public final TextView tvTopValue;

  @NonNull
  public final TuhuMediumTextView usernameTv;

  private ItemBlackVipHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollListenerHorizontalScrollView hslBlackVipPermissions,
      @NonNull ImageView imgHeadBg, @NonNull CircularImage imgUserPic,
      @NonNull LinearLayout llBlackVipPermissions, @NonNull LinearLayout llHeadInfo,
      @NonNull RadioGroup rgIndex, @NonNull TuhuMediumTextView tvMembersOnlyXufeiClick,
      @NonNull TextView tvTopValue, @NonNull TuhuMediumTextView usernameTv) {
    this.rootView = rootView;
    this.hslBlackVipPermissions = hslBlackVipPermissions;
    this.imgHeadBg = imgHeadBg;
    this.imgUserPic = imgUserPic;
    this.llBlackVipPermissions = llBlackVipPermissions;
    this.llHeadInfo = llHeadInfo;
    this.rgIndex = rgIndex;
    this.tvMembersOnlyXufeiClick = tvMembersOnlyXufeiClick;
    this.tvTopValue = tvTopValue;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackVipHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackVipHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, which bind
    // needs. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_black_vip_head, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackVipHeadBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.hsl_black_vip_permissions;
      // Lookups run in this order, so when several views are absent, only the first one reached
      // here is reported.
      ScrollListenerHorizontalScrollView hslBlackVipPermissions = ViewBindings.findChildViewById(rootView, id);
      if (hslBlackVipPermissions == null) {
        break missingId;
      }

      id = R.id.img_head_bg;
      ImageView imgHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadBg == null) {
        break missingId;
      }

      id = R.id.img_user_pic;
      CircularImage imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.ll_black_vip_permissions;
      LinearLayout llBlackVipPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llBlackVipPermissions == null) {
        break missingId;
      }

      id = R.id.ll_head_info;
      LinearLayout llHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHeadInfo == null) {
        break missingId;
      }

      id = R.id.rg_index;
      RadioGroup rgIndex = ViewBindings.findChildViewById(rootView, id);
      if (rgIndex == null) {
        break missingId;
      }

      id = R.id.tv_members_only_xufei_click;
      TuhuMediumTextView tvMembersOnlyXufeiClick = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersOnlyXufeiClick == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      TextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TuhuMediumTextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; any other view type
      // fails here with a ClassCastException, after all nine lookups have succeeded.
      return new ItemBlackVipHeadBinding((RelativeLayout) rootView, hslBlackVipPermissions, imgHeadBg,
          imgUserPic, llBlackVipPermissions, llHeadInfo, rgIndex, tvMembersOnlyXufeiClick,
          tvTopValue, usernameTv);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message shows which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
