/*
 * Binds layout_order_submit_super_item_title, keeping its ImageView and TextView children in final
 * fields on a RelativeLayout root. inflate forwards to bind. bind finds both children by id in
 * order and throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutOrderSubmitSuperItemTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView. Any ImageView subclass under this id also passes the assignment in bind.
   */
  @NonNull
  public final ImageView orderConfirmMergeOptionalImageView;

  @NonNull
  public final TextView superValueContent;

  private LayoutOrderSubmitSuperItemTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView orderConfirmMergeOptionalImageView, @NonNull TextView superValueContent) {
    this.rootView = rootView;
    this.orderConfirmMergeOptionalImageView = orderConfirmMergeOptionalImageView;
    this.superValueContent = superValueContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitSuperItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitSuperItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_submit_super_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitSuperItemTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id constant keeps the mixed-case name imageView and must be spelled exactly that way
      // to match the layout's id.
      id = R.id.order_confirm_merge_optional_imageView;
      ImageView orderConfirmMergeOptionalImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeOptionalImageView == null) {
        break missingId;
      }

      id = R.id.super_value_content;
      TextView superValueContent = ViewBindings.findChildViewById(rootView, id);
      if (superValueContent == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a RelativeLayout for this cast.
      return new LayoutOrderSubmitSuperItemTitleBinding((RelativeLayout) rootView,
          orderConfirmMergeOptionalImageView, superValueContent);
    }
    // Example: a root with the image but no super_value_content leaves id at
    // R.id.super_value_content, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
