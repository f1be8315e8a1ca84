/*
 * Binds the pay-authority settings row: a RelativeLayout root holding an icon font view, a
 * LinearLayout and three text views. inflate creates the tree without letting the inflater attach
 * it, optionally adds it to parent, and hands the root to bind. bind checks the five ids in a
 * fixed order and builds the binding only when all of them are present, so a caller never gets a
 * partly filled instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemSettingPayAuthorityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconOpenStatus;

  @NonNull
  public final LinearLayout llOpenPayMethod;

  @NonNull
  public final THDesignTextView tvOpenStatus;

  @NonNull
  public final THDesignTextView tvPayMethod;

  @NonNull
  public final THDesignTextView tvPayMethodDesc;

  /**
   * Private, so an instance exists only after all five lookups in bind have succeeded.
   */
  private ItemSettingPayAuthorityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignIconFontTextView iconOpenStatus, @NonNull LinearLayout llOpenPayMethod,
      @NonNull THDesignTextView tvOpenStatus, @NonNull THDesignTextView tvPayMethod,
      @NonNull THDesignTextView tvPayMethodDesc) {
    this.rootView = rootView;
    this.iconOpenStatus = iconOpenStatus;
    this.llOpenPayMethod = llOpenPayMethod;
    this.tvOpenStatus = tvOpenStatus;
    this.tvPayMethod = tvPayMethod;
    this.tvPayMethodDesc = tvPayMethodDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingPayAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingPayAuthorityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root rather than parent, and that
    // root is what bind searches.
    View root = inflater.inflate(R.layout.item_setting_pay_authority_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingPayAuthorityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break skips the return with id naming the absent view.
    // For example, if icon_open_status exists but ll_open_pay_method does not, the message names
    // ll_open_pay_method and the three text views are never looked up.
    missingId: {
      id = R.id.icon_open_status;
      THDesignIconFontTextView iconOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconOpenStatus == null) {
        break missingId;
      }

      id = R.id.ll_open_pay_method;
      LinearLayout llOpenPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (llOpenPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_open_status;
      THDesignTextView tvOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      THDesignTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_desc;
      THDesignTextView tvPayMethodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new ItemSettingPayAuthorityLayoutBinding((RelativeLayout) rootView, iconOpenStatus,
          llOpenPayMethod, tvOpenStatus, tvPayMethod, tvPayMethodDesc);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, so the message is
    // only built for named ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
