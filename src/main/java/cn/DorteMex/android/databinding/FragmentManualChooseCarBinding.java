/*
 * Binds the fragment_manual_choose_car view tree to five typed children under a LinearLayout root:
 * a TextView, a LettersSideBar, a RecyclerView, an IconFontTextView and a THDesignTextView. Both
 * inflate overloads inflate the layout and delegate to bind. bind checks each id in field order
 * and builds the binding only when every child is found. The binding keeps no other state; its
 * fields are final and set once in the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.LettersSideBar;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentManualChooseCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final LettersSideBar lettersSidebar;

  @NonNull
  public final RecyclerView recyclerViewVehicleBrand;

  @NonNull
  public final IconFontTextView searchCarBrand;

  @NonNull
  public final THDesignTextView tvHotBrandTitle;

  private FragmentManualChooseCarBinding(@NonNull LinearLayout rootView, @NonNull TextView dialog,
      @NonNull LettersSideBar lettersSidebar, @NonNull RecyclerView recyclerViewVehicleBrand,
      @NonNull IconFontTextView searchCarBrand, @NonNull THDesignTextView tvHotBrandTitle) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.lettersSidebar = lettersSidebar;
    this.recyclerViewVehicleBrand = recyclerViewVehicleBrand;
    this.searchCarBrand = searchCarBrand;
    this.tvHotBrandTitle = tvHotBrandTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout parameters from
    // parent without adding it; the add happens next, only on request.
    View root = inflater.inflate(R.layout.fragment_manual_choose_car, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualChooseCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block. Control then skips the constructor call and
    // reaches the exception with id naming the first missing view.
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // Example: if dialog is found but letters_sidebar is not, the break leaves id at
      // R.id.letters_sidebar. The three later ids are never looked up, and the message names
      // letters_sidebar.
      id = R.id.letters_sidebar;
      LettersSideBar lettersSidebar = ViewBindings.findChildViewById(rootView, id);
      if (lettersSidebar == null) {
        break missingId;
      }

      id = R.id.recyclerView_vehicle_brand;
      RecyclerView recyclerViewVehicleBrand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVehicleBrand == null) {
        break missingId;
      }

      id = R.id.search_car_brand;
      IconFontTextView searchCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (searchCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_hot_brand_title;
      THDesignTextView tvHotBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBrandTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
      // instead of the missing-view exception.
      return new FragmentManualChooseCarBinding((LinearLayout) rootView, dialog, lettersSidebar,
          recyclerViewVehicleBrand, searchCarBrand, tvHotBrandTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
