/*
 * Binds the item_cart_additional_info layout to a LinearLayout root and its required child views.
 * inflate creates the tree and passes the root to bind. bind looks each id up in order and returns
 * the holder only if all are found; otherwise it throws a NullPointerException with the resource
 * name of the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds six required child views of item_cart_additional_info; the tv_price id comes from the
 * cn.dortemex.kf.R class, not this module's R.
 */
public final class ItemCartAdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This IconFontTextView is the com.core.android.widget.iconfont class, not the
   * cn.DorteMex.view.textview one used by the hot-store banner binding, so the layout must declare
   * this exact class or a subclass.
   */
  @NonNull
  public final IconFontTextView iftvArrowRight;

  @NonNull
  public final IconFontTextView itDescriptionMore;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  /**
   * The layout's view with id tv_tag must be a TuhuBoldTextView; a plain TextView there would fail
   * the cast in bind.
   */
  @NonNull
  public final TuhuBoldTextView tvTag;

  private ItemCartAdditionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftvArrowRight, @NonNull IconFontTextView itDescriptionMore,
      @NonNull TextView tvCount, @NonNull TextView tvDescription, @NonNull TextView tvPrice,
      @NonNull TuhuBoldTextView tvTag) {
    this.rootView = rootView;
    this.iftvArrowRight = iftvArrowRight;
    this.itDescriptionMore = itDescriptionMore;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, if any, only provides layout params; attaching
    // happens in the step below.
    View root = inflater.inflate(R.layout.item_cart_additional_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartAdditionalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iftv_arrow_right;
      IconFontTextView iftvArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iftvArrowRight == null) {
        break missingId;
      }

      id = R.id.it_description_more;
      IconFontTextView itDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (itDescriptionMore == null) {
        break missingId;
      }

      // tv_count is bound here as a plain TextView, while the three variant binds the same id as a
      // TuhuMediumTextView.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Resolved through cn.dortemex.kf.R, so the layout must use the id declared under that package;
      // an id of the same name from another R class would not match here.
      id = cn.dortemex.kf.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TuhuBoldTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; a root that is not a LinearLayout then
      // fails this cast.
      return new ItemCartAdditionalInfoBinding((LinearLayout) rootView, iftvArrowRight,
          itDescriptionMore, tvCount, tvDescription, tvPrice, tvTag);
    }
    // Example: with tv_count and tv_tag both absent, id still holds tv_count's value when the
    // block is left, so the message names tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
