/*
 * Binds a logistics list item whose RelativeLayout root holds an icon font view, an image, a
 * right-hand LinearLayout and two THDesignTextView texts. Both inflate overloads end in bind. bind
 * looks up each child by id and either returns a binding holding final references to them, or
 * throws a NullPointerException that names the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ListitemRefundCustomerLogistic2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconLogistic;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final LinearLayout lytRight;

  @NonNull
  public final THDesignTextView txtLogisticHint;

  @NonNull
  public final THDesignTextView txtLogisticTitle;

  private ListitemRefundCustomerLogistic2Binding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconLogistic, @NonNull ImageView imgLine,
      @NonNull LinearLayout lytRight, @NonNull THDesignTextView txtLogisticHint,
      @NonNull THDesignTextView txtLogisticTitle) {
    this.rootView = rootView;
    this.iconLogistic = iconLogistic;
    this.imgLine = imgLine;
    this.lytRight = lytRight;
    this.txtLogisticHint = txtLogisticHint;
    this.txtLogisticTitle = txtLogisticTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRefundCustomerLogistic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRefundCustomerLogistic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is deferred, so LayoutInflater only uses the parent to
    // build matching layout params and the addView below does the attaching. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.listitem_refund_customer_logistic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRefundCustomerLogistic2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block with id still set to
    // that lookup. For example, a missing lyt_right is reported as lyt_right even though
    // icon_logistic and img_line were found.
    missingId: {
      id = R.id.icon_logistic;
      IconFontTextView iconLogistic = ViewBindings.findChildViewById(rootView, id);
      if (iconLogistic == null) {
        break missingId;
      }

      // This id is taken from com.dortemex.paysdk.R, not cn.DorteMex.android.R, so the view bound here is
      // whichever descendant carries that id value.
      id = com.dortemex.paysdk.R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.lyt_right;
      LinearLayout lytRight = ViewBindings.findChildViewById(rootView, id);
      if (lytRight == null) {
        break missingId;
      }

      id = R.id.txt_logistic_hint;
      THDesignTextView txtLogisticHint = ViewBindings.findChildViewById(rootView, id);
      if (txtLogisticHint == null) {
        break missingId;
      }

      id = R.id.txt_logistic_title;
      THDesignTextView txtLogisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLogisticTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ListitemRefundCustomerLogistic2Binding((RelativeLayout) rootView, iconLogistic,
          imgLine, lytRight, txtLogisticHint, txtLogisticTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
