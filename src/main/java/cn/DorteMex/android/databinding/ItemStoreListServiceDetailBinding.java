/*
 * Wraps one inflated row that holds an icon-font text view, a text view and a plain view, and
 * exposes them through final fields so callers skip repeated lookups. Both inflate overloads build
 * the hierarchy from R.layout.item_store_list_service_detail and pass its root to bind. Callers
 * can also use bind directly on a view inflated elsewhere. bind returns a binding only when all
 * three children are found, so every public field is non-null once an instance exists.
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
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemStoreListServiceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView itvItemStoreListServiceDetail;

  @NonNull
  public final TextView tvItemStoreListServiceDetail;

  @NonNull
  public final View vItemStoreListServiceDetail;

  private ItemStoreListServiceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView itvItemStoreListServiceDetail,
      @NonNull TextView tvItemStoreListServiceDetail, @NonNull View vItemStoreListServiceDetail) {
    this.rootView = rootView;
    this.itvItemStoreListServiceDetail = itvItemStoreListServiceDetail;
    this.tvItemStoreListServiceDetail = tvItemStoreListServiceDetail;
    this.vItemStoreListServiceDetail = vItemStoreListServiceDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here, and the
    // addView call below does any attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_list_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListServiceDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the id that was not found.
    // Lookups run in field order, and only the first absent child is reported.
    missingId: {
      id = R.id.itv_item_store_list_service_detail;
      IconFontTextView itvItemStoreListServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (itvItemStoreListServiceDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_store_list_service_detail;
      TextView tvItemStoreListServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreListServiceDetail == null) {
        break missingId;
      }

      id = R.id.v_item_store_list_service_detail;
      View vItemStoreListServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (vItemStoreListServiceDetail == null) {
        break missingId;
      }

      // The cast is done only after all lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ItemStoreListServiceDetailBinding((LinearLayout) rootView,
          itvItemStoreListServiceDetail, tvItemStoreListServiceDetail, vItemStoreListServiceDetail);
    }
    // Example: if the icon and text are found but v_item_store_list_service_detail is not, id is
    // still that id, and the message ends with its full resource name in the package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
