/*
 * Binds the layout_car_select_time_dialog resource to six typed views under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up the submit view, two
 * IconFontTextViews, the RelativeLayout container and two text views in field order, then hands
 * them to the private constructor. Callers read the views from the public fields and must add
 * getRoot() to a parent themselves unless attachToParent is true.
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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutCarSelectTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout may use TextView or any subclass under
   * R.id.btn_select_time_submit.
   */
  @NonNull
  public final TextView btnSelectTimeSubmit;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final IconFontTextView iconSelectTimeRight;

  @NonNull
  public final RelativeLayout layoutSelectTime;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSelectTimeTitle;

  private LayoutCarSelectTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSelectTimeSubmit, @NonNull IconFontTextView iconClose,
      @NonNull IconFontTextView iconSelectTimeRight, @NonNull RelativeLayout layoutSelectTime,
      @NonNull TextView tvSelectTime, @NonNull TextView tvSelectTimeTitle) {
    this.rootView = rootView;
    this.btnSelectTimeSubmit = btnSelectTimeSubmit;
    this.iconClose = iconClose;
    this.iconSelectTimeRight = iconSelectTimeRight;
    this.layoutSelectTime = layoutSelectTime;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectTimeTitle = tvSelectTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarSelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarSelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_car_select_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in field order. For example, if only R.id.tv_select_time_title is absent, the
   * first five succeed, id ends as that ID, and the exception message carries its resource name.
   */
  @NonNull
  public static LayoutCarSelectTimeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_select_time_submit;
      TextView btnSelectTimeSubmit = rootView.findViewById(id);
      if (btnSelectTimeSubmit == null) {
        break missingId;
      }

      id = R.id.icon_close;
      IconFontTextView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_select_time_right;
      IconFontTextView iconSelectTimeRight = rootView.findViewById(id);
      if (iconSelectTimeRight == null) {
        break missingId;
      }

      id = R.id.layout_select_time;
      RelativeLayout layoutSelectTime = rootView.findViewById(id);
      if (layoutSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = rootView.findViewById(id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_select_time_title;
      TextView tvSelectTimeTitle = rootView.findViewById(id);
      if (tvSelectTimeTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all six views are found; a root of another type fails here
      // with ClassCastException.
      return new LayoutCarSelectTimeDialogBinding((LinearLayout) rootView, btnSelectTimeSubmit,
          iconClose, iconSelectTimeRight, layoutSelectTime, tvSelectTime, tvSelectTimeTitle);
    }
    // Resolves the failing ID to its resource name so the error points at the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
