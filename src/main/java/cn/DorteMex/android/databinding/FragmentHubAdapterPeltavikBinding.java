/*
 * Binds the fragment_hub_adapter_peltavik layout: it resolves the list view and the close
 * container by ID and exposes them as final fields. Either inflate overload ends in bind, which
 * throws with the resource name of the first view it cannot find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * Binding for fragment_hub_adapter_peltavik, holding the list and the close area; both are
 * non-null after bind().
 */
public final class FragmentHubAdapterPeltavikBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDialogHubDetailRecommendTireList;

  @NonNull
  public final RelativeLayout rlDialogClose;

  private FragmentHubAdapterPeltavikBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvDialogHubDetailRecommendTireList,
      @NonNull RelativeLayout rlDialogClose) {
    this.rootView = rootView;
    this.lvDialogHubDetailRecommendTireList = lvDialogHubDetailRecommendTireList;
    this.rlDialogClose = rlDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubAdapterPeltavikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubAdapterPeltavikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards, so the binding always wraps the
    // layout root, not parent; attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hub_adapter_peltavik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubAdapterPeltavikBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The list is checked before the close area, so when both are missing the exception names
      // lv_dialog_hub_detail_recommend_tire_list.
      id = R.id.lv_dialog_hub_detail_recommend_tire_list;
      ListView lvDialogHubDetailRecommendTireList = rootView.findViewById(R.id.lv_dialog_hub_detail_recommend_tire_list);
      if (lvDialogHubDetailRecommendTireList == null) {
        break missingId;
      }

      id = R.id.rl_dialog_close;
      RelativeLayout rlDialogClose = rootView.findViewById(R.id.rl_dialog_close);
      if (rlDialogClose == null) {
        break missingId;
      }

      // Assumes the layout's top element is a LinearLayout; if it is not, ClassCastException is
      // thrown after both lookups succeed.
      return new FragmentHubAdapterPeltavikBinding((LinearLayout) rootView,
          lvDialogHubDetailRecommendTireList, rlDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
