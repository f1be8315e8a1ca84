/*
 * Holds typed references to the root and ten descendant views of one item layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate methods inflate the layout and end
 * in bind, and bind can also be given a root inflated elsewhere. bind casts the root, looks up the
 * ten descendants by id in a fixed order, and only then calls the private constructor, so every
 * field of a returned instance is non-null. A missing descendant makes bind throw instead of
 * returning a partial binding.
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
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class CustomerItemYesReturnlnfoBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind passes this same object as logisticsBackground too, so
   * both fields refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout logisticsBackground;

  @NonNull
  public final IconFontTextView logisticsIco;

  @NonNull
  public final RelativeLayout logisticsIcoLayout;

  @NonNull
  public final ImageView logisticsImg;

  @NonNull
  public final TextView logisticsPrice;

  @NonNull
  public final TextView logisticsTitle;

  @NonNull
  public final TextView orderReturnLimitCount;

  @NonNull
  public final RelativeLayout orderStateIncrease;

  @NonNull
  public final RelativeLayout orderStateReduce;

  /**
   * Fully qualified because its simple name clashes with the imported IconFontTextView used by
   * logisticsIco; these are two different classes, and the found view must match this one or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView reducePlus;

  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView reduceReduce;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null and, being
   * final, none can be reassigned later.
   */
  private CustomerItemYesReturnlnfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logisticsBackground, @NonNull IconFontTextView logisticsIco,
      @NonNull RelativeLayout logisticsIcoLayout, @NonNull ImageView logisticsImg,
      @NonNull TextView logisticsPrice, @NonNull TextView logisticsTitle,
      @NonNull TextView orderReturnLimitCount, @NonNull RelativeLayout orderStateIncrease,
      @NonNull RelativeLayout orderStateReduce,
      @NonNull com.core.android.widget.iconfont.IconFontTextView reducePlus,
      @NonNull com.core.android.widget.iconfont.IconFontTextView reduceReduce) {
    this.rootView = rootView;
    this.logisticsBackground = logisticsBackground;
    this.logisticsIco = logisticsIco;
    this.logisticsIcoLayout = logisticsIcoLayout;
    this.logisticsImg = logisticsImg;
    this.logisticsPrice = logisticsPrice;
    this.logisticsTitle = logisticsTitle;
    this.orderReturnLimitCount = orderReturnLimitCount;
    this.orderStateIncrease = orderStateIncrease;
    this.orderStateReduce = orderStateReduce;
    this.reducePlus = reducePlus;
    this.reduceReduce = reduceReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout params declared on the root element are not resolved
   * against any container and the view is left detached for the caller to place.
   */
  @NonNull
  public static CustomerItemYesReturnlnfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemYesReturnlnfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.customer_item_yes_returnlnfo_, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemYesReturnlnfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so when a break leaves this block id names
    // the first view that was not found, and later ids are never checked.
    missingId: {
      // Cast rather than looked up because findChildViewById searches only the root's descendants;
      // a root that is not a LinearLayout fails here with ClassCastException before any lookup
      // runs.
      LinearLayout logisticsBackground = (LinearLayout) rootView;

      id = R.id.logistics_ico;
      // The result is cast to the declared type on assignment, so a view found under this id but
      // of another class throws ClassCastException instead of reaching the null check.
      IconFontTextView logisticsIco = ViewBindings.findChildViewById(rootView, id);
      if (logisticsIco == null) {
        break missingId;
      }

      id = R.id.logistics_ico_layout;
      RelativeLayout logisticsIcoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logisticsIcoLayout == null) {
        break missingId;
      }

      id = R.id.logistics_img;
      ImageView logisticsImg = ViewBindings.findChildViewById(rootView, id);
      if (logisticsImg == null) {
        break missingId;
      }

      id = R.id.logistics_price;
      TextView logisticsPrice = ViewBindings.findChildViewById(rootView, id);
      if (logisticsPrice == null) {
        break missingId;
      }

      id = R.id.logistics_title;
      TextView logisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (logisticsTitle == null) {
        break missingId;
      }

      id = R.id.order_return_LimitCount;
      TextView orderReturnLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnLimitCount == null) {
        break missingId;
      }

      id = R.id.order_state_increase;
      RelativeLayout orderStateIncrease = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIncrease == null) {
        break missingId;
      }

      id = R.id.order_state_reduce;
      RelativeLayout orderStateReduce = ViewBindings.findChildViewById(rootView, id);
      if (orderStateReduce == null) {
        break missingId;
      }

      id = R.id.reduce_plus;
      com.core.android.widget.iconfont.IconFontTextView reducePlus =
          ViewBindings.findChildViewById(rootView, id);
      if (reducePlus == null) {
        break missingId;
      }

      id = R.id.reduce_reduce;
      com.core.android.widget.iconfont.IconFontTextView reduceReduce =
          ViewBindings.findChildViewById(rootView, id);
      if (reduceReduce == null) {
        break missingId;
      }

      return new CustomerItemYesReturnlnfoBinding((LinearLayout) rootView, logisticsBackground,
          logisticsIco, logisticsIcoLayout, logisticsImg, logisticsPrice, logisticsTitle,
          orderReturnLimitCount, orderStateIncrease, orderStateReduce, reducePlus, reduceReduce);
    }
    // Turns the numeric id into its resource name so the exception names the missing view, for
    // example "cn.DorteMex.android:id/logistics_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
