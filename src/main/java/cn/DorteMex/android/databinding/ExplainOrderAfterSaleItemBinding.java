/*
 * Binds the after-sale item layout to typed fields. inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, and passes the root to bind. bind looks up six
 * descendant views by id and builds the binding only when every one is found. The root itself must
 * be a RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and sets no text or images itself; each instance is tied to the one view
 * tree it was bound from.
 */
public final class ExplainOrderAfterSaleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlOrderAfterSaleItem;

  @NonNull
  public final ImageView tvAfterSaleImg;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTextState;

  @NonNull
  public final TextView txtTitle;

  private ExplainOrderAfterSaleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlOrderAfterSaleItem, @NonNull ImageView tvAfterSaleImg,
      @NonNull TextView tvText, @NonNull TextView tvTextNum, @NonNull TextView tvTextState,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rlOrderAfterSaleItem = rlOrderAfterSaleItem;
    this.tvAfterSaleImg = tvAfterSaleImg;
    this.tvText = tvText;
    this.tvTextNum = tvTextNum;
    this.tvTextState = tvTextState;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainOrderAfterSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container, and the caller
    // must add getRoot() to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainOrderAfterSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater read the root's layout attributes against
    // that parent without attaching it. With attach set to true the inflater would return the
    // parent instead of the new root, and bind needs the root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.explain_order_after_sale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainOrderAfterSaleItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rl_order_after_sale_item;
      RelativeLayout rlOrderAfterSaleItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOrderAfterSaleItem == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_img;
      ImageView tvAfterSaleImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleImg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.tv_text_state;
      TextView tvTextState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextState == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class rather than this package's R, but the lookup
      // still searches only under rootView.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ExplainOrderAfterSaleItemBinding((RelativeLayout) rootView, rlOrderAfterSaleItem,
          tvAfterSaleImg, tvText, tvTextNum, tvTextState, txtTitle);
    }
    // The message names the id that was being looked up when the break happened. If both tv_text
    // and txt_title are missing, tv_text is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
