/*
 * Binds media_tab_custom_text_layout, whose whole tree is a single THDesignTextView: inflate
 * creates it and bind wraps it, with tabText and the root naming the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaTabCustomTextLayoutBinding implements ViewBinding {
  @NonNull
  private final THDesignTextView rootView;

  @NonNull
  public final THDesignTextView tabText;

  private MediaTabCustomTextLayoutBinding(@NonNull THDesignTextView rootView,
      @NonNull THDesignTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public THDesignTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTabCustomTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTabCustomTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_tab_custom_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTabCustomTextLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would stop a null root from being stored, since casting
    // null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tab text itself, so it is cast rather than searched for; any other view type
    // throws ClassCastException.
    THDesignTextView tabText = (THDesignTextView) rootView;

    return new MediaTabCustomTextLayoutBinding((THDesignTextView) rootView, tabText);
  }
}
