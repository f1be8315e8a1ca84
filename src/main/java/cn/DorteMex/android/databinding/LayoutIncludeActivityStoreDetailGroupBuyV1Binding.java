/*
 * Binds the group-buy section of a store detail screen: a LinearLayout root holding two
 * RecyclerViews, a TextView, an icon-font view and an inner LinearLayout. inflate builds the tree,
 * and bind resolves each child by ID in field order. bind fails fast with a NullPointerException
 * naming the first ID it could not find. The root is exposed twice, through getRoot and as
 * llActivityStoreDetailGroupBuyRoot, so both refer to one view object and a change made through
 * either is seen through the other.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutIncludeActivityStoreDetailGroupBuyV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llActivityStoreDetailGroupBuyAll;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a lookup, so it can never
   * be missing on its own.
   */
  @NonNull
  public final LinearLayout llActivityStoreDetailGroupBuyRoot;

  @NonNull
  public final RecyclerView recyclerActivityStoreDetailGroupBuy;

  @NonNull
  public final RecyclerView serviceCapsule;

  @NonNull
  public final TextView tvActivityStoreUpperLayerAllGroupBuy;

  @NonNull
  public final IconFontTextView tvMoreIcon;

  /**
   * Private; bind is its only caller and passes the root as both rootView and
   * llActivityStoreDetailGroupBuyRoot.
   */
  private LayoutIncludeActivityStoreDetailGroupBuyV1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llActivityStoreDetailGroupBuyAll,
      @NonNull LinearLayout llActivityStoreDetailGroupBuyRoot,
      @NonNull RecyclerView recyclerActivityStoreDetailGroupBuy, @NonNull RecyclerView serviceCapsule,
      @NonNull TextView tvActivityStoreUpperLayerAllGroupBuy, @NonNull IconFontTextView tvMoreIcon) {
    this.rootView = rootView;
    this.llActivityStoreDetailGroupBuyAll = llActivityStoreDetailGroupBuyAll;
    this.llActivityStoreDetailGroupBuyRoot = llActivityStoreDetailGroupBuyRoot;
    this.recyclerActivityStoreDetailGroupBuy = recyclerActivityStoreDetailGroupBuy;
    this.serviceCapsule = serviceCapsule;
    this.tvActivityStoreUpperLayerAllGroupBuy = tvActivityStoreUpperLayerAllGroupBuy;
    this.tvMoreIcon = tvMoreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeActivityStoreDetailGroupBuyV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeActivityStoreDetailGroupBuyV1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true it would
    // return parent instead, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.layout_include_activity_store_detail_group_buy_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeActivityStoreDetailGroupBuyV1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress; the root cast below does not change it, so
    // a failure after that step still reports the right child.
    missingId: {
      id = R.id.ll_activity_store_detail_group_buy_all;
      LinearLayout llActivityStoreDetailGroupBuyAll = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailGroupBuyAll == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is this view; if the layout root is not a
      // LinearLayout, this throws ClassCastException instead of the missing-view error.
      LinearLayout llActivityStoreDetailGroupBuyRoot = (LinearLayout) rootView;

      id = R.id.recycler_activity_store_detail_group_buy;
      RecyclerView recyclerActivityStoreDetailGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivityStoreDetailGroupBuy == null) {
        break missingId;
      }

      id = R.id.service_capsule;
      RecyclerView serviceCapsule = ViewBindings.findChildViewById(rootView, id);
      if (serviceCapsule == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_upper_layer_all_group_buy;
      TextView tvActivityStoreUpperLayerAllGroupBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreUpperLayerAllGroupBuy == null) {
        break missingId;
      }

      id = R.id.tv_more_icon;
      IconFontTextView tvMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreIcon == null) {
        break missingId;
      }

      return new LayoutIncludeActivityStoreDetailGroupBuyV1Binding((LinearLayout) rootView, llActivityStoreDetailGroupBuyAll,
          llActivityStoreDetailGroupBuyRoot, recyclerActivityStoreDetailGroupBuy, serviceCapsule,
          tvActivityStoreUpperLayerAllGroupBuy, tvMoreIcon);
    }
    // Example: if service_capsule is absent, id still holds R.id.service_capsule after the break,
    // so the message ends with that resource's full name and the two text lookups after it never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
