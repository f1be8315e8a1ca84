/*
 * Binds the dialog_invoice_hint layout: a LinearLayout root holding a BridgeWebView, an
 * IconFontTextView, a TextView and a TuhuBoldTextView, with the root itself also kept as a field.
 * inflate builds the layout and calls bind. bind looks up the four children in order, reusing the
 * root for the parent field, and throws naming the first absent id. The title view's id is taken
 * from a different R class than the others.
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

import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class DialogInvoiceHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BridgeWebView batteryWebview;

  @NonNull
  public final IconFontTextView iconDismiss;

  /**
   * Always the same object as rootView, so changing it through this field or through getRoot()
   * affects one view.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtSure;

  @NonNull
  public final TuhuBoldTextView txtTitle;

  private DialogInvoiceHintBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView batteryWebview, @NonNull IconFontTextView iconDismiss,
      @NonNull LinearLayout parent, @NonNull TextView txtSure,
      @NonNull TuhuBoldTextView txtTitle) {
    this.rootView = rootView;
    this.batteryWebview = batteryWebview;
    this.iconDismiss = iconDismiss;
    this.parent = parent;
    this.txtSure = txtSure;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This method's parent parameter is the container to inflate into and is unrelated to the
    // parent field of the binding.
    View root = inflater.inflate(R.layout.dialog_invoice_hint, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceHintBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view just found missing.
    missingId: {
      id = R.id.battery_webview;
      // A view with this id that is not a BridgeWebView fails the assignment with
      // ClassCastException rather than reaching the null check.
      BridgeWebView batteryWebview = ViewBindings.findChildViewById(rootView, id);
      if (batteryWebview == null) {
        break missingId;
      }

      id = R.id.icon_dismiss;
      IconFontTextView iconDismiss = ViewBindings.findChildViewById(rootView, id);
      if (iconDismiss == null) {
        break missingId;
      }

      // The root layout itself is exposed as "parent".
      LinearLayout parent = (LinearLayout) rootView;

      // The parent step does no lookup and cannot break. A root that is not a LinearLayout has
      // already failed with ClassCastException at that cast, before txt_sure is searched for.
      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than the app's own R, so the title view must carry
      // that id in the layout.
      id = cn.dortemex.kf.R.id.txt_title;
      // The view with this id must be a TuhuBoldTextView, or the assignment throws
      // ClassCastException.
      TuhuBoldTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is passed twice, cast the same way, once as the root and once as parent.
      return new DialogInvoiceHintBinding((LinearLayout) rootView, batteryWebview, iconDismiss,
          parent, txtSure, txtTitle);
    }
    // Example: if txt_sure is missing, id is R.id.txt_sure and txt_title is never checked; the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
