/*
 * Wraps the bbs_answer_view layout so callers reach its child views through typed fields instead
 * of repeated lookups. inflate builds the view tree and hands the root to bind. bind finds each
 * required child by id and either returns a fully populated binding or throws, naming the first id
 * it could not find. Every field is set once in the private constructor, so a binding never holds
 * a partial set of views.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class BbsAnswerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView answerPhotoScroll;

  @NonNull
  public final IconFontTextView ivGallery;

  @NonNull
  public final LinearLayout llReplyView;

  @NonNull
  public final TextView publish;

  @NonNull
  public final LinearLayout showPhotos;

  @NonNull
  public final View viewClose;

  @NonNull
  public final EditText writeAnswer;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is already non-null.
   */
  private BbsAnswerViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView answerPhotoScroll, @NonNull IconFontTextView ivGallery,
      @NonNull LinearLayout llReplyView, @NonNull TextView publish,
      @NonNull LinearLayout showPhotos, @NonNull View viewClose, @NonNull EditText writeAnswer) {
    this.rootView = rootView;
    this.answerPhotoScroll = answerPhotoScroll;
    this.ivGallery = ivGallery;
    this.llReplyView = llReplyView;
    this.publish = publish;
    this.showPhotos = showPhotos;
    this.viewClose = viewClose;
    this.writeAnswer = writeAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bbs_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsAnswerViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_photo_scroll;
      HorizontalScrollView answerPhotoScroll = rootView.findViewById(id);
      if (answerPhotoScroll == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      IconFontTextView ivGallery = rootView.findViewById(id);
      if (ivGallery == null) {
        break missingId;
      }

      // llReplyView is not looked up: it is the root itself, so the layout's root must be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout llReplyView = (LinearLayout) rootView;

      id = R.id.publish;
      TextView publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.show_photos;
      LinearLayout showPhotos = rootView.findViewById(id);
      if (showPhotos == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.write_answer;
      EditText writeAnswer = rootView.findViewById(id);
      if (writeAnswer == null) {
        break missingId;
      }

      return new BbsAnswerViewBinding((LinearLayout) rootView, answerPhotoScroll, ivGallery,
          llReplyView, publish, showPhotos, viewClose, writeAnswer);
    }
    // This line is reached only through a break, so id is the first lookup that failed. For
    // example, if write_answer is absent, every earlier lookup passes and the message ends with
    // that id's resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
