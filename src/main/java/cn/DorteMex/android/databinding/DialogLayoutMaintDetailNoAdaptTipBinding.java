/*
 * Binds the views of the dialog_layout_maint_detail_no_adapt_tip layout to typed fields. inflate
 * loads the layout and can attach it to a parent, then passes the root to bind. bind looks up six
 * required children in a fixed order and either builds an instance or throws naming the first
 * missing id. The root is cast to LinearLayout, so the layout must have one at its top.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutMaintDetailNoAdaptTipBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final THDesignButtonView tvChangeCar;

  @NonNull
  public final THDesignIconFontTextView tvClose;

  @NonNull
  public final THDesignButtonView tvLookMore;

  @NonNull
  public final THDesignButtonView tvLookMoreOne;

  @NonNull
  public final THDesignTextView tvNoAdaptTip;

  /**
   * Only bind calls this, after checking that each view is non-null, so every field of an instance
   * refers to a real view.
   */
  private DialogLayoutMaintDetailNoAdaptTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llButton, @NonNull THDesignButtonView tvChangeCar,
      @NonNull THDesignIconFontTextView tvClose, @NonNull THDesignButtonView tvLookMore,
      @NonNull THDesignButtonView tvLookMoreOne, @NonNull THDesignTextView tvNoAdaptTip) {
    this.rootView = rootView;
    this.llButton = llButton;
    this.tvChangeCar = tvChangeCar;
    this.tvClose = tvClose;
    this.tvLookMore = tvLookMore;
    this.tvLookMoreOne = tvLookMoreOne;
    this.tvNoAdaptTip = tvNoAdaptTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMaintDetailNoAdaptTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The caller must add the returned root to
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMaintDetailNoAdaptTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only to get its layout params. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_maint_detail_no_adapt_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMaintDetailNoAdaptTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the exception names the
      // earliest one. For example, ll_button is reported before tv_change_car.
      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_change_car;
      THDesignButtonView tvChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCar == null) {
        break missingId;
      }

      // The id is taken from cn.dortemex.kf.R. The view is matched by that integer value, so the
      // layout must declare tv_close with this same id.
      id = cn.dortemex.kf.R.id.tv_close;
      THDesignIconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      THDesignButtonView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_look_more_one;
      THDesignButtonView tvLookMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMoreOne == null) {
        break missingId;
      }

      id = R.id.tv_no_adapt_tip;
      THDesignTextView tvNoAdaptTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdaptTip == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout, and getRoot returns that type.
      return new DialogLayoutMaintDetailNoAdaptTipBinding((LinearLayout) rootView, llButton,
          tvChangeCar, tvClose, tvLookMore, tvLookMoreOne, tvNoAdaptTip);
    }
    // For example, if only tv_look_more_one is absent, the first four lookups succeed, the break
    // leaves id at tv_look_more_one, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
