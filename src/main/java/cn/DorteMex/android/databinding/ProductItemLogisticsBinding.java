/*
 * Binds the logistics item layout, exposing its seven child views, including a custom icon-font
 * text view, as final fields. inflate inflates the layout and then calls bind. bind also accepts
 * an already inflated view. It checks each ID in order, and the first one not found ends the check
 * and raises NullPointerException naming that ID. Only when all seven are found does it build the
 * binding around the root LinearLayout.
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
import cn.DorteMex.view.textview.IconFontTextView;

public final class ProductItemLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View logisticsBackground;

  @NonNull
  public final TextView logisticsCount;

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

  /**
   * Private, so the null checks in bind are the only route to an instance.
   */
  private ProductItemLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull View logisticsBackground, @NonNull TextView logisticsCount,
      @NonNull IconFontTextView logisticsIco, @NonNull RelativeLayout logisticsIcoLayout,
      @NonNull ImageView logisticsImg, @NonNull TextView logisticsPrice,
      @NonNull TextView logisticsTitle) {
    this.rootView = rootView;
    this.logisticsBackground = logisticsBackground;
    this.logisticsCount = logisticsCount;
    this.logisticsIco = logisticsIco;
    this.logisticsIcoLayout = logisticsIcoLayout;
    this.logisticsImg = logisticsImg;
    this.logisticsPrice = logisticsPrice;
    this.logisticsTitle = logisticsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false so LayoutParams come from it; attaching happens only
    // through addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item_logistics_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemLogisticsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    // Checks stop at the first null. If logistics_ico is missing, id is left at R.id.logistics_ico
    // and the last four IDs go unchecked.
    missingId: {
      id = R.id.logistics_background;
      View logisticsBackground = ViewBindings.findChildViewById(rootView, id);
      if (logisticsBackground == null) {
        break missingId;
      }

      id = R.id.logistics_count;
      TextView logisticsCount = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCount == null) {
        break missingId;
      }

      id = R.id.logistics_ico;
      // The generic lookup casts to IconFontTextView on assignment, so a plain TextView under this
      // ID throws ClassCastException instead of reaching the null check.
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

      // The cast requires the layout's top view to be a LinearLayout.
      return new ProductItemLogisticsBinding((LinearLayout) rootView, logisticsBackground,
          logisticsCount, logisticsIco, logisticsIcoLayout, logisticsImg, logisticsPrice,
          logisticsTitle);
    }
    // Builds the message from the ID that ended the search, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
