/*
 * Wraps the inflated top-bar layout, whose root is a RelativeLayout holding a back icon and three
 * text views, in an object with direct references to those views. Both inflate overloads inflate
 * the layout detached and hand the root to bind. bind looks up each required child by id, then
 * either builds the binding or throws an exception naming the first id it could not find.
 * Instances come only from bind, because the constructor is private.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActionTopBarNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconArrowBack;

  /**
   * Holds the same object as rootView: bind assigns the cast root itself here instead of searching
   * for a child, since child lookups only examine the root's descendants.
   */
  @NonNull
  public final RelativeLayout layoutActionTopBar;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  private ActionTopBarNormalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconArrowBack, @NonNull RelativeLayout layoutActionTopBar,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconArrowBack = iconArrowBack;
    this.layoutActionTopBar = layoutActionTopBar;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTopBarNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTopBarNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater use the parent's layout parameters
    // for the root without adding it yet. A true attachToParent requires a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.action_top_bar_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTopBarNormalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_arrow_back;
      IconFontTextView iconArrowBack = ViewBindings.findChildViewById(rootView, R.id.icon_arrow_back);
      if (iconArrowBack == null) {
        break missingId;
      }

      RelativeLayout layoutActionTopBar = (RelativeLayout) rootView;

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, R.id.tv_left_title);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      // This id comes from a different generated R class than the other lookups, so the layout
      // must contain a view carrying that package's id.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionTopBarNormalLayoutBinding((RelativeLayout) rootView, iconArrowBack,
          layoutActionTopBar, tvLeftTitle, tvRightTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
