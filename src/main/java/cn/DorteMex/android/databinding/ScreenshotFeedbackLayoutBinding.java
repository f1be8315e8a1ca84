/*
 * Holds typed references to the views of the screenshot_feedback_layout resource, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind can also be called directly on a tree inflated elsewhere. It looks up the six
 * required children in a fixed order and builds the immutable holder only when all of them exist.
 * A missing child throws an exception naming its resource, so a returned binding never holds a
 * null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ScreenshotFeedbackLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a LinearLayout, so bind requires the layout's root
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final IconFontTextView feedbackIoc;

  @NonNull
  public final RelativeLayout feedbackKfLayout;

  @NonNull
  public final TextView feedbackTx;

  @NonNull
  public final IconFontTextView feedbackTxGo;

  @NonNull
  public final TextView title;

  private ScreenshotFeedbackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView back, @NonNull IconFontTextView feedbackIoc,
      @NonNull RelativeLayout feedbackKfLayout, @NonNull TextView feedbackTx,
      @NonNull IconFontTextView feedbackTxGo, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.feedbackIoc = feedbackIoc;
    this.feedbackKfLayout = feedbackKfLayout;
    this.feedbackTx = feedbackTx;
    this.feedbackTxGo = feedbackTxGo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while
    // attachment is decided below; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.screenshot_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so a break carries that id out to the error. For
    // example, if feedback_ioc is absent, id still holds R.id.feedback_ioc when the break runs,
    // and back, though found, is dropped.
    missingId: {
      id = R.id.back;
      IconFontTextView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.feedback_ioc;
      IconFontTextView feedbackIoc = ViewBindings.findChildViewById(rootView, R.id.feedback_ioc);
      if (feedbackIoc == null) {
        break missingId;
      }

      id = R.id.feedback_kf_layout;
      RelativeLayout feedbackKfLayout = ViewBindings.findChildViewById(rootView, R.id.feedback_kf_layout);
      if (feedbackKfLayout == null) {
        break missingId;
      }

      id = R.id.feedback_tx;
      TextView feedbackTx = ViewBindings.findChildViewById(rootView, R.id.feedback_tx);
      if (feedbackTx == null) {
        break missingId;
      }

      id = R.id.feedback_tx_go;
      IconFontTextView feedbackTxGo = ViewBindings.findChildViewById(rootView, R.id.feedback_tx_go);
      if (feedbackTxGo == null) {
        break missingId;
      }

      // Unlike the other children, title is resolved through the id in xcrash.lib.R, not this
      // app's R class.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, xcrash.lib.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, after all six
      // lookups have succeeded.
      return new ScreenshotFeedbackLayoutBinding((LinearLayout) rootView, back, feedbackIoc,
          feedbackKfLayout, feedbackTx, feedbackTxGo, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
