/*
 * Wraps the have_similar_models layout in a typed holder. inflate builds the view tree, bind looks
 * up ten required children under it, and the private constructor stores them with the
 * RelativeLayout root. Callers read the public final fields instead of calling findViewById, and
 * getRoot returns the top view for placing on screen. A missing child stops binding with a
 * NullPointerException naming the first absent id, so a half-filled instance is never returned.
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

public final class HaveSimilarModelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addNewCar;

  @NonNull
  public final TextView carBand;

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
  public final LinearLayout llCarBand;

  @NonNull
  public final LinearLayout llCarBrand;

  @NonNull
  public final TextView needOldCar;

  /**
   * Private so that bind is the only caller, which means every field has passed its null check
   * before it is stored.
   */
  private HaveSimilarModelsBinding(@NonNull RelativeLayout rootView, @NonNull TextView addNewCar,
      @NonNull TextView carBand, @NonNull ImageView carBrandImg, @NonNull TextView carCardNum,
      @NonNull TextView carSeries, @NonNull ImageView isDefault, @NonNull ImageView isRenZheng,
      @NonNull LinearLayout llCarBand, @NonNull LinearLayout llCarBrand,
      @NonNull TextView needOldCar) {
    this.rootView = rootView;
    this.addNewCar = addNewCar;
    this.carBand = carBand;
    this.carBrandImg = carBrandImg;
    this.carCardNum = carCardNum;
    this.carSeries = carSeries;
    this.isDefault = isDefault;
    this.isRenZheng = isRenZheng;
    this.llCarBand = llCarBand;
    this.llCarBrand = llCarBrand;
    this.needOldCar = needOldCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HaveSimilarModelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HaveSimilarModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching it; the addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.have_similar_models, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HaveSimilarModelsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any break jumps to the code after this block, so the throw runs only when a lookup returned
    // null, and id then holds that lookup's id; lookups run in field order, so with both car_band
    // and need_old_car absent the message names car_band.
    missingId: {
      id = R.id.add_new_car;
      TextView addNewCar = ViewBindings.findChildViewById(rootView, id);
      if (addNewCar == null) {
        break missingId;
      }

      id = R.id.car_band;
      TextView carBand = ViewBindings.findChildViewById(rootView, id);
      if (carBand == null) {
        break missingId;
      }

      id = R.id.car_brand_img;
      ImageView carBrandImg = ViewBindings.findChildViewById(rootView, id);
      if (carBrandImg == null) {
        break missingId;
      }

      id = R.id.car_card_num;
      TextView carCardNum = ViewBindings.findChildViewById(rootView, id);
      if (carCardNum == null) {
        break missingId;
      }

      id = R.id.car_series;
      TextView carSeries = ViewBindings.findChildViewById(rootView, id);
      if (carSeries == null) {
        break missingId;
      }

      id = R.id.isDefault;
      ImageView isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.isRenZheng;
      ImageView isRenZheng = ViewBindings.findChildViewById(rootView, id);
      if (isRenZheng == null) {
        break missingId;
      }

      id = R.id.ll_car_band;
      LinearLayout llCarBand = ViewBindings.findChildViewById(rootView, id);
      if (llCarBand == null) {
        break missingId;
      }

      id = R.id.ll_car_brand;
      LinearLayout llCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (llCarBrand == null) {
        break missingId;
      }

      id = R.id.need_old_car;
      TextView needOldCar = ViewBindings.findChildViewById(rootView, id);
      if (needOldCar == null) {
        break missingId;
      }

      // All ten lookups succeeded when this line is reached; the cast needs the layout root itself
      // to be a RelativeLayout.
      return new HaveSimilarModelsBinding((RelativeLayout) rootView, addNewCar, carBand,
          carBrandImg, carCardNum, carSeries, isDefault, isRenZheng, llCarBand, llCarBrand,
          needOldCar);
    }
    // Turns the numeric id into its full resource name, so the message reads "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
