/*
 * Binds the item_insurance_company layout, a LinearLayout root, to fields for its image and name
 * views. inflate builds the tree from the layout and passes it to bind. bind finds both children
 * by id and returns a binding only when both exist; otherwise it throws, naming the missing one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemInsuranceCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView insuranceCompanyImage;

  @NonNull
  public final TextView insuranceCompanyName;

  private ItemInsuranceCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView insuranceCompanyImage, @NonNull TextView insuranceCompanyName) {
    this.rootView = rootView;
    this.insuranceCompanyImage = insuranceCompanyImage;
    this.insuranceCompanyName = insuranceCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller gets a detached root
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuranceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. Attaching is left to addView below, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_insurance_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuranceCompanyBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // The image is looked up before the name. If both are absent, the message names
    // insurance_company_image, the id set when the first break happens.
    missingId: {
      id = R.id.insurance_company_image;
      ImageView insuranceCompanyImage = rootView.findViewById(id);
      if (insuranceCompanyImage == null) {
        break missingId;
      }

      id = R.id.insurance_company_name;
      TextView insuranceCompanyName = rootView.findViewById(id);
      if (insuranceCompanyName == null) {
        break missingId;
      }

      return new ItemInsuranceCompanyBinding((LinearLayout) rootView, insuranceCompanyImage,
          insuranceCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
