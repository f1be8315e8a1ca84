/*
 * Binds the item_footer_store_list layout: a LinearLayout root holding a LinearLayout, a
 * ProgressBar and a TextView. Both inflate overloads end in bind, which finds each child by id in
 * a fixed order and hands them to the private constructor, so every field is set once and is
 * non-null afterwards. A failed lookup throws instead of returning a partial binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemFooterStoreListBinding implements ViewBinding {

  /**
   * The inflated root, kept apart from llItemFooterStoreListRoot, which bind finds as a descendant
   * by its own id rather than taking the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemFooterStoreListRoot;

  @NonNull
  public final ProgressBar pbItemFooterStoreList;

  @NonNull
  public final TextView tvItemFooterStoreList;

  private ItemFooterStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemFooterStoreListRoot,
      @NonNull ProgressBar pbItemFooterStoreList,
      @NonNull TextView tvItemFooterStoreList) {
    this.rootView = rootView;
    this.llItemFooterStoreListRoot = llItemFooterStoreListRoot;
    this.pbItemFooterStoreList = pbItemFooterStoreList;
    this.tvItemFooterStoreList = tvItemFooterStoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested, so the parent only
    // supplies layout params and the add happens below; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_footer_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterStoreListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_item_footer_store_list_root;
      LinearLayout llItemFooterStoreListRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemFooterStoreListRoot == null) {
        break missingId;
      }

      id = R.id.pb_item_footer_store_list;
      ProgressBar pbItemFooterStoreList = ViewBindings.findChildViewById(rootView, id);
      if (pbItemFooterStoreList == null) {
        break missingId;
      }

      id = R.id.tv_item_footer_store_list;
      TextView tvItemFooterStoreList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFooterStoreList == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view error.
      return new ItemFooterStoreListBinding((LinearLayout) rootView, llItemFooterStoreListRoot,
          pbItemFooterStoreList, tvItemFooterStoreList);
    }
    // Reached only by a break, so id holds the first id that was not found; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
