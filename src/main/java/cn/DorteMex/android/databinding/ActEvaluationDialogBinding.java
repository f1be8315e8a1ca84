/*
 * Binds the act_evaluation_dialog layout, a LinearLayout root with six required children, to typed
 * fields. Both inflate overloads end in bind. bind looks up each child by id in field order and
 * throws a NullPointerException naming the first one it cannot find. Five ids come from the
 * imported cn.DorteMex.android.R, but tv_title is read from cn.dortemex.kf.R, so that id is
 * resolved through a different resource class.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActEvaluationDialogBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btEvaluation;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageIco;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;

  /**
   * Only bind calls this, after all six lookups have found their views.
   */
  private ActEvaluationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btEvaluation,
      @NonNull ImageView imageClose, @NonNull ImageView imageIco, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btEvaluation = btEvaluation;
    this.imageClose = imageClose;
    this.imageIco = imageIco;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and its layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the dialog layout root rather than the parent.
    View root = inflater.inflate(R.layout.act_evaluation_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as inflating with attach set to true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEvaluationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is written before each lookup so that a break reports the view that was actually
      // missing.
      id = R.id.bt_evaluation;
      Button btEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (btEvaluation == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_ico;
      ImageView imageIco = ViewBindings.findChildViewById(rootView, id);
      if (imageIco == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from cn.dortemex.kf.R. A tv_title view with an id
      // from another resource class would not be found here.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActEvaluationDialogBinding((LinearLayout) rootView, btEvaluation, imageClose,
          imageIco, tvContent, tvTitle, tvWait);
    }
    // For example, a missing tv_wait yields a message ending in id/tv_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
