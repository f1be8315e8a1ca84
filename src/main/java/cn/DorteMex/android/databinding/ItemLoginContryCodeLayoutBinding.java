/*
 * Wraps the item_login_contry_code_layout layout and exposes a code text view and a name text view
 * as typed fields. It also keeps the LinearLayout root a second time, as layoutLetterSideView. The
 * inflate overloads inflate the layout and pass the root to bind. bind builds the binding only
 * when both text views are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemLoginContryCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, so it and getRoot refer to the same object.
   */
  @NonNull
  public final LinearLayout layoutLetterSideView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  private ItemLoginContryCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLetterSideView, @NonNull TextView tvCode,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutLetterSideView = layoutLetterSideView;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginContryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginContryCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. Attaching is done by hand
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_login_contry_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginContryCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken by casting, not by lookup, because the child search does not match the
      // root itself. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutLetterSideView = (LinearLayout) rootView;

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not this module's R, so the layout must use
      // that id for tv_name.
      id = cn.dortemex.kf.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLoginContryCodeLayoutBinding((LinearLayout) rootView, layoutLetterSideView,
          tvCode, tvName);
    }
    // The id is resolved through the root's resources, so an id from either R class is reported by
    // its full resource name, for example that of tv_code when the code view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
