/*
 * Binds the geet_dialog_layout views, rooted in a ShadowLayout, to typed fields. inflate builds
 * the tree from that layout and passes the root to bind. bind looks up five required children in a
 * fixed order and constructs the binding only when all are present; otherwise it throws with the
 * name of the first missing ID.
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

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.login.view.LoadView;
import cn.DorteMex.android.R;

public final class GeetDialogLayoutBinding implements ViewBinding {

  /**
   * Returned by getRoot with its concrete ShadowLayout type, so callers need no cast.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout loadLogLayout;

  @NonNull
  public final RelativeLayout loadTextLayout;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final LinearLayout loadViewLayout;

  @NonNull
  public final RelativeLayout loading;

  private GeetDialogLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout loadLogLayout, @NonNull RelativeLayout loadTextLayout,
      @NonNull LoadView loadView, @NonNull LinearLayout loadViewLayout,
      @NonNull RelativeLayout loading) {
    this.rootView = rootView;
    this.loadLogLayout = loadLogLayout;
    this.loadTextLayout = loadTextLayout;
    this.loadView = loadView;
    this.loadViewLayout = loadViewLayout;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geet_dialog_layout, parent, false);
    // attachToParent true needs a non-null parent; inflation itself never attaches, so the view
    // joins the parent only through this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeetDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; each failed lookup breaks out with it still set to that ID,
    // which the error message then reports.
    int id;
    missingId: {
      id = R.id.load_log_layout;
      LinearLayout loadLogLayout = rootView.findViewById(R.id.load_log_layout);
      if (loadLogLayout == null) {
        break missingId;
      }

      id = R.id.load_text_layout;
      RelativeLayout loadTextLayout = rootView.findViewById(R.id.load_text_layout);
      if (loadTextLayout == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.load_view_layout;
      LinearLayout loadViewLayout = rootView.findViewById(R.id.load_view_layout);
      if (loadViewLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of another type still
      // passes the checks and then fails with ClassCastException.
      return new GeetDialogLayoutBinding((ShadowLayout) rootView, loadLogLayout, loadTextLayout,
          loadView, loadViewLayout, loading);
    }
    // Reached only by a break; the ID becomes a package:type/entry name, for example one ending in
    // id/load_view when load_view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
