/*
 * Binds layout_topic_editor_dialog: a LinearLayout root with a nested LinearLayout and five
 * TextViews. inflate builds the tree and passes it to bind. bind checks the six ids one after
 * another and either returns a fully filled binding or throws, naming the first absent id. Every
 * field is final and non-null once the private constructor runs.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.layout_topic_editor_dialog
 */
public final class LayoutTopicEditorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to LinearLayout in bind, so a view of another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout lytPositve;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogCommonAlertContent;

  @NonNull
  public final TextView tvDialogCommonAlertTitle;

  @NonNull
  public final TextView tvDialogPositive;

  @NonNull
  public final TextView tvPositiveHint;

  /**
   * Five of the parameters share the type TextView, so the compiler cannot catch two of them
   * passed in the wrong slots.
   */
  private LayoutTopicEditorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytPositve, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogCommonAlertContent, @NonNull TextView tvDialogCommonAlertTitle,
      @NonNull TextView tvDialogPositive, @NonNull TextView tvPositiveHint) {
    this.rootView = rootView;
    this.lytPositve = lytPositve;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogCommonAlertContent = tvDialogCommonAlertContent;
    this.tvDialogCommonAlertTitle = tvDialogCommonAlertTitle;
    this.tvDialogPositive = tvDialogPositive;
    this.tvPositiveHint = tvPositiveHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. A real attach happens below and needs
    // attachToParent true with a non-null parent.
    View root = inflater.inflate(R.layout.layout_topic_editor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicEditorDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. With two ids missing, say tv_dialog_cancel and tv_positive_hint,
    // the exception names only tv_dialog_cancel. Fixing that and binding again then reports
    // tv_positive_hint.
    missingId: {
      id = R.id.lyt_positve;
      LinearLayout lytPositve = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytPositve == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_alert_content;
      TextView tvDialogCommonAlertContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonAlertContent == null) {
        break missingId;
      }

      // The title id is checked after the content id. This order only decides which id is named
      // when several are absent.
      id = R.id.tv_dialog_common_alert_title;
      TextView tvDialogCommonAlertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_positive;
      TextView tvDialogPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPositive == null) {
        break missingId;
      }

      id = R.id.tv_positive_hint;
      TextView tvPositiveHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveHint == null) {
        break missingId;
      }

      // The root plus six child references go to the constructor in its parameter order. Swapping
      // two TextView arguments would still compile, so this order must match the parameter names.
      return new LayoutTopicEditorDialogBinding((LinearLayout) rootView, lytPositve, tvDialogCancel,
          tvDialogCommonAlertContent, tvDialogCommonAlertTitle, tvDialogPositive, tvPositiveHint);
    }
    // Reached only after a break, when id holds the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
