/*
 * Gives typed access to the views of the maintenance_order_title layout, whose root is a
 * RelativeLayout. The inflate overloads create that root and hand it to bind, which fills six
 * fields with looked-up children and reuses the root itself for llTitleBar. A missing child stops
 * bind with a NullPointerException that names its ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MaintenanceOrderTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconOrderTitleLocation;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout llTitleBar;

  @NonNull
  public final IconFontTextView tvBack;

  @NonNull
  public final THDesignTextView tvMoreShop;

  @NonNull
  public final THDesignIconFontTextView tvMoreShopArrow;

  @NonNull
  public final THDesignTextView tvOrderTitle;

  @NonNull
  public final THDesignTextView tvOrderTitleLeft;

  private MaintenanceOrderTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignIconFontTextView iconOrderTitleLocation, @NonNull RelativeLayout llTitleBar,
      @NonNull IconFontTextView tvBack, @NonNull THDesignTextView tvMoreShop,
      @NonNull THDesignIconFontTextView tvMoreShopArrow, @NonNull THDesignTextView tvOrderTitle,
      @NonNull THDesignTextView tvOrderTitleLeft) {
    this.rootView = rootView;
    this.iconOrderTitleLocation = iconOrderTitleLocation;
    this.llTitleBar = llTitleBar;
    this.tvBack = tvBack;
    this.tvMoreShop = tvMoreShop;
    this.tvMoreShopArrow = tvMoreShopArrow;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderTitleLeft = tvOrderTitleLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the root.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.maintenance_order_title, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceOrderTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon_order_title_location;
      THDesignIconFontTextView iconOrderTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderTitleLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs only after
      // the first lookup has succeeded, and it leaves id unchanged because no lookup happens here.
      RelativeLayout llTitleBar = (RelativeLayout) rootView;

      id = R.id.tv_back;
      IconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_more_shop;
      THDesignTextView tvMoreShop = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShop == null) {
        break missingId;
      }

      id = R.id.tv_more_shop_arrow;
      THDesignIconFontTextView tvMoreShopArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShopArrow == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      THDesignTextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_title_left;
      THDesignTextView tvOrderTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitleLeft == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as llTitleBar.
      return new MaintenanceOrderTitleBinding((RelativeLayout) rootView, iconOrderTitleLocation,
          llTitleBar, tvBack, tvMoreShop, tvMoreShopArrow, tvOrderTitle, tvOrderTitleLeft);
    }
    // Reports the ID of the first lookup that returned null. For example, if tv_more_shop is
    // missing, the message names tv_more_shop even though tv_back was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
