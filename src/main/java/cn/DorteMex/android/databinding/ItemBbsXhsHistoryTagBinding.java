/*
 * Binds a LinearLayout-rooted tag row made of an icon-font text view and a text view. inflate
 * produces the row and hands it to bind, which checks the two children by id and exposes the root
 * twice, through getRoot and as llXhsTag.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemBbsXhsHistoryTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView iftIcon;

  /**
   * Refers to the root itself, not a separate child, since bind assigns rootView to it.
   */
  @NonNull
  public final LinearLayout llXhsTag;

  @NonNull
  public final TextView tvTag;

  private ItemBbsXhsHistoryTagBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftIcon, @NonNull LinearLayout llXhsTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.iftIcon = iftIcon;
    this.llXhsTag = llXhsTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsXhsHistoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsXhsHistoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_xhs_history_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsXhsHistoryTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If ift_icon is absent the block exits before the root cast, so the message names ift_icon
    // rather than any later problem.
    missingId: {
      id = R.id.ift_icon;
      IconFontTextView iftIcon = ViewBindings.findChildViewById(rootView, id);
      if (iftIcon == null) {
        break missingId;
      }

      // The root is used for llXhsTag with no lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before tv_tag is checked.
      LinearLayout llXhsTag = (LinearLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemBbsXhsHistoryTagBinding((LinearLayout) rootView, iftIcon, llXhsTag, tvTag);
    }
    // id still holds the last attempted id, either ift_icon or tv_tag, whichever lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
