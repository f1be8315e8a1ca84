/*
 * Binds the views of the activity_person_fix_name_ui layout to typed final fields. inflate builds
 * the view tree and passes its root to bind. bind checks eight descendant ids in a fixed order and
 * either returns a fully populated binding or throws, naming the first absent id. Callers then
 * reach each view, including the two EditText fields, through its field instead of looking it up.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityPersonFixNameUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFix;

  @NonNull
  public final EditText etFixtSignature;

  @NonNull
  public final EditText fixNameName;

  @NonNull
  public final ImageView fixnameDelete;

  @NonNull
  public final LinearLayout layoutFixSignature;

  @NonNull
  public final TextView nicknmaeTishi;

  @NonNull
  public final LinearLayout phoneFrame;

  @NonNull
  public final TextView realknmaeTishi;

  /**
   * Private, so a binding can only come from bind, after every lookup has succeeded.
   */
  private ActivityPersonFixNameUiBinding(@NonNull LinearLayout rootView, @NonNull Button btnFix,
      @NonNull EditText etFixtSignature, @NonNull EditText fixNameName,
      @NonNull ImageView fixnameDelete, @NonNull LinearLayout layoutFixSignature,
      @NonNull TextView nicknmaeTishi, @NonNull LinearLayout phoneFrame,
      @NonNull TextView realknmaeTishi) {
    this.rootView = rootView;
    this.btnFix = btnFix;
    this.etFixtSignature = etFixtSignature;
    this.fixNameName = fixNameName;
    this.fixnameDelete = fixnameDelete;
    this.layoutFixSignature = layoutFixSignature;
    this.nicknmaeTishi = nicknmaeTishi;
    this.phoneFrame = phoneFrame;
    this.realknmaeTishi = realknmaeTishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonFixNameUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonFixNameUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. If attaching is requested, it follows through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_fix_name_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonFixNameUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the missing view's id. The
    // return inside the block is the only success exit.
    missingId: {
      id = R.id.btn_fix;
      Button btnFix = ViewBindings.findChildViewById(rootView, id);
      if (btnFix == null) {
        break missingId;
      }

      // The ids here mix snake_case and camelCase entries, and each must match the layout exactly:
      // a renamed id makes its lookup null and fails the whole bind.
      id = R.id.etFixtSignature;
      EditText etFixtSignature = ViewBindings.findChildViewById(rootView, id);
      if (etFixtSignature == null) {
        break missingId;
      }

      id = R.id.fix_name_name;
      EditText fixNameName = ViewBindings.findChildViewById(rootView, id);
      if (fixNameName == null) {
        break missingId;
      }

      id = R.id.fixname_delete;
      ImageView fixnameDelete = ViewBindings.findChildViewById(rootView, id);
      if (fixnameDelete == null) {
        break missingId;
      }

      id = R.id.layoutFixSignature;
      LinearLayout layoutFixSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixSignature == null) {
        break missingId;
      }

      id = R.id.nicknmae_tishi;
      TextView nicknmaeTishi = ViewBindings.findChildViewById(rootView, id);
      if (nicknmaeTishi == null) {
        break missingId;
      }

      id = R.id.phone_frame;
      LinearLayout phoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame == null) {
        break missingId;
      }

      id = R.id.realknmae_tishi;
      TextView realknmaeTishi = ViewBindings.findChildViewById(rootView, id);
      if (realknmaeTishi == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityPersonFixNameUiBinding((LinearLayout) rootView, btnFix, etFixtSignature,
          fixNameName, fixnameDelete, layoutFixSignature, nicknmaeTishi, phoneFrame,
          realknmaeTishi);
    }
    // Reached only through a break. For example, if phone_frame is missing, the first six lookups
    // succeed, id holds phone_frame's id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
