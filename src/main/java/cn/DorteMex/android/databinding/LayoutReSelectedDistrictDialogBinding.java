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

public final class LayoutReSelectedDistrictDialogBinding implements ViewBinding {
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

  private LayoutReSelectedDistrictDialogBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutReSelectedDistrictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReSelectedDistrictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the dialog's own root instead of parent, which bind casts and
    // searches; parent still provides layout parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_re_selected_district_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReSelectedDistrictDialogBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it names the missing view on failure.
    int id;
    // Each failed lookup breaks out of this block with id still set to that child's id. For
    // example, if address_detail and btn_cancel are found but btn_confirm is not, id holds
    // btn_confirm's id, district_list is never searched, and the thrown message ends with
    // btn_confirm's resource name.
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

      // The cast requires the inflated root to be a RelativeLayout; another root type throws
      // ClassCastException at this point.
      return new LayoutReSelectedDistrictDialogBinding((RelativeLayout) rootView, addressDetail,
          btnCancel, btnConfirm, districtList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
