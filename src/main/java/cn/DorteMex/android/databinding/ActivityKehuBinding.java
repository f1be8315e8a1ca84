/*
 * Binds the activity_kehu layout, exposing an ImageView and a WebView as final fields next to its
 * LinearLayout root. inflate builds the tree and delegates to bind, which looks up both ids in
 * turn. It either constructs the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityKehuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kehuCall;

  @NonNull
  public final WebView kehuWebview;

  private ActivityKehuBinding(@NonNull LinearLayout rootView, @NonNull ImageView kehuCall,
      @NonNull WebView kehuWebview) {
    this.rootView = rootView;
    this.kehuCall = kehuCall;
    this.kehuWebview = kehuWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKehuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the optional parent only for layout params, then adds the root to the parent
   * when attachToParent is set, which requires a non-null parent.
   */
  @NonNull
  public static ActivityKehuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kehu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKehuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The id is set before each lookup, so a break leaves it pointing at the missing view for the
    // message below.
    missingId: {
      id = R.id.kehu_call;
      ImageView kehuCall = ViewBindings.findChildViewById(rootView, id);
      if (kehuCall == null) {
        break missingId;
      }

      id = R.id.kehu_webview;
      WebView kehuWebview = ViewBindings.findChildViewById(rootView, id);
      if (kehuWebview == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a LinearLayout for this
      // cast to succeed.
      return new ActivityKehuBinding((LinearLayout) rootView, kehuCall, kehuWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
