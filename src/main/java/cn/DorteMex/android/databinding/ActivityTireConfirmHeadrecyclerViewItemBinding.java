/*
 * Holds typed references to the views of the activity_tire_confirm_headrecycler_view_item layout,
 * whose root is a LinearLayout. Callers get an instance from inflate, which builds the view tree
 * and passes it to bind, or from bind directly on a tree that already exists. bind looks up each
 * required child by ID in a fixed order and throws at the first one that is absent, so a returned
 * instance has every field set. The object keeps no other state, because all fields are final and
 * set once in the private constructor.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTireConfirmHeadrecyclerViewItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(). It is the same object as the public parent
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the binding says nothing about the concrete widget class behind this
   * ID.
   */
  @NonNull
  public final View LayoutKon;

  @NonNull
  public final View LayoutTopKon;

  @NonNull
  public final ImageView iconCar;

  @NonNull
  public final ImageView iconOrderProductAdd;

  @NonNull
  public final ImageView iconOrderProductDelete;

  @NonNull
  public final ImageView iconSelectOrder;

  @NonNull
  public final IconFontTextView iconText;

  @NonNull
  public final ImageView imgLog;

  @NonNull
  public final RelativeLayout lytChangeProduce;

  @NonNull
  public final RelativeLayout lytPrice;

  @NonNull
  public final RelativeLayout lytProductName;

  @NonNull
  public final RelativeLayout lytServiceView;

  /**
   * Not a child lookup: bind fills this with the root itself, so parent and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtCarHint;

  @NonNull
  public final TextView txtChangeType;

  @NonNull
  public final TuhuMediumTextView txtHintPrice;

  @NonNull
  public final TuhuMediumTextView txtOrderPrice;

  @NonNull
  public final TextView txtOrderProductNum;

  @NonNull
  public final TuhuRegularTextView txtPriceMarketing;

  @NonNull
  public final TextView txtProductName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no null reaches
   * these fields through the public entry points.
   */
  private ActivityTireConfirmHeadrecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull View LayoutKon, @NonNull View LayoutTopKon, @NonNull ImageView iconCar,
      @NonNull ImageView iconOrderProductAdd, @NonNull ImageView iconOrderProductDelete,
      @NonNull ImageView iconSelectOrder, @NonNull IconFontTextView iconText,
      @NonNull ImageView imgLog, @NonNull RelativeLayout lytChangeProduce,
      @NonNull RelativeLayout lytPrice, @NonNull RelativeLayout lytProductName,
      @NonNull RelativeLayout lytServiceView, @NonNull LinearLayout parent,
      @NonNull TextView txtCarHint, @NonNull TextView txtChangeType,
      @NonNull TuhuMediumTextView txtHintPrice, @NonNull TuhuMediumTextView txtOrderPrice,
      @NonNull TextView txtOrderProductNum, @NonNull TuhuRegularTextView txtPriceMarketing,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.LayoutKon = LayoutKon;
    this.LayoutTopKon = LayoutTopKon;
    this.iconCar = iconCar;
    this.iconOrderProductAdd = iconOrderProductAdd;
    this.iconOrderProductDelete = iconOrderProductDelete;
    this.iconSelectOrder = iconSelectOrder;
    this.iconText = iconText;
    this.imgLog = imgLog;
    this.lytChangeProduce = lytChangeProduce;
    this.lytPrice = lytPrice;
    this.lytProductName = lytProductName;
    this.lytServiceView = lytServiceView;
    this.parent = parent;
    this.txtCarHint = txtCarHint;
    this.txtChangeType = txtChangeType;
    this.txtHintPrice = txtHintPrice;
    this.txtOrderPrice = txtOrderPrice;
    this.txtOrderProductNum = txtOrderProductNum;
    this.txtPriceMarketing = txtPriceMarketing;
    this.txtProductName = txtProductName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which matches the cast performed in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built detached and gets no layout params from
   * any container.
   */
  @NonNull
  public static ActivityTireConfirmHeadrecyclerViewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand if asked. The parent
   * can still supply layout params while bind runs on the inflated root rather than on the
   * container. When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ActivityTireConfirmHeadrecyclerViewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tire_confirm_headrecycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required ID, so a layout edit that drops an ID fails
    // here at inflate time.
    return bind(root);
  }

  @NonNull
  public static ActivityTireConfirmHeadrecyclerViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so after any break id names the view that
    // was not found. The success path returns from inside the block and never reaches the throw
    // below.
    missingId: {
      id = R.id.Layout_kon;
      // findChildViewById searches beneath rootView, and a null result means no view with this ID
      // exists in the tree.
      View LayoutKon = ViewBindings.findChildViewById(rootView, id);
      if (LayoutKon == null) {
        break missingId;
      }

      id = R.id.Layout_top_kon;
      View LayoutTopKon = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopKon == null) {
        break missingId;
      }

      id = R.id.icon_car;
      ImageView iconCar = ViewBindings.findChildViewById(rootView, id);
      if (iconCar == null) {
        break missingId;
      }

      id = R.id.icon_order_product_add;
      ImageView iconOrderProductAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderProductAdd == null) {
        break missingId;
      }

      id = R.id.icon_order_product_delete;
      ImageView iconOrderProductDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderProductDelete == null) {
        break missingId;
      }

      id = R.id.icon_select_order;
      ImageView iconSelectOrder = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectOrder == null) {
        break missingId;
      }

      id = R.id.iconText;
      IconFontTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.img_log;
      ImageView imgLog = ViewBindings.findChildViewById(rootView, id);
      if (imgLog == null) {
        break missingId;
      }

      id = R.id.lyt_change_produce;
      RelativeLayout lytChangeProduce = ViewBindings.findChildViewById(rootView, id);
      if (lytChangeProduce == null) {
        break missingId;
      }

      id = R.id.lyt_price;
      RelativeLayout lytPrice = ViewBindings.findChildViewById(rootView, id);
      if (lytPrice == null) {
        break missingId;
      }

      id = R.id.lyt_product_name;
      RelativeLayout lytProductName = ViewBindings.findChildViewById(rootView, id);
      if (lytProductName == null) {
        break missingId;
      }

      id = R.id.lyt_service_view;
      RelativeLayout lytServiceView = ViewBindings.findChildViewById(rootView, id);
      if (lytServiceView == null) {
        break missingId;
      }

      // A cast rather than a lookup, so there is no null check. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-ID error.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.txt_car_hint;
      TextView txtCarHint = ViewBindings.findChildViewById(rootView, id);
      if (txtCarHint == null) {
        break missingId;
      }

      id = R.id.txt_change_type;
      TextView txtChangeType = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeType == null) {
        break missingId;
      }

      id = R.id.txt_hint_price;
      TuhuMediumTextView txtHintPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtHintPrice == null) {
        break missingId;
      }

      id = R.id.txt_order_price;
      TuhuMediumTextView txtOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderPrice == null) {
        break missingId;
      }

      id = R.id.txt_order_product_num;
      TextView txtOrderProductNum = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderProductNum == null) {
        break missingId;
      }

      id = R.id.txt_price_marketing;
      TuhuRegularTextView txtPriceMarketing = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceMarketing == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and parent end up holding the
      // same instance.
      return new ActivityTireConfirmHeadrecyclerViewItemBinding((LinearLayout) rootView, LayoutKon,
          LayoutTopKon, iconCar, iconOrderProductAdd, iconOrderProductDelete, iconSelectOrder,
          iconText, imgLog, lytChangeProduce, lytPrice, lytProductName, lytServiceView, parent,
          txtCarHint, txtChangeType, txtHintPrice, txtOrderPrice, txtOrderProductNum,
          txtPriceMarketing, txtProductName);
    }
    // Only the first absent view is reported. For example, if txt_car_hint is missing, every
    // earlier lookup has already succeeded, id holds R.id.txt_car_hint, and getResourceName
    // returns its full name in package:id/txt_car_hint form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
