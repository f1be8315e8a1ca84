/*
 * Binds the item_rv_message_setting layout: a LinearLayout root holding a SlideSwitch, a plain
 * View and three TextViews. inflate produces the root and passes it to bind. bind resolves the
 * five children in declaration order and throws a NullPointerException naming the first id it
 * cannot find.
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
import cn.DorteMex.view.SlideSwitch;

public final class ItemRvMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideSwitch settingSlideSwitch;

  /**
   * Typed as plain View, so bind accepts any view class that carries the top_border id.
   */
  @NonNull
  public final View topBorder;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopDescription;

  private ItemRvMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SlideSwitch settingSlideSwitch, @NonNull View topBorder,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvTopDescription) {
    this.rootView = rootView;
    this.settingSlideSwitch = settingSlideSwitch;
    this.topBorder = topBorder;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTopDescription = tvTopDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root get no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMessageSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup exits this block with id holding the id just tried. For example, if
    // setting_slide_switch is found but top_border is not, id is R.id.top_border when the error is
    // built.
    missingId: {
      id = R.id.setting_slide_switch;
      SlideSwitch settingSlideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSlideSwitch == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not cn.DorteMex.android.R like the others; the view
      // in the layout must carry that id or this lookup returns null.
      id = cn.dortemex.kf.R.id.tv_title;
      // A missing tv_title breaks out like the others, and the error then names this id from the
      // second R class.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_description;
      TextView tvTopDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ItemRvMessageSettingBinding((LinearLayout) rootView, settingSlideSwitch, topBorder,
          tvDescription, tvTitle, tvTopDescription);
    }
    // Converts the failed id to its resource name for the message, so the error names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
