/*
 * Binds the close icon, its LinearLayout and a ListView from the dialog_store_detail_coupon
 * layout. The inflate overloads build the tree and pass the root to bind. bind finds the three
 * children in order and throws, naming the first absent ID, if any is missing. A caller holding a
 * binding can use all three fields without null checks, but the binding sets no listeners and no
 * list data.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStoreDetailCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IconFontTextView even though the name begins with iv. It is the type imported from
   * cn.DorteMex.view.textview, not the one of the same name in another package.
   */
  @NonNull
  public final IconFontTextView ivDialogStoreCouponClose;

  @NonNull
  public final LinearLayout llDialogStoreCouponClose;

  /**
   * No adapter is set here, so the rows depend on whatever the caller attaches.
   */
  @NonNull
  public final ListView lvDialogStoreCouponList;

  private DialogStoreDetailCouponBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivDialogStoreCouponClose,
      @NonNull LinearLayout llDialogStoreCouponClose, @NonNull ListView lvDialogStoreCouponList) {
    this.rootView = rootView;
    this.ivDialogStoreCouponClose = ivDialogStoreCouponClose;
    this.llDialogStoreCouponClose = llDialogStoreCouponClose;
    this.lvDialogStoreCouponList = lvDialogStoreCouponList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params come from it. Attaching is left to the flag
    // below, so the view is never added twice.
    View root = inflater.inflate(R.layout.dialog_store_detail_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreDetailCouponBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // findChildViewById searches descendants too, so this icon is found even if it sits inside
      // ll_dialog_store_coupon_close.
      id = R.id.iv_dialog_store_coupon_close;
      IconFontTextView ivDialogStoreCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogStoreCouponClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_store_coupon_close;
      LinearLayout llDialogStoreCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (llDialogStoreCouponClose == null) {
        break missingId;
      }

      id = R.id.lv_dialog_store_coupon_list;
      ListView lvDialogStoreCouponList = ViewBindings.findChildViewById(rootView, id);
      if (lvDialogStoreCouponList == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast requires the layout's root
      // to be a LinearLayout.
      return new DialogStoreDetailCouponBinding((LinearLayout) rootView, ivDialogStoreCouponClose,
          llDialogStoreCouponClose, lvDialogStoreCouponList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
