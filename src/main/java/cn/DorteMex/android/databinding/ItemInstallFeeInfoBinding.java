/*
 * Binds the item_install_fee_info layout, a RelativeLayout root holding two THDesignTextView
 * children. inflate reads the layout and passes its root to bind. bind finds both children by id,
 * checking the price view first, and throws a NullPointerException naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInstallFeeInfoBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type and bind requires the layout root to be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView tvInstallFeePrice;

  @NonNull
  public final THDesignTextView tvInstallFeeTitle;

  private ItemInstallFeeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView tvInstallFeePrice, @NonNull THDesignTextView tvInstallFeeTitle) {
    this.rootView = rootView;
    this.tvInstallFeePrice = tvInstallFeePrice;
    this.tvInstallFeeTitle = tvInstallFeeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent only supplies layout params. With attachToParent true
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_install_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallFeeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The price view is looked up before the title, so if both are missing the error names
      // tv_install_fee_price.
      id = R.id.tv_install_fee_price;
      // Both children must be THDesignTextView or a subclass, or the cast throws
      // ClassCastException.
      THDesignTextView tvInstallFeePrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_install_fee_title;
      THDesignTextView tvInstallFeeTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFeeTitle == null) {
        break missingId;
      }

      return new ItemInstallFeeInfoBinding((RelativeLayout) rootView, tvInstallFeePrice,
          tvInstallFeeTitle);
    }
    // Only reached via break. getResourceName turns the int id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
