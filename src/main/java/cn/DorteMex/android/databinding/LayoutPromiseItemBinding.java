/*
 * Holds typed references to the views of a promise item layout: a content title, a description
 * text, an icon, and a RelativeLayout named as the icon's parent. inflate builds the tree and bind
 * resolves the four children in order. bind either returns a binding whose fields are all non-null
 * or throws a NullPointerException naming the first missing id. The root must be a RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutPromiseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView promiseContent;

  @NonNull
  public final TextView promiseDescription;

  @NonNull
  public final ImageView promiseIcon;

  /**
   * Bound in addition to promiseIcon, so both the icon and the RelativeLayout named as its parent
   * are reachable from callers.
   */
  @NonNull
  public final RelativeLayout promiseIconParent;

  private LayoutPromiseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView promiseContent, @NonNull TextView promiseDescription,
      @NonNull ImageView promiseIcon, @NonNull RelativeLayout promiseIconParent) {
    this.rootView = rootView;
    this.promiseContent = promiseContent;
    this.promiseDescription = promiseDescription;
    this.promiseIcon = promiseIcon;
    this.promiseIconParent = promiseIconParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always receives the inflated item root because the inflater is told not to attach. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_promise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromiseItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if promise_icon is absent, promise_content and promise_description are found
    // and discarded, the block breaks with id set to promise_icon, and promise_icon_parent is
    // never looked up.
    missingId: {
      id = R.id.promise_content;
      TuhuBoldTextView promiseContent = ViewBindings.findChildViewById(rootView, id);
      if (promiseContent == null) {
        break missingId;
      }
      id = R.id.promise_description;
      TextView promiseDescription = ViewBindings.findChildViewById(rootView, id);
      if (promiseDescription == null) {
        break missingId;
      }
      id = R.id.promise_icon;
      ImageView promiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (promiseIcon == null) {
        break missingId;
      }
      id = R.id.promise_icon_parent;
      RelativeLayout promiseIconParent = ViewBindings.findChildViewById(rootView, id);
      if (promiseIconParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new LayoutPromiseItemBinding((RelativeLayout) rootView, promiseContent,
          promiseDescription, promiseIcon, promiseIconParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
