/*
 * Binds the evaluate_content_detail layout: a LinearLayout root containing an add-images button, a
 * ListenSelectionChangeEditText, several nested layouts, a RecyclerView and a hint text view. bind
 * looks up eight children by id in declaration order and builds the binding only if all are
 * present. On the first missing one it throws a NullPointerException with that view's resource
 * name. The root is reachable through both getRoot and llRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.OrderInfoCore.View.ListenSelectionChangeEditText;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class EvaluateContentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddImages;

  @NonNull
  public final ListenSelectionChangeEditText etContent;

  @NonNull
  public final LinearLayout llAddImages;

  @NonNull
  public final LinearLayout llCommentContent;

  @NonNull
  public final LinearLayout llImage;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final THDesignTextView tvEditHint;

  private EvaluateContentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddImages, @NonNull ListenSelectionChangeEditText etContent,
      @NonNull LinearLayout llAddImages, @NonNull LinearLayout llCommentContent,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvImage,
      @NonNull THDesignTextView tvEditHint) {
    this.rootView = rootView;
    this.btnAddImages = btnAddImages;
    this.etContent = etContent;
    this.llAddImages = llAddImages;
    this.llCommentContent = llCommentContent;
    this.llImage = llImage;
    this.llRoot = llRoot;
    this.rlContent = rlContent;
    this.rvImage = rvImage;
    this.tvEditHint = tvEditHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout parameters; attaching happens in the next
    // step, and only when a non-null parent is given with attachToParent true.
    View root = inflater.inflate(R.layout.evaluate_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateContentDetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the code after the labeled block can name whichever
    // view was absent.
    int id;
    missingId: {
      id = R.id.btn_add_images;
      ImageView btnAddImages = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImages == null) {
        break missingId;
      }

      id = R.id.et_content;
      ListenSelectionChangeEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_add_images;
      LinearLayout llAddImages = ViewBindings.findChildViewById(rootView, id);
      if (llAddImages == null) {
        break missingId;
      }

      id = R.id.ll_comment_content;
      LinearLayout llCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContent == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      // The view stored as llRoot is the root itself, so it is cast rather than searched for.
      // findChildViewById looks only below the root and would not match the root's own id, and
      // this step can never trigger the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      // This is the last lookup. If every other view is found but tv_edit_hint is not, id is
      // R.id.tv_edit_hint at the break and the exception names it.
      id = R.id.tv_edit_hint;
      THDesignTextView tvEditHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHint == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llRoot.
      return new EvaluateContentDetailBinding((LinearLayout) rootView, btnAddImages, etContent,
          llAddImages, llCommentContent, llImage, llRoot, rlContent, rvImage, tvEditHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
