/*
 * Binds the activity_third_webview layout to a holder exposing its root LinearLayout and its one
 * WebView child. Both inflate overloads inflate the layout and pass the root to bind. bind fails
 * with a NullPointerException naming webview_h5 if that child is absent.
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

import com.tencent.smtt.sdk.WebView;

public final class ActivityThirdWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webviewH5;

  private ActivityThirdWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webviewH5) {
    this.rootView = rootView;
    this.webviewH5 = webviewH5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_third_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_h5;
      WebView webviewH5 = ViewBindings.findChildViewById(rootView, id);
      if (webviewH5 == null) {
        break missingId;
      }

      // The root view must be a LinearLayout; any other type fails this cast with
      // ClassCastException.
      return new ActivityThirdWebviewBinding((LinearLayout) rootView, webviewH5);
    }
    // The id still holds R.id.webview_h5 here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
