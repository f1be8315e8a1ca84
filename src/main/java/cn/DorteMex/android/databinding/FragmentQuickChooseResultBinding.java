/*
 * Binds the fragment_quick_choose_result layout into an object holding its LinearLayout root and
 * eighteen child views: a back icon view, a car image, four LinearLayout sections and a set of
 * text views. The bare name R here means the imported com.core.android.R, so the app's own R class
 * is written fully qualified wherever it is used, including the layout ID in inflate. bind checks
 * each child in field order and stops at the first one that is missing. Only when every child is
 * present does it call the private constructor, so every field of a returned binding is non-null.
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

import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.R;
import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentQuickChooseResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as IconFontTextView, so the layout must use that class, or a subclass of it, under
   * the back ID or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final TextView title;

  /**
   * Most text fields use the bold text view subclass; title, tvRevise and tvTidStable are plain
   * TextViews, and bind's assignments cast to whichever type is declared here.
   */
  @NonNull
  public final TuhuBoldTextView tvBrand;

  @NonNull
  public final TuhuBoldTextView tvCarNumber;

  @NonNull
  public final TuhuBoldTextView tvChange;

  @NonNull
  public final TuhuBoldTextView tvDisplacement;

  @NonNull
  public final TuhuBoldTextView tvManuallyAddCar;

  @NonNull
  public final TuhuBoldTextView tvModel;

  @NonNull
  public final TextView tvRevise;

  @NonNull
  public final TuhuBoldTextView tvSave;

  @NonNull
  public final TuhuBoldTextView tvTid;

  @NonNull
  public final TextView tvTidStable;

  @NonNull
  public final TuhuBoldTextView tvYear;

  /**
   * Private and reached only from bind after all nineteen references are resolved, so no instance
   * exists with a null field.
   */
  private FragmentQuickChooseResultBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView back, @NonNull ImageView ivCar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFail, @NonNull LinearLayout llScan, @NonNull LinearLayout llSuccess,
      @NonNull TextView title, @NonNull TuhuBoldTextView tvBrand,
      @NonNull TuhuBoldTextView tvCarNumber, @NonNull TuhuBoldTextView tvChange,
      @NonNull TuhuBoldTextView tvDisplacement, @NonNull TuhuBoldTextView tvManuallyAddCar,
      @NonNull TuhuBoldTextView tvModel, @NonNull TextView tvRevise, @NonNull TuhuBoldTextView tvSave,
      @NonNull TuhuBoldTextView tvTid, @NonNull TextView tvTidStable,
      @NonNull TuhuBoldTextView tvYear) {
    this.rootView = rootView;
    this.back = back;
    this.ivCar = ivCar;
    this.llContent = llContent;
    this.llFail = llFail;
    this.llScan = llScan;
    this.llSuccess = llSuccess;
    this.title = title;
    this.tvBrand = tvBrand;
    this.tvCarNumber = tvCarNumber;
    this.tvChange = tvChange;
    this.tvDisplacement = tvDisplacement;
    this.tvManuallyAddCar = tvManuallyAddCar;
    this.tvModel = tvModel;
    this.tvRevise = tvRevise;
    this.tvSave = tvSave;
    this.tvTid = tvTid;
    this.tvTidStable = tvTidStable;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentQuickChooseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickChooseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written fully qualified because an unqualified R.layout would look in the imported
    // com.core.android.R instead of the app's class.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.fragment_quick_choose_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickChooseResultBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so that its last value survives a break and names
    // the missing view.
    int id;
    missingId: {
      // The back view is resolved through com.core.android.R; all other IDs use the fully
      // qualified cn.DorteMex.android.R.
      id = R.id.back;
      // If back is absent, no other lookup runs, and id keeps the com.core.android ID, which
      // getResourceName resolves through the view's resources.
      IconFontTextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_fail;
      LinearLayout llFail = rootView.findViewById(id);
      if (llFail == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_success;
      LinearLayout llSuccess = rootView.findViewById(id);
      if (llSuccess == null) {
        break missingId;
      }

      // title is looked up through cn.DorteMex.android.R, unlike back which uses the imported
      // com.core.android.R.
      id = cn.DorteMex.android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_brand;
      TuhuBoldTextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_car_number;
      TuhuBoldTextView tvCarNumber = rootView.findViewById(id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_change;
      TuhuBoldTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_displacement;
      TuhuBoldTextView tvDisplacement = rootView.findViewById(id);
      if (tvDisplacement == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_manually_add_car;
      TuhuBoldTextView tvManuallyAddCar = rootView.findViewById(id);
      if (tvManuallyAddCar == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_model;
      TuhuBoldTextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_revise;
      TextView tvRevise = rootView.findViewById(id);
      if (tvRevise == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_save;
      TuhuBoldTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_tid;
      TuhuBoldTextView tvTid = rootView.findViewById(id);
      if (tvTid == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_tid_stable;
      TextView tvTidStable = rootView.findViewById(id);
      if (tvTidStable == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_year;
      TuhuBoldTextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentQuickChooseResultBinding((LinearLayout) rootView, back, ivCar, llContent,
          llFail, llScan, llSuccess, title, tvBrand, tvCarNumber, tvChange, tvDisplacement,
          tvManuallyAddCar, tvModel, tvRevise, tvSave, tvTid, tvTidStable, tvYear);
    }
    // For example, a layout lacking tv_year passes the first seventeen checks, then breaks with id
    // equal to the app's R.id.tv_year, and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception takes the place of a return, so the layout must declare every view that bind
    // checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
