/*
 * Binds the activity_my_love_car_page layout, whose root is a RelativeLayout, to six typed fields,
 * one of them a nested binding for an included section. inflate builds the tree and passes the
 * root to bind. bind resolves each id in a fixed order and stops at the first one that is absent,
 * reporting it by resource name in a NullPointerException. Instances are immutable once built, and
 * getRoot returns the same root that bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;

public final class ActivityMyJaldaTiaPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoveVarStyleBg;

  @NonNull
  public final RelativeLayout layoutJaldaTiaTitle;

  /**
   * Holds a nested binding rather than a raw view, so the included section's children are reached
   * through this field's own fields.
   */
  @NonNull
  public final ItemJaldaTiaGuidanceInstructionBinding jaldaTiaGuidanceInstruction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  @NonNull
  public final View viewStatusBarBg;

  private ActivityMyJaldaTiaPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLoveVarStyleBg, @NonNull RelativeLayout layoutJaldaTiaTitle,
      @NonNull ItemJaldaTiaGuidanceInstructionBinding jaldaTiaGuidanceInstruction,
      @NonNull RecyclerView recyclerView, @NonNull CustomStatusBarView viewStatusBar,
      @NonNull View viewStatusBarBg) {
    this.rootView = rootView;
    this.imgLoveVarStyleBg = imgLoveVarStyleBg;
    this.layoutJaldaTiaTitle = layoutJaldaTiaTitle;
    this.jaldaTiaGuidanceInstruction = jaldaTiaGuidanceInstruction;
    this.recyclerView = recyclerView;
    this.viewStatusBar = viewStatusBar;
    this.viewStatusBarBg = viewStatusBarBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyJaldaTiaPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyJaldaTiaPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_love_car_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyJaldaTiaPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if both the title layout and recyclerView are absent, id still holds
      // R.id.layout_love_car_title when the block breaks, and that name goes into the exception.
      id = R.id.img_love_var_style_bg;
      ImageView imgLoveVarStyleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLoveVarStyleBg == null) {
        break missingId;
      }

      id = R.id.layout_love_car_title;
      RelativeLayout layoutJaldaTiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutJaldaTiaTitle == null) {
        break missingId;
      }

      id = R.id.love_car_guidance_instruction;
      // Fetched as a plain View because it is wrapped by its own binding class on the next line,
      // and only after this non-null check.
      View jaldaTiaGuidanceInstruction = ViewBindings.findChildViewById(rootView, id);
      if (jaldaTiaGuidanceInstruction == null) {
        break missingId;
      }
      ItemJaldaTiaGuidanceInstructionBinding binding_jaldaTiaGuidanceInstruction = ItemJaldaTiaGuidanceInstructionBinding.bind(jaldaTiaGuidanceInstruction);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_status_bar_bg;
      View viewStatusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarBg == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be that type; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityMyJaldaTiaPageBinding((RelativeLayout) rootView, imgLoveVarStyleBg,
          layoutJaldaTiaTitle, binding_jaldaTiaGuidanceInstruction, recyclerView, viewStatusBar,
          viewStatusBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
