/*
 * Binds the views of the activity_order_item_goods layout, which is inflated straight into a
 * container the caller supplies. inflate adds the layout's content to that parent and then calls
 * bind on the parent itself, so the holder's root is the container. bind looks up six child views
 * by id in a fixed order. It then either returns the holder or throws with the resource name of
 * the first view it did not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityOrderItemGoodsBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is whatever container the caller handed
   * to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout includeChildParent;

  @NonNull
  public final LinearLayout includeMasterParent;

  @NonNull
  public final IconFontTextView itemOrderDelete;

  @NonNull
  public final TextView itemOrderId;

  @NonNull
  public final LinearLayout itemParent;

  @NonNull
  public final TextView itemStatus;

  private ActivityOrderItemGoodsBinding(@NonNull View rootView,
      @NonNull LinearLayout includeChildParent, @NonNull LinearLayout includeMasterParent,
      @NonNull IconFontTextView itemOrderDelete, @NonNull TextView itemOrderId,
      @NonNull LinearLayout itemParent, @NonNull TextView itemStatus) {
    this.rootView = rootView;
    this.includeChildParent = includeChildParent;
    this.includeMasterParent = includeMasterParent;
    this.itemOrderDelete = itemOrderDelete;
    this.itemOrderId = itemOrderId;
    this.itemParent = itemParent;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent explicitly, so a null argument throws at once with the argument name
    // rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated content to
    // parent, so the views bound next are found among parent's children.
    inflater.inflate(R.layout.activity_order_item_goods, parent);
    // Binds against parent rather than the inflated view, so getRoot on the result returns the
    // same parent that was passed in.
    return bind(parent);
  }

  @NonNull
  public static ActivityOrderItemGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw, with id naming that view. If item_orderId is missing,
    // the three lookups before it have succeeded, and item_parent and item_status are never tried.
    missingId: {
      id = R.id.include_child_parent;
      LinearLayout includeChildParent = ViewBindings.findChildViewById(rootView, id);
      if (includeChildParent == null) {
        break missingId;
      }

      id = R.id.include_master_parent;
      LinearLayout includeMasterParent = ViewBindings.findChildViewById(rootView, id);
      if (includeMasterParent == null) {
        break missingId;
      }

      id = R.id.item_order_delete;
      IconFontTextView itemOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDelete == null) {
        break missingId;
      }

      id = R.id.item_orderId;
      TextView itemOrderId = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderId == null) {
        break missingId;
      }

      id = R.id.item_parent;
      LinearLayout itemParent = ViewBindings.findChildViewById(rootView, id);
      if (itemParent == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; rootView is stored as given.
      return new ActivityOrderItemGoodsBinding(rootView, includeChildParent, includeMasterParent,
          itemOrderDelete, itemOrderId, itemParent, itemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
