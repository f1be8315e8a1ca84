/*
 * Binds the newer no-car status block, which holds two parallel sets of fields named for charge
 * and fuel, each with a RelativeLayout container, an icon-font view and a design text view, plus
 * one bold title view. bind resolves these seven children by ID and also exposes the LinearLayout
 * root as llCarStatusNoCar. The binding is built only when every lookup succeeds. Inflation and
 * binding are split, so a root that is already inflated can go straight to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutIncludeCarStatusNoCarV3NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iconAddChargeCar;

  @NonNull
  public final IconFontTextView iconAddFuelCar;

  /**
   * Same view as rootView, obtained in bind by casting the root.
   */
  @NonNull
  public final LinearLayout llCarStatusNoCar;

  @NonNull
  public final RelativeLayout rlAddChargeCar;

  @NonNull
  public final RelativeLayout rlAddFuelCar;

  @NonNull
  public final THDesignTextView tvAddChargeCar;

  @NonNull
  public final THDesignTextView tvAddFuelCar;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private; bind passes the root for both rootView and llCarStatusNoCar, after all seven lookups
   * returned non-null.
   */
  private LayoutIncludeCarStatusNoCarV3NewBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iconAddChargeCar, @NonNull IconFontTextView iconAddFuelCar,
      @NonNull LinearLayout llCarStatusNoCar, @NonNull RelativeLayout rlAddChargeCar,
      @NonNull RelativeLayout rlAddFuelCar, @NonNull THDesignTextView tvAddChargeCar,
      @NonNull THDesignTextView tvAddFuelCar, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.iconAddChargeCar = iconAddChargeCar;
    this.iconAddFuelCar = iconAddFuelCar;
    this.llCarStatusNoCar = llCarStatusNoCar;
    this.rlAddChargeCar = rlAddChargeCar;
    this.rlAddFuelCar = rlAddFuelCar;
    this.tvAddChargeCar = tvAddChargeCar;
    this.tvAddFuelCar = tvAddFuelCar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeCarStatusNoCarV3NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeCarStatusNoCarV3NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the returned view the layout root for bind while still using
    // parent for layout parameters.
    View root = inflater.inflate(R.layout.layout_include_car_status_no_car_v3_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeCarStatusNoCarV3NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, so both icons come first, then the containers, then the texts,
    // then the title, and they stop at the first null. For example, if rl_add_fuel_car is absent,
    // id holds R.id.rl_add_fuel_car and the text and title lookups are skipped.
    missingId: {
      id = R.id.icon_add_charge_car;
      IconFontTextView iconAddChargeCar = ViewBindings.findChildViewById(rootView, id);
      if (iconAddChargeCar == null) {
        break missingId;
      }

      id = R.id.icon_add_fuel_car;
      IconFontTextView iconAddFuelCar = ViewBindings.findChildViewById(rootView, id);
      if (iconAddFuelCar == null) {
        break missingId;
      }

      // The cast leaves id unchanged and throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout llCarStatusNoCar = (LinearLayout) rootView;

      id = R.id.rl_add_charge_car;
      RelativeLayout rlAddChargeCar = ViewBindings.findChildViewById(rootView, id);
      if (rlAddChargeCar == null) {
        break missingId;
      }

      id = R.id.rl_add_fuel_car;
      RelativeLayout rlAddFuelCar = ViewBindings.findChildViewById(rootView, id);
      if (rlAddFuelCar == null) {
        break missingId;
      }

      id = R.id.tv_add_charge_car;
      THDesignTextView tvAddChargeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChargeCar == null) {
        break missingId;
      }

      id = R.id.tv_add_fuel_car;
      THDesignTextView tvAddFuelCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFuelCar == null) {
        break missingId;
      }

      // This ID comes from cn.dortemex.kf.R, not this module's R, unlike the other lookups.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as llCarStatusNoCar.
      return new LayoutIncludeCarStatusNoCarV3NewBinding((LinearLayout) rootView, iconAddChargeCar,
          iconAddFuelCar, llCarStatusNoCar, rlAddChargeCar, rlAddFuelCar, tvAddChargeCar,
          tvAddFuelCar, tvTitle);
    }
    // id always holds the ID of the failed lookup here, which may come from either R class, and
    // getResourceName expands it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
