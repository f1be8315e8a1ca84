/*
 * Binds a layout whose root is a LinearLayout to typed fields for its icon and title children;
 * inflate builds the view tree and hands the root to bind, which looks up both children by id and
 * throws, naming the first one absent, before any holder exists.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailFaqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iconExpland;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind and holds non-null views that were all found under
   * the same root.
   */
  private LayoutOrderDetailFaqItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iconExpland, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconExpland = iconExpland;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot as false so inflate returns this layout's own root rather than the parent,
   * while the parent still supplies layout params; addView then attaches it, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static LayoutOrderDetailFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_detail_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailFaqItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_expland;
      IconFontTextView iconExpland = ViewBindings.findChildViewById(rootView, R.id.icon_expland);
      if (iconExpland == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf resource class, not this module's R, so renaming it
      // there breaks this lookup.
      id = cn.dortemex.kf.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException, not the missing-view message.
      return new LayoutOrderDetailFaqItemBinding((LinearLayout) rootView, iconExpland, txtTitle);
    }
    // Reached only through break; id still holds the lookup that returned null, so if icon_expland
    // is absent the message names it and txt_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
