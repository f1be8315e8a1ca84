/*
 * Binds the oiladdrecord layout: a LinearLayout root with three EditText inputs and three
 * TextViews. inflate builds the tree, and bind resolves the six ids in field order. bind returns a
 * binding exposing all six as final fields, or throws with the first missing id's resource name.
 * Most field names keep the capitalised ids they mirror, so R.id.Number maps to the field Number.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OiladdrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Starts with a capital because the name is taken unchanged from its id; it is a TextView, not
   * an input.
   */
  @NonNull
  public final TextView Currentmileage;

  /**
   * Number, Price and TotalPrice are EditText fields, so their text is editable by the user,
   * unlike Currentmileage, Oillabel and tvRefuelingDate.
   */
  @NonNull
  public final EditText Number;

  @NonNull
  public final TextView Oillabel;

  @NonNull
  public final EditText Price;

  @NonNull
  public final EditText TotalPrice;

  @NonNull
  public final TextView tvRefuelingDate;

  private OiladdrecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView Currentmileage, @NonNull EditText Number, @NonNull TextView Oillabel,
      @NonNull EditText Price, @NonNull EditText TotalPrice, @NonNull TextView tvRefuelingDate) {
    this.rootView = rootView;
    this.Currentmileage = Currentmileage;
    this.Number = Number;
    this.Oillabel = Oillabel;
    this.Price = Price;
    this.TotalPrice = TotalPrice;
    this.tvRefuelingDate = tvRefuelingDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OiladdrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OiladdrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and bound below.
    View root = inflater.inflate(R.layout.oiladdrecord, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OiladdrecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The six checks run from Currentmileage to tv_refueling_date. The first null breaks out, so,
    // for example, a missing Price leaves TotalPrice and tv_refueling_date unchecked.
    missingId: {
      id = R.id.Currentmileage;
      TextView Currentmileage = ViewBindings.findChildViewById(rootView, id);
      if (Currentmileage == null) {
        break missingId;
      }

      id = R.id.Number;
      EditText Number = ViewBindings.findChildViewById(rootView, id);
      if (Number == null) {
        break missingId;
      }

      id = R.id.Oillabel;
      TextView Oillabel = ViewBindings.findChildViewById(rootView, id);
      if (Oillabel == null) {
        break missingId;
      }

      id = R.id.Price;
      EditText Price = ViewBindings.findChildViewById(rootView, id);
      if (Price == null) {
        break missingId;
      }

      id = R.id.TotalPrice;
      EditText TotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (TotalPrice == null) {
        break missingId;
      }

      // This is the only snake_case id here; its field is camel-cased to tvRefuelingDate, while
      // the five ids above keep their names unchanged.
      id = R.id.tv_refueling_date;
      TextView tvRefuelingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuelingDate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a LinearLayout.
      return new OiladdrecordBinding((LinearLayout) rootView, Currentmileage, Number, Oillabel,
          Price, TotalPrice, tvRefuelingDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the first missing child, so a layout edit
    // that drops or renames one of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
