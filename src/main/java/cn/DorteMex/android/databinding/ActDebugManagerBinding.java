/*
 * Binds the act_debug_manager layout, a LinearLayout root with two TextViews and one EditText, to
 * typed fields. inflate builds the tree and hands it to bind, which checks open_mock_page,
 * open_rn_page and rn_module_name_input in that order and throws an error naming the first one
 * that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ActDebugManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openMockPage;

  @NonNull
  public final TextView openRnPage;

  @NonNull
  public final EditText rnModuleNameInput;

  private ActDebugManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView openMockPage,
      @NonNull TextView openRnPage, @NonNull EditText rnModuleNameInput) {
    this.rootView = rootView;
    this.openMockPage = openMockPage;
    this.openRnPage = openRnPage;
    this.rnModuleNameInput = rnModuleNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDebugManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to supply layout params during inflation, and attaching is done afterwards
   * by hand, so the new root is always what gets bound. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActDebugManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_debug_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDebugManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if open_rn_page is missing, the error reports R.id.open_rn_page even though
    // open_mock_page was found, and rn_module_name_input is never searched.
    missingId: {
      id = R.id.open_mock_page;
      TextView openMockPage = rootView.findViewById(id);
      if (openMockPage == null) {
        break missingId;
      }

      id = R.id.open_rn_page;
      TextView openRnPage = rootView.findViewById(id);
      if (openRnPage == null) {
        break missingId;
      }

      id = R.id.rn_module_name_input;
      EditText rnModuleNameInput = rootView.findViewById(id);
      if (rnModuleNameInput == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type fails with a
      // ClassCastException after all lookups have succeeded.
      return new ActDebugManagerBinding((LinearLayout) rootView, openMockPage, openRnPage,
          rnModuleNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
