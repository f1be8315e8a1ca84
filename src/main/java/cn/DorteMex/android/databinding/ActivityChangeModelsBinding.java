/*
 * Binds the change-models layout to typed fields for seven views. An inflate overload builds the
 * view tree and passes it to bind, which checks the views in a fixed order. The binding is built
 * only when every view is present; the first missing one ends binding with a NullPointerException
 * that names its id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChangeModelsBinding implements ViewBinding {
  /**
   * Holds the same object as the view passed to bind, held as the LinearLayout that it must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCarHint;

  @NonNull
  public final IconFontTextView ivBack;

  @NonNull
  public final LinearLayout llAddCar;

  @NonNull
  public final LinearLayout nullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvManagementModels;

  /**
   * Called only from bind, once all seven lookups have succeeded, so none of the public fields is
   * null.
   */
  private ActivityChangeModelsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCarHint, @NonNull IconFontTextView ivBack,
      @NonNull LinearLayout llAddCar, @NonNull LinearLayout nullLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvManagementModels) {
    this.rootView = rootView;
    this.addCarHint = addCarHint;
    this.ivBack = ivBack;
    this.llAddCar = llAddCar;
    this.nullLayout = nullLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvManagementModels = tvManagementModels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityChangeModelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build the root's layout params
    // for that parent, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_change_models, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides the error message. For example, if addCarHint and iv_back exist but
   * llAddCar does not, id equals R.id.llAddCar when the block is left, so llAddCar is the name
   * reported.
   */
  @NonNull
  public static ActivityChangeModelsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.addCarHint;
      TextView addCarHint = rootView.findViewById(R.id.addCarHint);
      if (addCarHint == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAddCar;
      LinearLayout llAddCar = rootView.findViewById(R.id.llAddCar);
      if (llAddCar == null) {
        break missingId;
      }

      id = R.id.null_layout;
      LinearLayout nullLayout = rootView.findViewById(R.id.null_layout);
      if (nullLayout == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.thcrashreporter R class, not the app's own, so the layout
      // must use that same id for the lookup to succeed.
      id = cn.dortemex.thcrashreporter.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(cn.dortemex.thcrashreporter.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_management_models;
      TextView tvManagementModels = rootView.findViewById(R.id.tv_management_models);
      if (tvManagementModels == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root that is not a LinearLayout fails with
      // ClassCastException even when every view is found.
      return new ActivityChangeModelsBinding((LinearLayout) rootView, addCarHint, ivBack, llAddCar,
          nullLayout, recyclerView, swipeRefreshLayout, tvManagementModels);
    }
    // Only a break reaches this line, so id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
