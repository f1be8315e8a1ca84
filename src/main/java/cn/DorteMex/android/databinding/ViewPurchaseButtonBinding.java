/*
 * Binds the view_purchase_button layout to a FrameLayout root and eight children held in final
 * fields: a plain View, a button view, two LinearLayout containers, a RelativeLayout and three
 * text views. The inflate methods create the root and pass it to bind, and bind may also be called
 * on a view inflated elsewhere. bind resolves every child before the private constructor runs, so
 * no field of a returned binding is null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ViewPurchaseButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast of their own.
   */
  @NonNull
  public final View bgProgressBar;

  @NonNull
  public final THDesignButtonView btnBuyDefault;

  @NonNull
  public final LinearLayout btnBuyLabelContainer;

  @NonNull
  public final THDesignTextView btnBuyTitle;

  @NonNull
  public final LinearLayout btnSpecialBuy;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final THDesignTextView tvButtonLabel;

  @NonNull
  public final THDesignTextView tvProgressBar;

  /**
   * Called only from bind once all eight lookups succeed. It stores the references and does no
   * checks.
   */
  private ViewPurchaseButtonBinding(@NonNull FrameLayout rootView, @NonNull View bgProgressBar,
      @NonNull THDesignButtonView btnBuyDefault, @NonNull LinearLayout btnBuyLabelContainer,
      @NonNull THDesignTextView btnBuyTitle, @NonNull LinearLayout btnSpecialBuy,
      @NonNull RelativeLayout progressBarContainer, @NonNull THDesignTextView tvButtonLabel,
      @NonNull THDesignTextView tvProgressBar) {
    this.rootView = rootView;
    this.bgProgressBar = bgProgressBar;
    this.btnBuyDefault = btnBuyDefault;
    this.btnBuyLabelContainer = btnBuyLabelContainer;
    this.btnBuyTitle = btnBuyTitle;
    this.btnSpecialBuy = btnSpecialBuy;
    this.progressBarContainer = progressBarContainer;
    this.tvButtonLabel = tvButtonLabel;
    this.tvProgressBar = tvProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    // When attachToParent is true the root is added to parent by hand, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.view_purchase_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchaseButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out with id still set to the view just tried, so the message after the
    // block names it. Only the first missing view is reported: if btn_buy_title and
    // tv_progress_bar were both absent, the message would name btn_buy_title, the fourth lookup.
    missingId: {
      id = R.id.bg_progress_bar;
      View bgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bgProgressBar == null) {
        break missingId;
      }

      id = R.id.btn_buy_default;
      // This assignment fixes the generic type. A btn_buy_default view of another class throws
      // ClassCastException here instead of counting as missing.
      THDesignButtonView btnBuyDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyDefault == null) {
        break missingId;
      }

      id = R.id.btn_buy_label_container;
      LinearLayout btnBuyLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyLabelContainer == null) {
        break missingId;
      }

      id = R.id.btn_buy_title;
      THDesignTextView btnBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyTitle == null) {
        break missingId;
      }

      id = R.id.btn_special_buy;
      LinearLayout btnSpecialBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialBuy == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      RelativeLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_button_label;
      THDesignTextView tvButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonLabel == null) {
        break missingId;
      }

      id = R.id.tv_progress_bar;
      THDesignTextView tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout. This cast is checked only
      // after all children have been found.
      return new ViewPurchaseButtonBinding((FrameLayout) rootView, bgProgressBar, btnBuyDefault,
          btnBuyLabelContainer, btnBuyTitle, btnSpecialBuy, progressBarContainer, tvButtonLabel,
          tvProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
