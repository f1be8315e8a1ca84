/*
 * Gives typed access to ten child views of the view_holder_pay_way layout and to its LinearLayout
 * root. inflate creates the layout and passes its root to bind, and bind can also wrap a view
 * inflated elsewhere. bind looks up each id in a fixed order and stops at the first one it cannot
 * find, so a returned instance has every field non-null. The fields are final and are set only by
 * the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollGridView;

public final class ViewHolderPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollGridView gvHuabei;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llCashierFoldPayMethodMore;

  @NonNull
  public final LinearLayout llCashierPayMethodGroup;

  @NonNull
  public final THDesignTextView payMethodDiscountDesc;

  @NonNull
  public final THDesignTextView tvShowCopyWriting;

  @NonNull
  public final THDesignTextView tvShowName;

  @NonNull
  public final THDesignTextView tvShowPayDesc;

  private ViewHolderPayWayBinding(@NonNull LinearLayout rootView, @NonNull ScrollGridView gvHuabei,
      @NonNull ImageView ivChecked, @NonNull ImageView ivIcon, @NonNull ImageView ivImg,
      @NonNull LinearLayout llCashierFoldPayMethodMore,
      @NonNull LinearLayout llCashierPayMethodGroup,
      @NonNull THDesignTextView payMethodDiscountDesc,
      @NonNull THDesignTextView tvShowCopyWriting, @NonNull THDesignTextView tvShowName,
      @NonNull THDesignTextView tvShowPayDesc) {
    this.rootView = rootView;
    this.gvHuabei = gvHuabei;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.llCashierFoldPayMethodMore = llCashierFoldPayMethodMore;
    this.llCashierPayMethodGroup = llCashierPayMethodGroup;
    this.payMethodDiscountDesc = payMethodDiscountDesc;
    this.tvShowCopyWriting = tvShowCopyWriting;
    this.tvShowName = tvShowName;
    this.tvShowPayDesc = tvShowPayDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, and every other field is a descendant found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ViewHolderPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, and attaching is done
    // separately below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPayWayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so after a break id still holds the view that was
    // missing. For example, if iv_icon is absent, gv_huabei and iv_checked are found, id becomes
    // R.id.iv_icon, the null check breaks out, and the exception names iv_icon. Later ids are
    // never searched.
    missingId: {
      id = R.id.gv_huabei;
      ScrollGridView gvHuabei = ViewBindings.findChildViewById(rootView, id);
      if (gvHuabei == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_cashier_fold_pay_method_more;
      LinearLayout llCashierFoldPayMethodMore = ViewBindings.findChildViewById(rootView, id);
      if (llCashierFoldPayMethodMore == null) {
        break missingId;
      }

      id = R.id.ll_cashier_pay_method_group;
      LinearLayout llCashierPayMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCashierPayMethodGroup == null) {
        break missingId;
      }

      id = R.id.pay_method_discount_desc;
      THDesignTextView payMethodDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (payMethodDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_show_copy_writing;
      THDesignTextView tvShowCopyWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCopyWriting == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      THDesignTextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_show_pay_desc;
      THDesignTextView tvShowPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPayDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires rootView to be a
      // LinearLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new ViewHolderPayWayBinding((LinearLayout) rootView, gvHuabei, ivChecked, ivIcon,
          ivImg, llCashierFoldPayMethodMore, llCashierPayMethodGroup, payMethodDiscountDesc,
          tvShowCopyWriting, tvShowName, tvShowPayDesc);
    }
    // getResourceName turns the numeric id left from the failed step into its package:type/entry
    // name, so the message identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
