/*
 * Holds typed references to the views of the include_submit_evaluate_goods_satisfaction_photos
 * layout. Both inflate overloads end in bind, which resolves each child id beneath the root. bind
 * reaches the private constructor only when all ids are found, so every public field is non-null
 * on an instance. The views form five numbered groups, each a RelativeLayout, an image view and an
 * IconFontTextView sharing a suffix from 1 to 5. One more RelativeLayout and one TextView sit
 * outside the groups, and the root LinearLayout is exposed both by getRoot and as
 * llActivityEvaluateTakePhotos.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSubmitEvaluateGoodsSatisfactionPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root here that it stores in
   * llActivityEvaluateTakePhotos.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CommentVideoImage, while images 2 to 5 are plain ImageView. The view with id
   * iv_activity_evaluate_goods_img_1 must therefore be of that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CommentVideoImage ivActivityEvaluateGoodsImg1;

  @NonNull
  public final ImageView ivActivityEvaluateGoodsImg2;

  @NonNull
  public final ImageView ivActivityEvaluateGoodsImg3;

  @NonNull
  public final ImageView ivActivityEvaluateGoodsImg4;

  @NonNull
  public final ImageView ivActivityEvaluateGoodsImg5;

  /**
   * This is the root view itself, not a child; bind assigns it without an id lookup.
   */
  @NonNull
  public final LinearLayout llActivityEvaluateTakePhotos;

  @NonNull
  public final RelativeLayout rlActivityEvaluateDetailGoodsPhoto;

  /**
   * Fields with the same number suffix are bound from ids ending in the same digit. For slot 3,
   * these are rl_activity_evaluate_goods_img_3, iv_activity_evaluate_goods_img_3 and
   * view_activity_evaluate_goods_img_delete_3.
   */
  @NonNull
  public final RelativeLayout rlActivityEvaluateGoodsImg1;

  @NonNull
  public final RelativeLayout rlActivityEvaluateGoodsImg2;

  @NonNull
  public final RelativeLayout rlActivityEvaluateGoodsImg3;

  @NonNull
  public final RelativeLayout rlActivityEvaluateGoodsImg4;

  @NonNull
  public final RelativeLayout rlActivityEvaluateGoodsImg5;

  @NonNull
  public final TextView tvActivityEvaluateGoodsPhotoNumbers;

  /**
   * The five delete views are IconFontTextView, so each matching id in the layout must be of that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView viewActivityEvaluateGoodsImgDelete1;

  @NonNull
  public final IconFontTextView viewActivityEvaluateGoodsImgDelete2;

  @NonNull
  public final IconFontTextView viewActivityEvaluateGoodsImgDelete3;

  @NonNull
  public final IconFontTextView viewActivityEvaluateGoodsImgDelete4;

  @NonNull
  public final IconFontTextView viewActivityEvaluateGoodsImgDelete5;

  /**
   * Private so that only bind creates instances, after every argument has been checked non-null;
   * it only stores the references.
   */
  private IncludeSubmitEvaluateGoodsSatisfactionPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull CommentVideoImage ivActivityEvaluateGoodsImg1,
      @NonNull ImageView ivActivityEvaluateGoodsImg2, @NonNull ImageView ivActivityEvaluateGoodsImg3,
      @NonNull ImageView ivActivityEvaluateGoodsImg4, @NonNull ImageView ivActivityEvaluateGoodsImg5,
      @NonNull LinearLayout llActivityEvaluateTakePhotos,
      @NonNull RelativeLayout rlActivityEvaluateDetailGoodsPhoto,
      @NonNull RelativeLayout rlActivityEvaluateGoodsImg1,
      @NonNull RelativeLayout rlActivityEvaluateGoodsImg2,
      @NonNull RelativeLayout rlActivityEvaluateGoodsImg3,
      @NonNull RelativeLayout rlActivityEvaluateGoodsImg4,
      @NonNull RelativeLayout rlActivityEvaluateGoodsImg5,
      @NonNull TextView tvActivityEvaluateGoodsPhotoNumbers,
      @NonNull IconFontTextView viewActivityEvaluateGoodsImgDelete1,
      @NonNull IconFontTextView viewActivityEvaluateGoodsImgDelete2,
      @NonNull IconFontTextView viewActivityEvaluateGoodsImgDelete3,
      @NonNull IconFontTextView viewActivityEvaluateGoodsImgDelete4,
      @NonNull IconFontTextView viewActivityEvaluateGoodsImgDelete5) {
    this.rootView = rootView;
    this.ivActivityEvaluateGoodsImg1 = ivActivityEvaluateGoodsImg1;
    this.ivActivityEvaluateGoodsImg2 = ivActivityEvaluateGoodsImg2;
    this.ivActivityEvaluateGoodsImg3 = ivActivityEvaluateGoodsImg3;
    this.ivActivityEvaluateGoodsImg4 = ivActivityEvaluateGoodsImg4;
    this.ivActivityEvaluateGoodsImg5 = ivActivityEvaluateGoodsImg5;
    this.llActivityEvaluateTakePhotos = llActivityEvaluateTakePhotos;
    this.rlActivityEvaluateDetailGoodsPhoto = rlActivityEvaluateDetailGoodsPhoto;
    this.rlActivityEvaluateGoodsImg1 = rlActivityEvaluateGoodsImg1;
    this.rlActivityEvaluateGoodsImg2 = rlActivityEvaluateGoodsImg2;
    this.rlActivityEvaluateGoodsImg3 = rlActivityEvaluateGoodsImg3;
    this.rlActivityEvaluateGoodsImg4 = rlActivityEvaluateGoodsImg4;
    this.rlActivityEvaluateGoodsImg5 = rlActivityEvaluateGoodsImg5;
    this.tvActivityEvaluateGoodsPhotoNumbers = tvActivityEvaluateGoodsPhotoNumbers;
    this.viewActivityEvaluateGoodsImgDelete1 = viewActivityEvaluateGoodsImgDelete1;
    this.viewActivityEvaluateGoodsImgDelete2 = viewActivityEvaluateGoodsImgDelete2;
    this.viewActivityEvaluateGoodsImgDelete3 = viewActivityEvaluateGoodsImgDelete3;
    this.viewActivityEvaluateGoodsImgDelete4 = viewActivityEvaluateGoodsImgDelete4;
    this.viewActivityEvaluateGoodsImgDelete5 = viewActivityEvaluateGoodsImgDelete5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubmitEvaluateGoodsSatisfactionPhotosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no layout params from a
    // container; the result is the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitEvaluateGoodsSatisfactionPhotosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // the parent's type; the addView below does the attaching.
    View root = inflater.inflate(R.layout.include_submit_evaluate_goods_satisfaction_photos, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncludeSubmitEvaluateGoodsSatisfactionPhotosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Ids are resolved in this fixed order, and the first absent one ends the search. For example,
    // if view_activity_evaluate_goods_img_delete_2 and tv_activity_evaluate_goods_photo_numbers
    // are both missing, the tv id comes earlier and is the one reported.
    missingId: {
      id = R.id.iv_activity_evaluate_goods_img_1;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. The cast to the declared type happens on assignment, so a view of the wrong class
      // throws ClassCastException instead of breaking out.
      CommentVideoImage ivActivityEvaluateGoodsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateGoodsImg1 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_goods_img_2;
      ImageView ivActivityEvaluateGoodsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateGoodsImg2 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_goods_img_3;
      ImageView ivActivityEvaluateGoodsImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateGoodsImg3 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_goods_img_4;
      ImageView ivActivityEvaluateGoodsImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateGoodsImg4 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_goods_img_5;
      ImageView ivActivityEvaluateGoodsImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateGoodsImg5 == null) {
        break missingId;
      }

      // The root is used directly, so this step never breaks out. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llActivityEvaluateTakePhotos = (LinearLayout) rootView;

      id = R.id.rl_activity_evaluate_detail_goods_photo;
      RelativeLayout rlActivityEvaluateDetailGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateDetailGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_goods_img_1;
      RelativeLayout rlActivityEvaluateGoodsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateGoodsImg1 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_goods_img_2;
      RelativeLayout rlActivityEvaluateGoodsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateGoodsImg2 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_goods_img_3;
      RelativeLayout rlActivityEvaluateGoodsImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateGoodsImg3 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_goods_img_4;
      RelativeLayout rlActivityEvaluateGoodsImg4 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateGoodsImg4 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_goods_img_5;
      RelativeLayout rlActivityEvaluateGoodsImg5 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateGoodsImg5 == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_goods_photo_numbers;
      TextView tvActivityEvaluateGoodsPhotoNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateGoodsPhotoNumbers == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_goods_img_delete_1;
      IconFontTextView viewActivityEvaluateGoodsImgDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateGoodsImgDelete1 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_goods_img_delete_2;
      IconFontTextView viewActivityEvaluateGoodsImgDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateGoodsImgDelete2 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_goods_img_delete_3;
      IconFontTextView viewActivityEvaluateGoodsImgDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateGoodsImgDelete3 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_goods_img_delete_4;
      IconFontTextView viewActivityEvaluateGoodsImgDelete4 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateGoodsImgDelete4 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_goods_img_delete_5;
      IconFontTextView viewActivityEvaluateGoodsImgDelete5 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateGoodsImgDelete5 == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeeded. The root is cast again for
      // rootView, so that field and llActivityEvaluateTakePhotos hold one object.
      return new IncludeSubmitEvaluateGoodsSatisfactionPhotosBinding((LinearLayout) rootView,
          ivActivityEvaluateGoodsImg1, ivActivityEvaluateGoodsImg2, ivActivityEvaluateGoodsImg3,
          ivActivityEvaluateGoodsImg4, ivActivityEvaluateGoodsImg5, llActivityEvaluateTakePhotos,
          rlActivityEvaluateDetailGoodsPhoto, rlActivityEvaluateGoodsImg1,
          rlActivityEvaluateGoodsImg2, rlActivityEvaluateGoodsImg3, rlActivityEvaluateGoodsImg4,
          rlActivityEvaluateGoodsImg5, tvActivityEvaluateGoodsPhotoNumbers,
          viewActivityEvaluateGoodsImgDelete1, viewActivityEvaluateGoodsImgDelete2,
          viewActivityEvaluateGoodsImgDelete3, viewActivityEvaluateGoodsImgDelete4,
          viewActivityEvaluateGoodsImgDelete5);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a failed bind must catch NullPointerException; its message names
    // the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
