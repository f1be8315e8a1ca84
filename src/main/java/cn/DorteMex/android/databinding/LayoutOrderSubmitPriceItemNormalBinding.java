/*
 * Gives typed access to three text views of one price row. inflate builds the row and passes it to
 * bind, which finds txt_content, txt_price and txt_title in that order. bind builds the binding
 * only if all three exist and throws on the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

/**
 * Binds the views of layout_order_submit_price_item_normal. The layout comes from the
 * cn.DorteMex.android R class, while the ids come from cn.dortemex.kf and com.dortemex.android.bbs R classes,
 * so those id constants must match the ones assigned in the layout.
 */
public final class LayoutOrderSubmitPriceItemNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtPrice;

  /**
   * Unlike the two plain TextView fields, this field is the bold subclass, so the view with the
   * title id must have that type.
   */
  @NonNull
  public final TuhuBoldTextView txtTitle;

  private LayoutOrderSubmitPriceItemNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtContent, @NonNull TextView txtPrice, @NonNull TuhuBoldTextView txtTitle) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitPriceItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitPriceItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with its full class because the imported R here is the one used for the
    // ids.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_price_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitPriceItemNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // An id that does not appear in the inflated layout is not caught when compiling. It
      // surfaces at runtime as a null lookup and the exception below.
      id = com.dortemex.android.bbs.R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TuhuBoldTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. All three children are known to be non-null by
      // this point.
      return new LayoutOrderSubmitPriceItemNormalBinding((RelativeLayout) rootView, txtContent,
          txtPrice, txtTitle);
    }
    // Example: a layout without txt_price stops at the second lookup, so id holds the bbs
    // txt_price id and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
