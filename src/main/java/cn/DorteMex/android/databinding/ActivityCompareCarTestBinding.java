/*
 * Binds the compare car test layout to typed fields: two editable text fields and two text views.
 * inflate builds the tree and calls bind, which looks up the four views in order. The binding is
 * constructed only if every view is found; otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ActivityCompareCarTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompare;

  /**
   * The view at tv_new_car, like the one at tv_old_car, must be an EditText or a subclass of it,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvNewCar;

  @NonNull
  public final EditText tvOldCar;

  @NonNull
  public final TextView tvResult;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no field is null.
   */
  private ActivityCompareCarTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCompare,
      @NonNull EditText tvNewCar, @NonNull EditText tvOldCar, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.tvCompare = tvCompare;
    this.tvNewCar = tvNewCar;
    this.tvOldCar = tvOldCar;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareCarTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareCarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_compare_car_test, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If tv_compare and tv_new_car are found but tv_old_car is not, the
   * message names tv_old_car and tv_result is never checked.
   */
  @NonNull
  public static ActivityCompareCarTestBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_compare;
      TextView tvCompare = rootView.findViewById(R.id.tv_compare);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_new_car;
      EditText tvNewCar = rootView.findViewById(R.id.tv_new_car);
      if (tvNewCar == null) {
        break missingId;
      }

      id = R.id.tv_old_car;
      EditText tvOldCar = rootView.findViewById(R.id.tv_old_car);
      if (tvOldCar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(R.id.tv_result);
      if (tvResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCompareCarTestBinding((LinearLayout) rootView, tvCompare, tvNewCar,
          tvOldCar, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
