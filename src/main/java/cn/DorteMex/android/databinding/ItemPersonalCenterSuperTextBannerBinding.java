/*
 * Binds the layout item_personal_center_super_text_banner to typed fields. inflate builds the view
 * tree and passes its root to bind, which finds two THDesignTextView children by id, casts the
 * root to RelativeLayout and hands all three to the private constructor. Callers then set text on
 * the two views and place getRoot() on screen.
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
 * 个人中心超级保卡文文案显示广告条
 */
public final class ItemPersonalCenterSuperTextBannerBinding implements ViewBinding {

  /**
   * Same object that bind received and that getRoot returns.
   */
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

  private ItemPersonalCenterSuperTextBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView tvSuperSavingMoney,
      @NonNull THDesignTextView tvSuperText) {
    this.rootView = rootView;
    this.tvSuperSavingMoney = tvSuperSavingMoney;
    this.tvSuperText = tvSuperText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterSuperTextBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterSuperTextBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view. The add happens on the next line, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_personal_center_super_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterSuperTextBannerBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ItemPersonalCenterSuperTextBannerBinding((RelativeLayout) rootView, tvSuperSavingMoney, tvSuperText);
    }
    // id still holds the lookup that failed. For example, if tv_super_savingMoney is found but
    // tv_super_text is not, the message names tv_super_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
