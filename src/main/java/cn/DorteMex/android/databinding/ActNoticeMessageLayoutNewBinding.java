/*
 * Binds the act_notice_message_layout_new tree: a RelativeLayout root holding a plain text view
 * and two icon-font views. bind looks up content, leftFont and rightFont by id and throws a
 * NullPointerException naming the first one absent. noticeWrap is the root itself, cast rather
 * than looked up.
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

public final class ActNoticeMessageLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final IconFontTextView leftFont;

  @NonNull
  public final RelativeLayout noticeWrap;

  @NonNull
  public final IconFontTextView rightFont;

  private ActNoticeMessageLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull IconFontTextView leftFont,
      @NonNull RelativeLayout noticeWrap, @NonNull IconFontTextView rightFont) {
    this.rootView = rootView;
    this.content = content;
    this.leftFont = leftFont;
    this.noticeWrap = noticeWrap;
    this.rightFont = rightFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeMessageLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeMessageLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_notice_message_layout_new, parent, false);
    // Inflation never attaches directly. parent only supplies layout params unless attachToParent
    // is true, in which case parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeMessageLayoutNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.leftFont;
      IconFontTextView leftFont = ViewBindings.findChildViewById(rootView, id);
      if (leftFont == null) {
        break missingId;
      }

      // The cast runs before the rightFont check, so a root that is not a RelativeLayout fails
      // with a ClassCastException even when rightFont is also missing.
      RelativeLayout noticeWrap = (RelativeLayout) rootView;

      id = R.id.rightFont;
      IconFontTextView rightFont = ViewBindings.findChildViewById(rootView, id);
      if (rightFont == null) {
        break missingId;
      }

      return new ActNoticeMessageLayoutNewBinding((RelativeLayout) rootView, content, leftFont,
          noticeWrap, rightFont);
    }
    // Example: if only rightFont is missing, id still holds R.id.rightFont here, and the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
