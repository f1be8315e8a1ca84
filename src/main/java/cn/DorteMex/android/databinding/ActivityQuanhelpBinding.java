/*
 * Binds the activity_quanhelp layout to its LinearLayout root and one WebView. The inflate
 * overloads inflate the layout, attach it to a parent only on request, and defer to bind. bind
 * finds the WebView by id and throws a NullPointerException naming the id when it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityQuanhelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView quanhelpWebview;

  private ActivityQuanhelpBinding(@NonNull LinearLayout rootView,
      @NonNull WebView quanhelpWebview) {
    this.rootView = rootView;
    this.quanhelpWebview = quanhelpWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuanhelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so the caller is responsible for putting getRoot into
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuanhelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quanhelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuanhelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.quanhelp_webview;
      WebView quanhelpWebview = ViewBindings.findChildViewById(rootView, id);
      if (quanhelpWebview == null) {
        break missingId;
      }

      return new ActivityQuanhelpBinding((LinearLayout) rootView, quanhelpWebview);
    }
    // Only reachable after the WebView lookup failed; getResourceName gives the id's full
    // package:type/entry name, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
