/*
 * Binds the del_address_msg layout, a FrameLayout root with five required children: two
 * LinearLayouts and three TextViews. inflate builds the view tree and passes it to bind. bind
 * checks each id in turn and fails with the name of the first one not found; otherwise it builds
 * the binding that holds all five references.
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

public final class DelAddressMsgBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llPositiveButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView positiveButton;

  private DelAddressMsgBinding(@NonNull FrameLayout rootView, @NonNull TextView closeButton,
      @NonNull LinearLayout content, @NonNull LinearLayout llPositiveButton,
      @NonNull TextView message, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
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
  public static DelAddressMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelAddressMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.del_address_msg, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // if bind throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelAddressMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // R here is cn.DorteMex.android.R, so this is the layout's own content id. It is a separate
      // field from the platform's android.R.id.content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // ll_positiveButton and positiveButton are separate ids, and both must be present. A layout
      // that has only one of them makes bind throw.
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

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after all five children are found. A root of another
      // type fails here with a ClassCastException.
      return new DelAddressMsgBinding((FrameLayout) rootView, closeButton, content,
          llPositiveButton, message, positiveButton);
    }
    // id still holds the failed lookup, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
