/*
 * Binds the insertnewapk layout, a FrameLayout root holding a content container, two LinearLayout
 * button wrappers and two TextViews, to typed fields. Callers either inflate it, optionally
 * attaching it to a parent, or bind a tree they already hold. bind resolves content,
 * ll_closeButton, ll_positiveButton, message and positiveButton in that order and returns only if
 * all five exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class InsertnewapkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llCloseButton;

  @NonNull
  public final LinearLayout llPositiveButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView positiveButton;

  /**
   * Private, so instances come only from bind, which first checks that every argument was found;
   * the final fields are never reassigned.
   */
  private InsertnewapkBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout llCloseButton, @NonNull LinearLayout llPositiveButton,
      @NonNull TextView message, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.content = content;
    this.llCloseButton = llCloseButton;
    this.llPositiveButton = llPositiveButton;
    this.message = message;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsertnewapkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsertnewapkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insertnewapk, parent, false);
    // The view is added after inflation rather than by the inflater, so the binding's root is the
    // same view whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsertnewapkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_closeButton;
      LinearLayout llCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (llCloseButton == null) {
        break missingId;
      }

      id = R.id.ll_positiveButton;
      LinearLayout llPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (llPositiveButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // positiveButton is looked up separately from its ll_positiveButton wrapper, so both must
      // exist; finding the wrapper does not make up for an absent inner view.
      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new InsertnewapkBinding((FrameLayout) rootView, content, llCloseButton,
          llPositiveButton, message, positiveButton);
    }
    // For example, if message is absent, id holds R.id.message when control breaks out of the
    // block, and positiveButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
