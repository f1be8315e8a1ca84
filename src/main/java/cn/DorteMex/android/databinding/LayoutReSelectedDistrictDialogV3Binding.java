package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PickerView;

public final class LayoutReSelectedDistrictDialogV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final PickerView districtList;

  private LayoutReSelectedDistrictDialogV3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressDetail, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull PickerView districtList) {
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.districtList = districtList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReSelectedDistrictDialogV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReSelectedDistrictDialogV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, not parent, so bind receives the tree
    // it expects; parent is used only for layout parameters, and addView attaches when asked.
    View root = inflater.inflate(R.layout.layout_re_selected_district_dialog_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReSelectedDistrictDialogV3Binding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it names the missing view on failure.
    int id;
    // The lookups run top to bottom and the first miss exits here. If only district_list is
    // absent, the first three views are found, id ends as district_list's id, and that name
    // appears in the exception.
    missingId: {
      id = R.id.address_detail;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.district_list;
      PickerView districtList = ViewBindings.findChildViewById(rootView, id);
      if (districtList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; otherwise ClassCastException is thrown.
      return new LayoutReSelectedDistrictDialogV3Binding((RelativeLayout) rootView, addressDetail,
          btnCancel, btnConfirm, districtList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
