/*
 * Binds a LinearLayout row made of an icon-font text view, a RelativeLayout, a text view and a
 * plain view, and keeps one final field for each. The inflate overloads build
 * R.layout.item_store_list_service_type and delegate to bind. bind resolves the four children by
 * id in a fixed order and builds the binding only when none is missing. A failed lookup ends in a
 * NullPointerException that names the absent id, not in a binding with null fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemStoreListServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivItemStoreListServiceType;

  @NonNull
  public final RelativeLayout rlItemStoreListServiceType;

  @NonNull
  public final TextView tvItemStoreListServiceType;

  @NonNull
  public final View viewItemStoreListServiceType;

  private ItemStoreListServiceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivItemStoreListServiceType,
      @NonNull RelativeLayout rlItemStoreListServiceType,
      @NonNull TextView tvItemStoreListServiceType, @NonNull View viewItemStoreListServiceType) {
    this.rootView = rootView;
    this.ivItemStoreListServiceType = ivItemStoreListServiceType;
    this.rlItemStoreListServiceType = rlItemStoreListServiceType;
    this.tvItemStoreListServiceType = tvItemStoreListServiceType;
    this.viewItemStoreListServiceType = viewItemStoreListServiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params from a parent; the caller is left to add
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is only used for layout params, and the addView
    // below attaches when asked. That path assumes parent is non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_store_list_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListServiceTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed check jump to one shared throw. id always holds the id
    // last tried, so the error names the first child missing, in the order icon, RelativeLayout,
    // text, view.
    missingId: {
      id = R.id.iv_item_store_list_service_type;
      IconFontTextView ivItemStoreListServiceType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemStoreListServiceType == null) {
        break missingId;
      }

      id = R.id.rl_item_store_list_service_type;
      RelativeLayout rlItemStoreListServiceType = ViewBindings.findChildViewById(rootView, id);
      if (rlItemStoreListServiceType == null) {
        break missingId;
      }

      id = R.id.tv_item_store_list_service_type;
      TextView tvItemStoreListServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreListServiceType == null) {
        break missingId;
      }

      id = R.id.view_item_store_list_service_type;
      View viewItemStoreListServiceType = ViewBindings.findChildViewById(rootView, id);
      if (viewItemStoreListServiceType == null) {
        break missingId;
      }

      // Casting only after the four lookups means a root that is not a LinearLayout raises
      // ClassCastException, even when all four children are present.
      return new ItemStoreListServiceTypeBinding((LinearLayout) rootView,
          ivItemStoreListServiceType, rlItemStoreListServiceType, tvItemStoreListServiceType,
          viewItemStoreListServiceType);
    }
    // Example: if iv_item_store_list_service_type and rl_item_store_list_service_type are found
    // but tv_item_store_list_service_type is not, id still holds the text id, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
