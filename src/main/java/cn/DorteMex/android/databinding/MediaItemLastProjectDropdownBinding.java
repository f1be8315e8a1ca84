/*
 * Gives typed access to the media_item_last_project_dropdown layout: a RelativeLayout root with a
 * check icon, an image and two text views. inflate builds the view tree and hands its root to
 * bind. bind finds all four children by id and returns a new binding only when every one exists.
 * Otherwise it throws, naming the first child that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaItemLastProjectDropdownBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so bind casts to RelativeLayout rather than FrameLayout,
   * and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final THDesignTextView tvNum;

  @NonNull
  public final THDesignTextView tvText;

  private MediaItemLastProjectDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignIconFontTextView iconCheck, @NonNull ImageView ivIcon,
      @NonNull THDesignTextView tvNum, @NonNull THDesignTextView tvText) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemLastProjectDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLastProjectDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.media_item_last_project_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLastProjectDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iconCheck, iv_icon, tv_num, tv_text. Example: if tv_num and tv_text
    // are both missing, id stops at R.id.tv_num and the message names tv_num.
    missingId: {
      id = R.id.iconCheck;
      THDesignIconFontTextView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      // Layout ids in underscore form, such as iv_icon, map to camelCase fields such as ivIcon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      THDesignTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_text;
      THDesignTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four children are found.
      return new MediaItemLastProjectDropdownBinding((RelativeLayout) rootView, iconCheck, ivIcon,
          tvNum, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
