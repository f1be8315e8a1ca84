/*
 * Binds the explain_dialog_title_content layout, rooted in a LinearLayout, to cancel and confirm
 * buttons, title and content text views and the title row. The inflate overloads produce the view
 * tree and pass it to bind. bind checks the five children in order and throws naming the first one
 * absent, so a binding that is returned has every field non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExplainDialogTitleContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final LinearLayout titleParent;

  private ExplainDialogTitleContentBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull TextView titleBar, @NonNull TextView titleContent,
      @NonNull LinearLayout titleParent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.titleBar = titleBar;
    this.titleContent = titleContent;
    this.titleParent = titleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when supplied, only shapes the layout params here; attaching goes through addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.explain_dialog_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogTitleContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run cancel, confirm, title bar, content, title row; if both confirm and the
    // content view are missing, only confirm is named.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.title_parent;
      LinearLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ExplainDialogTitleContentBinding((LinearLayout) rootView, cancel, confirm,
          titleBar, titleContent, titleParent);
    }
    // The int id becomes a name of the form package:id/entry, for example one ending in
    // id/title_content when the content view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
