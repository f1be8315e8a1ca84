/*
 * Holds typed references to the seven children of the view_love_car_card layout under a
 * LinearLayout root: the carBrandImg, isDefault and isRenZheng images, the carCardNum and
 * carSeries texts, and the carBand and setIsDefault TuhuBoldTextViews. Both inflate overloads
 * produce the layout and hand it to bind. bind resolves each child once in a fixed order and
 * either returns an immutable holder or throws naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ViewJaldaTiaCardBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout's top element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView carBand;

  @NonNull
  public final ImageView carBrandImg;

  @NonNull
  public final TextView carCardNum;

  @NonNull
  public final TextView carSeries;

  @NonNull
  public final ImageView isDefault;

  @NonNull
  public final ImageView isRenZheng;

  @NonNull
  public final TuhuBoldTextView setIsDefault;

  private ViewJaldaTiaCardBinding(@NonNull LinearLayout rootView, @NonNull TuhuBoldTextView carBand,
      @NonNull ImageView carBrandImg, @NonNull TextView carCardNum, @NonNull TextView carSeries,
      @NonNull ImageView isDefault, @NonNull ImageView isRenZheng,
      @NonNull TuhuBoldTextView setIsDefault) {
    this.rootView = rootView;
    this.carBand = carBand;
    this.carBrandImg = carBrandImg;
    this.carCardNum = carCardNum;
    this.carSeries = carSeries;
    this.isDefault = isDefault;
    this.isRenZheng = isRenZheng;
    this.setIsDefault = setIsDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJaldaTiaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJaldaTiaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is view_love_car_card. It is inflated detached so a non-null parent
    // supplies layout params, then added only if attachToParent is set.
    View root = inflater.inflate(R.layout.view_love_car_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJaldaTiaCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Children are checked in the order car_band, car_brand_img, car_card_num, car_series,
    // isDefault, isRenZheng, setIsDefault. The first miss breaks out with id holding that id, so
    // if car_series and setIsDefault are both absent, the message names car_series only.
    missingId: {
      id = R.id.car_band;
      TuhuBoldTextView carBand = rootView.findViewById(id);
      if (carBand == null) {
        break missingId;
      }

      id = R.id.car_brand_img;
      ImageView carBrandImg = rootView.findViewById(id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_card_num;
      TextView carCardNum = rootView.findViewById(id);
      if (carCardNum == null) {
        break missingId;
      }

      id = R.id.car_series;
      TextView carSeries = rootView.findViewById(id);
      if (carSeries == null) {
        break missingId;
      }

      id = R.id.isDefault;
      ImageView isDefault = rootView.findViewById(id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.isRenZheng;
      ImageView isRenZheng = rootView.findViewById(id);
      if (isRenZheng == null) {
        break missingId;
      }

      id = R.id.setIsDefault;
      // A view under setIsDefault that is not a TuhuBoldTextView fails the cast on assignment with
      // ClassCastException, not with the missing-view message.
      TuhuBoldTextView setIsDefault = rootView.findViewById(id);
      if (setIsDefault == null) {
        break missingId;
      }

      return new ViewJaldaTiaCardBinding((LinearLayout) rootView, carBand, carBrandImg, carCardNum,
          carSeries, isDefault, isRenZheng, setIsDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
