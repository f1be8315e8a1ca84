/*
 * Binds the dialog change-models layout to typed fields for two linear layouts, a list, two text
 * views, a plain view and the root container. inflate builds the tree and hands it to bind, which
 * checks each view by id in order. The binding is built only when all views are present; the first
 * missing one ends binding with a NullPointerException naming its id. The root is exposed twice,
 * through getRoot and through rlDialogContain.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public final class ActivityDialogChangeModelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomPrompt;

  @NonNull
  public final LinearLayout llQuickSwitchDialog;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so any change made through either reference affects one
   * view.
   */
  @NonNull
  public final RelativeLayout rlDialogContain;

  @NonNull
  public final TextView tvAddCarModels;

  @NonNull
  public final TextView tvCancelChangeModels;

  /**
   * Typed as a plain View, so a view of any class at white_breathing_view is accepted.
   */
  @NonNull
  public final View whiteBreathingView;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private ActivityDialogChangeModelsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomPrompt, @NonNull LinearLayout llQuickSwitchDialog,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDialogContain,
      @NonNull TextView tvAddCarModels, @NonNull TextView tvCancelChangeModels,
      @NonNull View whiteBreathingView) {
    this.rootView = rootView;
    this.llBottomPrompt = llBottomPrompt;
    this.llQuickSwitchDialog = llQuickSwitchDialog;
    this.recyclerView = recyclerView;
    this.rlDialogContain = rlDialogContain;
    this.tvAddCarModels = tvAddCarModels;
    this.tvCancelChangeModels = tvCancelChangeModels;
    this.whiteBreathingView = whiteBreathingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogChangeModelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogChangeModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_change_models, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order fixes which id is reported. For example, if ll_bottom_prompt,
   * ll_quick_switch_dialog and the list are found but tv_add_car_models is not, id holds
   * R.id.tv_add_car_models when the block is left.
   */
  @NonNull
  public static ActivityDialogChangeModelsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_bottom_prompt;
      LinearLayout llBottomPrompt = rootView.findViewById(R.id.ll_bottom_prompt);
      if (llBottomPrompt == null) {
        break missingId;
      }

      id = R.id.ll_quick_switch_dialog;
      LinearLayout llQuickSwitchDialog = rootView.findViewById(R.id.ll_quick_switch_dialog);
      if (llQuickSwitchDialog == null) {
        break missingId;
      }

      // This lookup uses the id from the cn.dortemex.thcrashreporter R class, so the layout must carry
      // that id.
      id = cn.dortemex.thcrashreporter.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(cn.dortemex.thcrashreporter.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken as rlDialogContain without a lookup or a null check, so it never causes
      // a missing-view error. The cast requires the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      RelativeLayout rlDialogContain = (RelativeLayout) rootView;

      id = R.id.tv_add_car_models;
      TextView tvAddCarModels = rootView.findViewById(R.id.tv_add_car_models);
      if (tvAddCarModels == null) {
        break missingId;
      }

      id = R.id.tv_cancel_change_models;
      TextView tvCancelChangeModels = rootView.findViewById(R.id.tv_cancel_change_models);
      if (tvCancelChangeModels == null) {
        break missingId;
      }

      id = R.id.white_breathing_view;
      View whiteBreathingView = rootView.findViewById(R.id.white_breathing_view);
      if (whiteBreathingView == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field, so both fields refer to the
      // one root object.
      return new ActivityDialogChangeModelsBinding((RelativeLayout) rootView, llBottomPrompt,
          llQuickSwitchDialog, recyclerView, rlDialogContain, tvAddCarModels, tvCancelChangeModels,
          whiteBreathingView);
    }
    // Only a break reaches this line, so id is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
