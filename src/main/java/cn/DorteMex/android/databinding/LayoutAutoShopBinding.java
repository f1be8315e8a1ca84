/*
 * Binds the layout_auto_shop layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands it to bind, which finds each
 * required child by id and stores it in a public final field. The root is a LinearLayout held
 * privately and returned from getRoot, and llTireShopRoot is that same root object. If a child is
 * missing, bind stops at the first absent id and throws a NullPointerException naming that id's
 * resource, so a binding is either complete or never created.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutAutoShopBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every other field is either this object or a descendant that bind
   * found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShopCover;

  @NonNull
  public final ImageView imgShopSelect;

  @NonNull
  public final ImageView ivShopTimeliness;

  @NonNull
  public final LinearLayout llSelectShop;

  @NonNull
  public final LinearLayout llShopMore;

  @NonNull
  public final RelativeLayout llShopTimeliness;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llTireShopRoot;

  @NonNull
  public final RelativeLayout rlTopTitle;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvLogisticsMessage;

  /**
   * Typed as IconFontTextView, so the view with this id in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView tvShopTimelinessDes;

  @NonNull
  public final TextView tvShopType;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreDistance;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LayoutAutoShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShopCover,
      @NonNull ImageView imgShopSelect, @NonNull ImageView ivShopTimeliness,
      @NonNull LinearLayout llSelectShop, @NonNull LinearLayout llShopMore,
      @NonNull RelativeLayout llShopTimeliness, @NonNull LinearLayout llTireShopRoot,
      @NonNull RelativeLayout rlTopTitle, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvLogisticsMessage, @NonNull IconFontTextView tvShopTimelinessDes,
      @NonNull TextView tvShopType, @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreDistance, @NonNull TextView tvStoreName,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.imgShopCover = imgShopCover;
    this.imgShopSelect = imgShopSelect;
    this.ivShopTimeliness = ivShopTimeliness;
    this.llSelectShop = llSelectShop;
    this.llShopMore = llShopMore;
    this.llShopTimeliness = llShopTimeliness;
    this.llTireShopRoot = llTireShopRoot;
    this.rlTopTitle = rlTopTitle;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvLogisticsMessage = tvLogisticsMessage;
    this.tvShopTimelinessDes = tvShopTimelinessDes;
    this.tvShopType = tvShopType;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreDistance = tvStoreDistance;
    this.tvStoreName = tvStoreName;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutAutoShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LayoutAutoShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent, while the
    // attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_auto_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one from inflate; rootView must be a
   * LinearLayout, since the casts below would otherwise throw ClassCastException.
   */
  @NonNull
  public static LayoutAutoShopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written, so if both tv_delivery_fee and tv_type_label are absent,
    // the exception names tv_delivery_fee and the later lookups never run.
    missingId: {
      id = R.id.img_shop_cover;
      ImageView imgShopCover = ViewBindings.findChildViewById(rootView, id);
      if (imgShopCover == null) {
        break missingId;
      }

      id = R.id.img_shop_select;
      ImageView imgShopSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgShopSelect == null) {
        break missingId;
      }

      id = R.id.iv_shop_timeliness;
      ImageView ivShopTimeliness = ViewBindings.findChildViewById(rootView, id);
      if (ivShopTimeliness == null) {
        break missingId;
      }

      id = R.id.ll_select_shop;
      LinearLayout llSelectShop = ViewBindings.findChildViewById(rootView, id);
      if (llSelectShop == null) {
        break missingId;
      }

      id = R.id.ll_shop_more;
      LinearLayout llShopMore = ViewBindings.findChildViewById(rootView, id);
      if (llShopMore == null) {
        break missingId;
      }

      id = R.id.ll_shop_timeliness;
      RelativeLayout llShopTimeliness = ViewBindings.findChildViewById(rootView, id);
      if (llShopTimeliness == null) {
        break missingId;
      }

      // The root is cast directly and needs no lookup or null check, and id is not changed here.
      LinearLayout llTireShopRoot = (LinearLayout) rootView;

      id = R.id.rl_top_title;
      RelativeLayout rlTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee;
      TextView tvDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_logistics_message;
      TextView tvLogisticsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsMessage == null) {
        break missingId;
      }

      id = R.id.tv_shop_timeliness_des;
      IconFontTextView tvShopTimelinessDes = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTimelinessDes == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_distance;
      TextView tvStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDistance == null) {
        break missingId;
      }

      // This id comes from another package's R class; findChildViewById matches by int value, so
      // the id only has to equal the one set on the view in the inflated tree.
      id = cn.DorteMex.android.tire.R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null, so every argument passed here is
      // present.
      return new LayoutAutoShopBinding((LinearLayout) rootView, imgShopCover, imgShopSelect,
          ivShopTimeliness, llSelectShop, llShopMore, llShopTimeliness, llTireShopRoot, rlTopTitle,
          tvDeliveryFee, tvLogisticsMessage, tvShopTimelinessDes, tvShopType, tvStoreAddress,
          tvStoreDistance, tvStoreName, tvTypeLabel);
    }
    // getResourceName turns the int id into its package:type/name form for the message; it throws
    // Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
