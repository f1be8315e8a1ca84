/*
 * Binds a layout whose root is a ConstraintLayout holding a Guideline and six RelativeLayout
 * children, each held in a final field. inflate creates the view tree and passes it to bind, which
 * looks up every child by id in a fixed order. The object is built only when all seven are found.
 * The first missing id stops the search and becomes the message of the thrown
 * NullPointerException, so a layout change that removes or renames a child fails when the binding
 * is created rather than when the field is first used.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ViewCmsNewCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RelativeLayout rlMaterial1;

  @NonNull
  public final RelativeLayout rlMaterial2;

  @NonNull
  public final RelativeLayout rlMaterial3;

  @NonNull
  public final RelativeLayout rlMaterial4;

  @NonNull
  public final RelativeLayout rlMaterial5;

  @NonNull
  public final RelativeLayout rlMaterial6;

  /**
   * Private, so the only way in is through bind, which has already checked every argument for
   * null.
   */
  private ViewCmsNewCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull RelativeLayout rlMaterial1, @NonNull RelativeLayout rlMaterial2,
      @NonNull RelativeLayout rlMaterial3, @NonNull RelativeLayout rlMaterial4,
      @NonNull RelativeLayout rlMaterial5, @NonNull RelativeLayout rlMaterial6) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.rlMaterial1 = rlMaterial1;
    this.rlMaterial2 = rlMaterial2;
    this.rlMaterial3 = rlMaterial3;
    this.rlMaterial4 = rlMaterial4;
    this.rlMaterial5 = rlMaterial5;
    this.rlMaterial6 = rlMaterial6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCmsNewCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCmsNewCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the view take layout params from parent
    // while the returned view is still the layout root; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.view_cms_new_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCmsNewCenterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is written before each lookup, so after a break it still holds the id that failed. For
    // example, if rl_material_3 is absent, the first three lookups succeed and the message names
    // rl_material_3's resource.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.rl_material_1;
      RelativeLayout rlMaterial1 = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial1 == null) {
        break missingId;
      }

      id = R.id.rl_material_2;
      RelativeLayout rlMaterial2 = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial2 == null) {
        break missingId;
      }

      id = R.id.rl_material_3;
      RelativeLayout rlMaterial3 = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial3 == null) {
        break missingId;
      }

      id = R.id.rl_material_4;
      RelativeLayout rlMaterial4 = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial4 == null) {
        break missingId;
      }

      id = R.id.rl_material_5;
      RelativeLayout rlMaterial5 = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial5 == null) {
        break missingId;
      }

      id = R.id.rl_material_6;
      RelativeLayout rlMaterial6 = ViewBindings.findChildViewById(rootView, id);
      if (rlMaterial6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ViewCmsNewCenterBinding((ConstraintLayout) rootView, guideLine, rlMaterial1,
          rlMaterial2, rlMaterial3, rlMaterial4, rlMaterial5, rlMaterial6);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
