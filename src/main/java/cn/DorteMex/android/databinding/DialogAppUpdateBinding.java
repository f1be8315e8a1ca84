/*
 * Binds the dialog_app_update layout, which holds a message, a progress area with a progress bar
 * and a percentage label, and close and positive button containers. inflate creates the tree from
 * the layout and passes its root to bind. bind finds eight child views by id and returns them as
 * final fields, or throws with the name of the first one missing. bind can be used on any
 * LinearLayout root that contains all eight ids.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is a different view from the content field, which bind
   * finds among the root's children by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llCloseButton;

  @NonNull
  public final LinearLayout llPositiveButton;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final TuhuBoldTextView positiveButton;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * Called only from bind after all eight lookups returned non-null views.
   */
  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout llCloseButton, @NonNull LinearLayout llPositiveButton,
      @NonNull LinearLayout llProgress, @NonNull TextView message,
      @NonNull ProgressBar pbDownloadProgress, @NonNull TuhuBoldTextView positiveButton,
      @NonNull TextView tvProgressPercent) {
    this.rootView = rootView;
    this.content = content;
    this.llCloseButton = llCloseButton;
    this.llPositiveButton = llPositiveButton;
    this.llProgress = llProgress;
    this.message = message;
    this.pbDownloadProgress = pbDownloadProgress;
    this.positiveButton = positiveButton;
    this.tvProgressPercent = tvProgressPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container LayoutParams and stays detached.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs the root's LayoutParams during inflation. addView attaches the root
   * separately when attachToParent is true, so that case requires a non-null parent.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws with the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A missing view breaks out of this labeled block before the return, with id left on the view
    // that failed. Names are checked alphabetically, so ll_progress is reported before message if
    // both are absent.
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

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pb_download_progress;
      ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TuhuBoldTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails with a
      // ClassCastException at this line.
      return new DialogAppUpdateBinding((LinearLayout) rootView, content, llCloseButton,
          llPositiveButton, llProgress, message, pbDownloadProgress, positiveButton,
          tvProgressPercent);
    }
    // Expands the id into its full resource name, ending in id/ll_progress in the example above,
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
