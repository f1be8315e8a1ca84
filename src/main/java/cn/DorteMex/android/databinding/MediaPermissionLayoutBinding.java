/*
 * Binds the media_permission_layout layout to typed references: a root ConstraintLayout holding an
 * icon-font text view, a button view and a tips text view. inflate builds the tree and hands its
 * root to bind, which finds the three children by id in that order and throws on the first one
 * missing. The object is immutable once built, and permissionRequestGroup and getRoot() return the
 * same root view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final THDesignIconFontTextView mediaEmpty;

  @NonNull
  public final THDesignButtonView mediaEmptyButton;

  @NonNull
  public final THDesignTextView mediaEmptyPermissionTips;

  /**
   * Set from the root itself in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout permissionRequestGroup;

  private MediaPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull THDesignIconFontTextView mediaEmpty, @NonNull THDesignButtonView mediaEmptyButton,
      @NonNull THDesignTextView mediaEmptyPermissionTips,
      @NonNull ConstraintLayout permissionRequestGroup) {
    this.rootView = rootView;
    this.mediaEmpty = mediaEmpty;
    this.mediaEmptyButton = mediaEmptyButton;
    this.mediaEmptyPermissionTips = mediaEmptyPermissionTips;
    this.permissionRequestGroup = permissionRequestGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; with no parent the root gets no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent; a
    // non-null parent still supplies layout params, and attachToParent then adds the root
    // explicitly.
    View root = inflater.inflate(R.layout.media_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPermissionLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // For example, if mediaEmptyButton is missing, id holds R.id.mediaEmptyButton when the block
    // breaks, and mediaEmptyPermissionTips is never searched.
    missingId: {
      id = R.id.mediaEmpty;
      THDesignIconFontTextView mediaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mediaEmpty == null) {
        break missingId;
      }

      id = R.id.mediaEmptyButton;
      THDesignButtonView mediaEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaEmptyButton == null) {
        break missingId;
      }

      id = R.id.mediaEmptyPermissionTips;
      THDesignTextView mediaEmptyPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (mediaEmptyPermissionTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout permissionRequestGroup = (ConstraintLayout) rootView;

      return new MediaPermissionLayoutBinding((ConstraintLayout) rootView, mediaEmpty,
          mediaEmptyButton, mediaEmptyPermissionTips, permissionRequestGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
