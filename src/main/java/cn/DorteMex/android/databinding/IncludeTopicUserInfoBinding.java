/*
 * Binds the include_topic_user_info layout, a CircularImage and two THDesignTextViews, under a
 * LinearLayout root. inflate creates the tree, and bind resolves iv_user_img, tv_browser_count and
 * tv_user_name in order, throwing at the first one that is absent.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;

public final class IncludeTopicUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImage ivUserImg;

  @NonNull
  public final THDesignTextView tvBrowserCount;

  @NonNull
  public final THDesignTextView tvUserName;

  private IncludeTopicUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImage ivUserImg, @NonNull THDesignTextView tvBrowserCount,
      @NonNull THDesignTextView tvUserName) {
    this.rootView = rootView;
    this.ivUserImg = ivUserImg;
    this.tvBrowserCount = tvBrowserCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopicUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopicUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_topic_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopicUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_user_img;
      CircularImage ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.tv_browser_count;
      THDesignTextView tvBrowserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowserCount == null) {
        break missingId;
      }

      // Unlike the other two ids, tv_user_name is read from cn.dortemex.kf.R rather than the
      // imported cn.DorteMex.android.R. That id value must match the one the inflated layout
      // carries; otherwise the lookup returns null and bind throws.
      id = cn.dortemex.kf.R.id.tv_user_name;
      THDesignTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another ViewGroup fails here
      // with ClassCastException even after every child was found.
      return new IncludeTopicUserInfoBinding((LinearLayout) rootView, ivUserImg, tvBrowserCount,
          tvUserName);
    }
    // The successful path returns from inside the block, so this code runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
