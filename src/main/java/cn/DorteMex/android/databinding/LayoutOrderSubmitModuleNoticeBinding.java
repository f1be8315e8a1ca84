/*
 * Binds the notice layout, a LinearLayout root wrapping one NoticeLayoutNewStyleTextView, using
 * the same inflate-then-bind flow as the other order submit bindings. bind requires notice_text to
 * be present. Otherwise it throws a NullPointerException naming that id.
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
import cn.DorteMex.view.notice.NoticeLayoutNewStyleTextView;

public final class LayoutOrderSubmitModuleNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeLayoutNewStyleTextView noticeText;

  private LayoutOrderSubmitModuleNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeLayoutNewStyleTextView noticeText) {
    this.rootView = rootView;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitModuleNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitModuleNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets layout params come from it while attaching
    // stays explicit below.
    View root = inflater.inflate(R.layout.layout_order_submit_module_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitModuleNoticeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.notice_text;
      NoticeLayoutNewStyleTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      return new LayoutOrderSubmitModuleNoticeBinding((LinearLayout) rootView, noticeText);
    }
    // Reached only through the break, with id still R.id.notice_text. getResourceName gives its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
