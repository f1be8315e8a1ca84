/*
 * Binds the hub_detail_choose_tire_dialog layout, a LinearLayout root with a ScrollListView and a
 * RelativeLayout, to typed fields. inflate builds the tree and hands the root to bind, which
 * checks both children by ID before constructing the binding, so a returned instance never holds a
 * null view.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public final class HubDetailChooseTireDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollListView listHubDetailChooseTireDialog;

  @NonNull
  public final RelativeLayout rlHubDetailChooseTireDialogCancle;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private HubDetailChooseTireDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollListView listHubDetailChooseTireDialog,
      @NonNull RelativeLayout rlHubDetailChooseTireDialogCancle) {
    this.rootView = rootView;
    this.listHubDetailChooseTireDialog = listHubDetailChooseTireDialog;
    this.rlHubDetailChooseTireDialogCancle = rlHubDetailChooseTireDialogCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubDetailChooseTireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubDetailChooseTireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hub_detail_choose_tire_dialog, parent, false);
    // A null parent with attachToParent true fails here, because addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubDetailChooseTireDialogBinding bind(@NonNull View rootView) {
    // Tracks the current lookup: if the list is missing the error names
    // list_hub_detail_choose_tire_dialog, and if only the RelativeLayout is missing it names
    // rl_hub_detail_choose_tire_dialog_cancle.
    int id;
    missingId: {
      id = R.id.list_hub_detail_choose_tire_dialog;
      ScrollListView listHubDetailChooseTireDialog = rootView.findViewById(R.id.list_hub_detail_choose_tire_dialog);
      if (listHubDetailChooseTireDialog == null) {
        break missingId;
      }

      id = R.id.rl_hub_detail_choose_tire_dialog_cancle;
      RelativeLayout rlHubDetailChooseTireDialogCancle = rootView.findViewById(R.id.rl_hub_detail_choose_tire_dialog_cancle);
      if (rlHubDetailChooseTireDialogCancle == null) {
        break missingId;
      }

      return new HubDetailChooseTireDialogBinding((LinearLayout) rootView,
          listHubDetailChooseTireDialog, rlHubDetailChooseTireDialogCancle);
    }
    // Only reached via break; the resource name makes the NullPointerException message point at
    // the absent view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
