/*
 * Binds the search_guide_c_attribute_item layout: a LinearLayout row with name and content
 * TextViews and three StarBar views exposed as sbAttributeOrange, sbAttributeRed and
 * sbAttributeYellow. inflate produces the row, and bind resolves all five children by id in the
 * order content, name, orange, red, yellow. The first absent id stops the lookups and becomes the
 * NullPointerException message. The binding is built only when all five are found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.android.R;

public final class SearchGuideCAttributeItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productAttributeContent;

  @NonNull
  public final TextView productAttributeName;

  @NonNull
  public final StarBar sbAttributeOrange;

  @NonNull
  public final StarBar sbAttributeRed;

  @NonNull
  public final StarBar sbAttributeYellow;

  private SearchGuideCAttributeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productAttributeContent, @NonNull TextView productAttributeName,
      @NonNull StarBar sbAttributeOrange, @NonNull StarBar sbAttributeRed,
      @NonNull StarBar sbAttributeYellow) {
    this.rootView = rootView;
    this.productAttributeContent = productAttributeContent;
    this.productAttributeName = productAttributeName;
    this.sbAttributeOrange = sbAttributeOrange;
    this.sbAttributeRed = sbAttributeRed;
    this.sbAttributeYellow = sbAttributeYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGuideCAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGuideCAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view. attachToParent true needs a non-null
    // parent, because attaching is done by addView.
    View root = inflater.inflate(R.layout.search_guide_c_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGuideCAttributeItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. For example, if sb_attribute_red is missing, id
    // holds R.id.sb_attribute_red and sb_attribute_yellow is never checked, so a row lacking both
    // reports only the red bar.
    missingId: {
      // These two TextView ids are the same ones SearchGoodsProductGuideAttributeItemBinding looks
      // up, so both rows expose their name and content under the same field names.
      id = R.id.product_attribute_content;
      TextView productAttributeContent = (TextView) rootView.findViewById(id);
      if (productAttributeContent == null) {
        break missingId;
      }

      id = R.id.product_attribute_name;
      TextView productAttributeName = (TextView) rootView.findViewById(id);
      if (productAttributeName == null) {
        break missingId;
      }

      id = R.id.sb_attribute_orange;
      StarBar sbAttributeOrange = (StarBar) rootView.findViewById(id);
      if (sbAttributeOrange == null) {
        break missingId;
      }

      id = R.id.sb_attribute_red;
      StarBar sbAttributeRed = (StarBar) rootView.findViewById(id);
      if (sbAttributeRed == null) {
        break missingId;
      }

      id = R.id.sb_attribute_yellow;
      StarBar sbAttributeYellow = (StarBar) rootView.findViewById(id);
      if (sbAttributeYellow == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after every
      // child was found.
      return new SearchGuideCAttributeItemBinding((LinearLayout) rootView, productAttributeContent,
          productAttributeName, sbAttributeOrange, sbAttributeRed, sbAttributeYellow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
