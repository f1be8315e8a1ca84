/*
 * Binds the layout activity_insurance_company to its LinearLayout root and the one ListView inside
 * it. inflate builds the tree and passes the root to bind, which returns an instance only when the
 * ListView id is found and otherwise throws a NullPointerException naming that id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ActivityInsuranceCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView insuranceCompanyListview;

  private ActivityInsuranceCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ListView insuranceCompanyListview) {
    this.rootView = rootView;
    this.insuranceCompanyListview = insuranceCompanyListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned and passed to bind;
    // attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_insurance_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.insurance_company_listview;
      ListView insuranceCompanyListview = rootView.findViewById(id);
      if (insuranceCompanyListview == null) {
        break missingId;
      }

      // With a single required view, an early exit can only leave id holding
      // insurance_company_listview; the cast requires the root element to be a LinearLayout.
      return new ActivityInsuranceCompanyBinding((LinearLayout) rootView, insuranceCompanyListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
