/*
 * Binds the general title block layout, exposing an IconFontTextView, a TextView and the
 * LinearLayout root through typed fields. inflate creates the tree and bind resolves the two child
 * views by id, failing with the name of the first one not found.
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

import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

public final class ActivityGeneralTitleBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView btnTopLeft;

  /**
   * Refers to the root itself, so commonHead and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout commonHead;

  @NonNull
  public final TextView textTopCenter;

  private ActivityGeneralTitleBlockBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView btnTopLeft, @NonNull LinearLayout commonHead,
      @NonNull TextView textTopCenter) {
    this.rootView = rootView;
    this.btnTopLeft = btnTopLeft;
    this.commonHead = commonHead;
    this.textTopCenter = textTopCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralTitleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R while the view ids come from cn.dortemex.kf.R, so both
    // resource classes must define matching entries.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_general_title_block, parent,
        false);
    // A true flag adds the new tree to parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralTitleBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, btn_top_left before text_top_center, and a break leaves id on the
    // first view not found.
    missingId: {
      id = R.id.btn_top_left;
      IconFontTextView btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      // No lookup here: the root is cast, which throws ClassCastException if the layout's top
      // element is not a LinearLayout.
      LinearLayout commonHead = (LinearLayout) rootView;

      id = R.id.text_top_center;
      TextView textTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopCenter == null) {
        break missingId;
      }

      return new ActivityGeneralTitleBlockBinding((LinearLayout) rootView, btnTopLeft, commonHead,
          textTopCenter);
    }
    // Resolved through the root's resources, so the message names the resource, for example
    // id/text_top_center, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
