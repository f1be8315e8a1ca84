/*
 * Binds the three child views of the item_shopping_cart_additional_info layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands its root to bind. bind finds each child
 * by id in declared order, and either returns a binding with all three set or throws naming the
 * first one that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCartAdditionalInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView itDescriptionMore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final IconFontTextView tvDescriptionIcon;

  private ItemShoppingCartAdditionalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView itDescriptionMore, @NonNull TextView tvDescription,
      @NonNull IconFontTextView tvDescriptionIcon) {
    this.rootView = rootView;
    this.itDescriptionMore = itDescriptionMore;
    this.tvDescription = tvDescription;
    this.tvDescriptionIcon = tvDescriptionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCartAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCartAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so bind receives the item root; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_shopping_cart_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup. Example: if tv_description is missing while
   * it_description_more is present, the break leaves id at R.id.tv_description and the message
   * names that resource. The root cast runs only after all three lookups succeed.
   */
  @NonNull
  public static ItemShoppingCartAdditionalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.it_description_more;
      IconFontTextView itDescriptionMore = ViewBindings.findChildViewById(rootView, R.id.it_description_more);
      if (itDescriptionMore == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_icon;
      IconFontTextView tvDescriptionIcon = ViewBindings.findChildViewById(rootView, R.id.tv_description_icon);
      if (tvDescriptionIcon == null) {
        break missingId;
      }

      return new ItemShoppingCartAdditionalInfoBinding((RelativeLayout) rootView, itDescriptionMore,
          tvDescription, tvDescriptionIcon);
    }
    // Converts the failing id to its resource name for the message; the exception means no partial
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
