/*
 * Binds the views of the size-and-colour chooser layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind
 * resolves eight child views by id in a fixed order and builds the binding only when all of them
 * are present. The first absent view stops the search and raises an exception naming it. The
 * fields are final, and getRoot returns the view that was handed to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.android.R;

public final class IncludeChepinDialogSizeColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carDetailSelectedColor;

  @NonNull
  public final LinearLayout carDetailSelectedSize;

  /**
   * If the layout declares another view class at this id, the assignment in bind fails with a
   * ClassCastException instead of producing the missing-view message.
   */
  @NonNull
  public final StandardFlowLayout flowlayoutCarDetailSelectedColor;

  @NonNull
  public final StandardFlowLayout flowlayoutCarDetailSelectedSize;

  @NonNull
  public final TextView tvCarDetailSelectedToChooseColor;

  @NonNull
  public final TextView tvCarDetailSelectedToChooseSize;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSize;

  private IncludeChepinDialogSizeColorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carDetailSelectedColor, @NonNull LinearLayout carDetailSelectedSize,
      @NonNull StandardFlowLayout flowlayoutCarDetailSelectedColor,
      @NonNull StandardFlowLayout flowlayoutCarDetailSelectedSize,
      @NonNull TextView tvCarDetailSelectedToChooseColor,
      @NonNull TextView tvCarDetailSelectedToChooseSize, @NonNull TextView tvColor,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.carDetailSelectedColor = carDetailSelectedColor;
    this.carDetailSelectedSize = carDetailSelectedSize;
    this.flowlayoutCarDetailSelectedColor = flowlayoutCarDetailSelectedColor;
    this.flowlayoutCarDetailSelectedSize = flowlayoutCarDetailSelectedSize;
    this.tvCarDetailSelectedToChooseColor = tvCarDetailSelectedToChooseColor;
    this.tvCarDetailSelectedToChooseSize = tvCarDetailSelectedToChooseSize;
    this.tvColor = tvColor;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChepinDialogSizeColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left detached, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChepinDialogSizeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, while a given parent still supplies layout params; attaching is then done by
    // hand so that bind receives the right view.
    View root = inflater.inflate(R.layout.include_chepin_dialog_size_color, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChepinDialogSizeColorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first missing
    // view's id; when all eight are found, the return inside the block is reached and the code
    // below never runs.
    missingId: {
      id = R.id.car_detail_selected_color;
      LinearLayout carDetailSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (carDetailSelectedColor == null) {
        break missingId;
      }

      id = R.id.car_detail_selected_size;
      LinearLayout carDetailSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (carDetailSelectedSize == null) {
        break missingId;
      }

      id = R.id.flowlayout_car_detail_selected_color;
      StandardFlowLayout flowlayoutCarDetailSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCarDetailSelectedColor == null) {
        break missingId;
      }

      id = R.id.flowlayout_car_detail_selected_size;
      StandardFlowLayout flowlayoutCarDetailSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCarDetailSelectedSize == null) {
        break missingId;
      }

      id = R.id.tv_car_detail_selected_to_choose_color;
      TextView tvCarDetailSelectedToChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDetailSelectedToChooseColor == null) {
        break missingId;
      }

      id = R.id.tv_car_detail_selected_to_choose_size;
      TextView tvCarDetailSelectedToChooseSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDetailSelectedToChooseSize == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws a
      // ClassCastException here even after every child was found.
      return new IncludeChepinDialogSizeColorBinding((LinearLayout) rootView,
          carDetailSelectedColor, carDetailSelectedSize, flowlayoutCarDetailSelectedColor,
          flowlayoutCarDetailSelectedSize, tvCarDetailSelectedToChooseColor,
          tvCarDetailSelectedToChooseSize, tvColor, tvSize);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // layout lacking tv_size fails only after the seven earlier lookups succeed, and the message
    // ends with id/tv_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
