/*
 * Holds the three required child views of the item_store_detail_service_non_more layout, whose
 * root is a LinearLayout. inflate creates the tree and passes its root to bind. bind finds
 * click_more, non_more_text and top_divider in that order and wraps them with the root. If one is
 * missing, it throws a NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemStoreDetailServiceNonMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView clickMore;

  @NonNull
  public final TextView nonMoreText;

  /**
   * Kept as a plain View, so any view class placed under top_divider satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  private ItemStoreDetailServiceNonMoreBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView clickMore, @NonNull TextView nonMoreText, @NonNull View topDivider) {
    this.rootView = rootView;
    this.clickMore = clickMore;
    this.nonMoreText = nonMoreText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceNonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceNonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_detail_service_non_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceNonMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first id not found. Example: if
    // click_more is present and non_more_text is not, non_more_text is reported and top_divider is
    // never checked.
    missingId: {
      id = R.id.click_more;
      IconFontTextView clickMore = ViewBindings.findChildViewById(rootView, id);
      if (clickMore == null) {
        break missingId;
      }

      id = R.id.non_more_text;
      TextView nonMoreText = ViewBindings.findChildViewById(rootView, id);
      if (nonMoreText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemStoreDetailServiceNonMoreBinding((LinearLayout) rootView, clickMore,
          nonMoreText, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
