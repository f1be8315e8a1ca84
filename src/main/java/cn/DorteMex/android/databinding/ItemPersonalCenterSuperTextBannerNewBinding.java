/*
 * Binds the layout item_personal_center_super_text_banner_new to typed fields. It works the same
 * way as the older banner binding, but bind also requires a third THDesignTextView,
 * tv_super_text_yuan. inflate creates the view tree, bind checks the three children in order and
 * builds the instance, and getRoot gives back the RelativeLayout to place on screen. Each field is
 * final and set only in the private constructor.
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

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * 个人中心超级保卡文文案显示广告条新版
 */
public final class ItemPersonalCenterSuperTextBannerNewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * 超级保卡累计节省优惠
   */
  @NonNull
  public final THDesignTextView tvSuperSavingMoney;

  /**
   * 超级保卡字样
   */
  @NonNull
  public final THDesignTextView tvSuperText;

  /**
   * 超级保卡累计节省文字元字样
   */
  @NonNull
  public final THDesignTextView tvSuperTextYuan;

  /**
   * Private, so the only way to get an instance is through bind. All three views have already been
   * checked for null by then.
   */
  private ItemPersonalCenterSuperTextBannerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView tvSuperSavingMoney, @NonNull THDesignTextView tvSuperText,
      @NonNull THDesignTextView tvSuperTextYuan) {
    this.rootView = rootView;
    this.tvSuperSavingMoney = tvSuperSavingMoney;
    this.tvSuperText = tvSuperText;
    this.tvSuperTextYuan = tvSuperTextYuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterSuperTextBannerNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterSuperTextBannerNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false makes the root use the parent's layout params. Attaching
    // is left to addView below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_personal_center_super_text_banner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterSuperTextBannerNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_super_savingMoney;
      THDesignTextView tvSuperSavingMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperSavingMoney == null) {
        break missingId;
      }

      id = R.id.tv_super_text;
      THDesignTextView tvSuperText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperText == null) {
        break missingId;
      }

      // This third lookup is why a layout built for the older banner, which lacks this id, fails
      // here with this id named in the exception.
      id = R.id.tv_super_text_yuan;
      THDesignTextView tvSuperTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperTextYuan == null) {
        break missingId;
      }

      // A root element that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemPersonalCenterSuperTextBannerNewBinding((RelativeLayout) rootView, tvSuperSavingMoney,
          tvSuperText, tvSuperTextYuan);
    }
    // The name is resolved through the root view's Resources for the id of the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
