/*
 * Binds the item_cart_additional_info_three layout: a LinearLayout root with six required
 * children, including a tv_go_choose text view and medium-weight count and price views. inflate
 * builds the tree and forwards the root to bind. bind checks each id in order and builds a holder
 * of final fields when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCartAdditionalInfoThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the com.core.android.widget.iconfont IconFontTextView class, so the layout view with id
   * it_description_more must be of that type.
   */
  @NonNull
  public final IconFontTextView itDescriptionMore;

  /**
   * TuhuMediumTextView rather than TextView: a view with id tv_count of another class makes bind
   * throw ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final TuhuMediumTextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGoChoose;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  @NonNull
  public final TuhuBoldTextView tvTag;

  private ItemCartAdditionalInfoThreeBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView itDescriptionMore, @NonNull TuhuMediumTextView tvCount,
      @NonNull TextView tvDescription, @NonNull TextView tvGoChoose,
      @NonNull TuhuMediumTextView tvPrice, @NonNull TuhuBoldTextView tvTag) {
    this.rootView = rootView;
    this.itDescriptionMore = itDescriptionMore;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvGoChoose = tvGoChoose;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartAdditionalInfoThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartAdditionalInfoThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_additional_info_three, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartAdditionalInfoThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.it_description_more;
      IconFontTextView itDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (itDescriptionMore == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TuhuMediumTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_go_choose;
      TextView tvGoChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvGoChoose == null) {
        break missingId;
      }

      // Looked up through cn.dortemex.kf.R, unlike the other ids, which use this module's R.
      id = cn.dortemex.kf.R.id.tv_price;
      // The same TuhuMediumTextView rule as for tv_count applies to the view found under this id.
      TuhuMediumTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TuhuBoldTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Runs only once every lookup above has succeeded, so the constructor never receives null;
      // the root must be a LinearLayout for this cast.
      return new ItemCartAdditionalInfoThreeBinding((LinearLayout) rootView, itDescriptionMore,
          tvCount, tvDescription, tvGoChoose, tvPrice, tvTag);
    }
    // getResourceName turns the int id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
