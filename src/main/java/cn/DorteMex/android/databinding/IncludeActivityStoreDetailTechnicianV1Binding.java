/*
 * Holds typed references to the views of the include_activity_store_detail_technician_v1 layout.
 * The inflate overloads build that layout and pass its root to bind, which looks up four child
 * views by id and takes the root itself as llActivityStoreDetailTechnicianRoot. It throws on the
 * first missing one, so the private constructor only ever receives non-null views. This binding
 * holds the RecyclerView but sets no adapter or layout manager on it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class IncludeActivityStoreDetailTechnicianV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as IconFontTextView, so the view under this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView ivActivityStoreDetailTechnician;

  /**
   * Same object as rootView; bind takes it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout llActivityStoreDetailTechnicianRoot;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailTechnicianList;

  @NonNull
  public final RecyclerView rvActivityStoreDetailTechnician;

  @NonNull
  public final TextView tvActivityStoreDetailTechnicianList;

  private IncludeActivityStoreDetailTechnicianV1Binding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivActivityStoreDetailTechnician,
      @NonNull LinearLayout llActivityStoreDetailTechnicianRoot,
      @NonNull RelativeLayout rlActivityStoreDetailTechnicianList,
      @NonNull RecyclerView rvActivityStoreDetailTechnician,
      @NonNull TextView tvActivityStoreDetailTechnicianList) {
    this.rootView = rootView;
    this.ivActivityStoreDetailTechnician = ivActivityStoreDetailTechnician;
    this.llActivityStoreDetailTechnicianRoot = llActivityStoreDetailTechnicianRoot;
    this.rlActivityStoreDetailTechnicianList = rlActivityStoreDetailTechnicianList;
    this.rvActivityStoreDetailTechnician = rvActivityStoreDetailTechnician;
    this.tvActivityStoreDetailTechnicianList = tvActivityStoreDetailTechnicianList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityStoreDetailTechnicianV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailTechnicianV1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException;
    // inflating with attachToRoot false still lets parent supply layout params.
    View root = inflater.inflate(R.layout.include_activity_store_detail_technician_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityStoreDetailTechnicianV1Binding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be reported.
    int id;
    // A failed check breaks out of this block past the return, with id naming the missing view.
    missingId: {
      id = R.id.iv_activity_store_detail_technician;
      IconFontTextView ivActivityStoreDetailTechnician = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStoreDetailTechnician == null) {
        break missingId;
      }

      // This cast comes after the first lookup, so a missing iv_activity_store_detail_technician
      // is reported as a missing view before a wrong root type could raise ClassCastException.
      LinearLayout llActivityStoreDetailTechnicianRoot = (LinearLayout) rootView;

      id = R.id.rl_activity_store_detail_technician_list;
      RelativeLayout rlActivityStoreDetailTechnicianList = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreDetailTechnicianList == null) {
        break missingId;
      }

      id = R.id.rv_activity_store_detail_technician;
      RecyclerView rvActivityStoreDetailTechnician = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityStoreDetailTechnician == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_technician_list;
      TextView tvActivityStoreDetailTechnicianList = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailTechnicianList == null) {
        break missingId;
      }

      return new IncludeActivityStoreDetailTechnicianV1Binding((LinearLayout) rootView,
          ivActivityStoreDetailTechnician, llActivityStoreDetailTechnicianRoot,
          rlActivityStoreDetailTechnicianList, rvActivityStoreDetailTechnician,
          tvActivityStoreDetailTechnicianList);
    }
    // Only the first absent view is named. If rl_activity_store_detail_technician_list and
    // rv_activity_store_detail_technician are both missing, the rl check runs first and is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
