/*
 * Binds the activity_explain_order_cancel layout, whose LinearLayout root also serves as the
 * bgBaoSelect field, to a text view named content and an icon-font view named select. The inflate
 * overloads delegate to bind. bind finds the two children by id, or throws an exception naming the
 * first one it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExplainOrderCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field.
   */
  @NonNull
  public final LinearLayout bgBaoSelect;

  @NonNull
  public final TuhuRegularTextView content;

  @NonNull
  public final IconFontTextView select;

  private ActivityExplainOrderCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgBaoSelect, @NonNull TuhuRegularTextView content,
      @NonNull IconFontTextView select) {
    this.rootView = rootView;
    this.bgBaoSelect = bgBaoSelect;
    this.content = content;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExplainOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplainOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_explain_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExplainOrderCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast here, before any id is set, so a root that is not a LinearLayout fails
      // with a ClassCastException rather than a missing-id message.
      LinearLayout bgBaoSelect = (LinearLayout) rootView;

      id = R.id.content;
      TuhuRegularTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.select;
      IconFontTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ActivityExplainOrderCancelBinding((LinearLayout) rootView, bgBaoSelect, content,
          select);
    }
    // Reached only through a break, so id holds whichever of content or select was looked up last
    // and found null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
