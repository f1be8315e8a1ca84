/*
 * Binds the act_notice_message_layout view tree. inflate creates the tree, and bind looks up the
 * two icon-font text views by id, throwing a NullPointerException that names the first id not
 * found. The root view doubles as noticeWrap, so the layout's top element must be a LinearLayout.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActNoticeMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView content;

  @NonNull
  public final IconFontTextView leftFont;

  @NonNull
  public final LinearLayout noticeWrap;

  private ActNoticeMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView content, @NonNull IconFontTextView leftFont,
      @NonNull LinearLayout noticeWrap) {
    this.rootView = rootView;
    this.content = content;
    this.leftFont = leftFont;
    this.noticeWrap = noticeWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_notice_message_layout, parent, false);
    // attachToParent only decides whether the new root is added to parent; when it is true, parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeMessageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content is looked up before leftFont, so if both are missing the error names content.
      id = R.id.content;
      IconFontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.leftFont;
      IconFontTextView leftFont = ViewBindings.findChildViewById(rootView, id);
      if (leftFont == null) {
        break missingId;
      }

      // noticeWrap is the root itself rather than a child lookup, so it has no missing-id check;
      // findChildViewById searches only below the root, never the root.
      LinearLayout noticeWrap = (LinearLayout) rootView;

      return new ActNoticeMessageLayoutBinding((LinearLayout) rootView, content, leftFont,
          noticeWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
