/*
 * Binds the views of the activity_my_love_car_new layout to typed fields. The inflate overloads
 * build the view tree and pass its root to bind, which looks up the one required FrameLayout and
 * wraps both views in an immutable instance. A failed lookup becomes a NullPointerException that
 * names the missing resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityMyJaldaTiaNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout jaldaTiaFragment;

  private ActivityMyJaldaTiaNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout jaldaTiaFragment) {
    this.rootView = rootView;
    this.jaldaTiaFragment = jaldaTiaFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyJaldaTiaNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyJaldaTiaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by hand below, so the method returns the layout's own root, not the
    // parent. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_my_love_car_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyJaldaTiaNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.love_car_fragment;
      FrameLayout jaldaTiaFragment = ViewBindings.findChildViewById(rootView, id);
      if (jaldaTiaFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyJaldaTiaNewBinding((ConstraintLayout) rootView, jaldaTiaFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
