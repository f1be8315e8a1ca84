/*
 * Binds the three child views of the cell_love_car_tools_header layout, under a LinearLayout root,
 * to typed fields. The inflate overloads build the tree and hand it to bind. bind finds the views
 * in a fixed order and throws a NullPointerException naming the first missing id, so a binding is
 * created only when all three exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public final class CellJaldaTiaToolsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as NewsHotBanner, so the view with id layout_tools_play must be of that type, or bind
   * fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final NewsHotBanner layoutToolsPlay;

  @NonNull
  public final LinearLayout layoutToolsPlayParent;

  @NonNull
  public final TuhuBoldTextView tvToolsHeadTitle;

  private CellJaldaTiaToolsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NewsHotBanner layoutToolsPlay, @NonNull LinearLayout layoutToolsPlayParent,
      @NonNull TuhuBoldTextView tvToolsHeadTitle) {
    this.rootView = rootView;
    this.layoutToolsPlay = layoutToolsPlay;
    this.layoutToolsPlayParent = layoutToolsPlayParent;
    this.tvToolsHeadTitle = tvToolsHeadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellJaldaTiaToolsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellJaldaTiaToolsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.cell_love_car_tools_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellJaldaTiaToolsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_tools_play;
      NewsHotBanner layoutToolsPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolsPlay == null) {
        break missingId;
      }

      id = R.id.layout_tools_play_parent;
      LinearLayout layoutToolsPlayParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolsPlayParent == null) {
        break missingId;
      }

      id = R.id.tv_tools_head_title;
      TuhuBoldTextView tvToolsHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsHeadTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CellJaldaTiaToolsHeaderBinding((LinearLayout) rootView, layoutToolsPlay,
          layoutToolsPlayParent, tvToolsHeadTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
