/*
 * Wraps one inflated copy of layout_common_comment_item, holding its LinearLayout root and
 * eighteen required descendant views. inflate builds the view tree and hands its root to bind.
 * bind finds each child by id in a fixed order, then calls the private constructor, which only
 * stores the references. The first id that cannot be found ends the search, and bind throws a
 * NullPointerException carrying that resource's name, so no instance is ever built with a view
 * left unset. One lookup takes its id constant from a different module's resource class, and one
 * view is kept as a plain View with no cast.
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

import cn.DorteMex.Activity.home.view.StarBar;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonCommentItemBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout only after every child lookup has succeeded, so
   * a root of another class fails last, with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, assigned once in the constructor from bind's lookup and never
   * reassigned; none can be null once an instance exists.
   */
  @NonNull
  public final ImageView ivTireCommentCard;

  @NonNull
  public final ImageView ivTireCommentHead;

  @NonNull
  public final ImageView ivTireCommentPublish;

  @NonNull
  public final LinearLayout layoutStarTireCommentRed;

  @NonNull
  public final LinearLayout layoutTireCommentName;

  /**
   * Declared as plain View because bind never casts this lookup, so any view class under that id
   * is accepted.
   */
  @NonNull
  public final View lineTireCommentTop;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llTimeInfo;

  /**
   * Found by an id constant from the other module's R class; see bind.
   */
  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Typed to the custom StarBar class, so the view under star_tire_comment_red must be a StarBar
   * or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final StarBar starTireCommentRed;

  @NonNull
  public final TextView tvCommentNameAndColor;

  @NonNull
  public final TextView tvTireCommentAddress;

  @NonNull
  public final TextView tvTireCommentCar;

  @NonNull
  public final TextView tvTireCommentContent;

  @NonNull
  public final TextView tvTireCommentImgNum;

  @NonNull
  public final TuhuBoldTextView tvTireCommentName;

  @NonNull
  public final TextView tvTireCommentRating;

  @NonNull
  public final TextView tvTireCommentShop;

  /**
   * Private so that bind is the only way in, which keeps the non-null contract on the fields tied
   * to bind's checks.
   */
  private LayoutCommonCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTireCommentCard, @NonNull ImageView ivTireCommentHead,
      @NonNull ImageView ivTireCommentPublish, @NonNull LinearLayout layoutStarTireCommentRed,
      @NonNull LinearLayout layoutTireCommentName, @NonNull View lineTireCommentTop,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llTimeInfo,
      @NonNull RelativeLayout rlRight, @NonNull StarBar starTireCommentRed,
      @NonNull TextView tvCommentNameAndColor, @NonNull TextView tvTireCommentAddress,
      @NonNull TextView tvTireCommentCar, @NonNull TextView tvTireCommentContent,
      @NonNull TextView tvTireCommentImgNum, @NonNull TuhuBoldTextView tvTireCommentName,
      @NonNull TextView tvTireCommentRating, @NonNull TextView tvTireCommentShop) {
    this.rootView = rootView;
    this.ivTireCommentCard = ivTireCommentCard;
    this.ivTireCommentHead = ivTireCommentHead;
    this.ivTireCommentPublish = ivTireCommentPublish;
    this.layoutStarTireCommentRed = layoutStarTireCommentRed;
    this.layoutTireCommentName = layoutTireCommentName;
    this.lineTireCommentTop = lineTireCommentTop;
    this.llHead = llHead;
    this.llTimeInfo = llTimeInfo;
    this.rlRight = rlRight;
    this.starTireCommentRed = starTireCommentRed;
    this.tvCommentNameAndColor = tvCommentNameAndColor;
    this.tvTireCommentAddress = tvTireCommentAddress;
    this.tvTireCommentCar = tvTireCommentCar;
    this.tvTireCommentContent = tvTireCommentContent;
    this.tvTireCommentImgNum = tvTireCommentImgNum;
    this.tvTireCommentName = tvTireCommentName;
    this.tvTireCommentRating = tvTireCommentRating;
    this.tvTireCommentShop = tvTireCommentShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static LayoutCommonCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root has no container LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout's root even when parent
    // is given, while parent still supplies LayoutParams; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.layout_common_comment_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at addView, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCommonCommentItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the lookup that failed.
    int id;
    // Every failed check breaks to the shared error code after this labeled block; the block
    // itself ends in a return.
    missingId: {
      id = R.id.iv_tire_comment_card;
      // findChildViewById returns null when no descendant has this id, which triggers the break; a
      // different view class under the id throws ClassCastException at the cast instead.
      ImageView ivTireCommentCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTireCommentCard == null) {
        break missingId;
      }

      id = R.id.iv_tire_comment_head;
      ImageView ivTireCommentHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTireCommentHead == null) {
        break missingId;
      }

      id = R.id.iv_tire_comment_publish;
      ImageView ivTireCommentPublish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTireCommentPublish == null) {
        break missingId;
      }

      id = R.id.layout_star_tire_comment_red;
      LinearLayout layoutStarTireCommentRed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStarTireCommentRed == null) {
        break missingId;
      }

      id = R.id.layout_tire_comment_name;
      LinearLayout layoutTireCommentName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTireCommentName == null) {
        break missingId;
      }

      id = R.id.line_tire_comment_top;
      // No cast is applied, so only absence can fail this lookup.
      View lineTireCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTireCommentTop == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_time_info;
      LinearLayout llTimeInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimeInfo == null) {
        break missingId;
      }

      // This id lives in another module's resource class.
      id = cn.dortemex.kf.R.id.rl_right;
      // The search matches on the int value alone, so the view in this layout must carry exactly
      // the value this other R class defines for rl_right.
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.star_tire_comment_red;
      StarBar starTireCommentRed = (StarBar) ViewBindings.findChildViewById(rootView, id);
      if (starTireCommentRed == null) {
        break missingId;
      }

      id = R.id.tv_comment_name_and_color;
      TextView tvCommentNameAndColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNameAndColor == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_address;
      TextView tvTireCommentAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentAddress == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_car;
      TextView tvTireCommentCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentCar == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_content;
      TextView tvTireCommentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_img_num;
      TextView tvTireCommentImgNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentImgNum == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_name;
      TuhuBoldTextView tvTireCommentName = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentName == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_rating;
      TextView tvTireCommentRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentRating == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_shop;
      TextView tvTireCommentShop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentShop == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new LayoutCommonCommentItemBinding((LinearLayout) rootView, ivTireCommentCard,
          ivTireCommentHead, ivTireCommentPublish, layoutStarTireCommentRed, layoutTireCommentName,
          lineTireCommentTop, llHead, llTimeInfo, rlRight, starTireCommentRed, tvCommentNameAndColor,
          tvTireCommentAddress, tvTireCommentCar, tvTireCommentContent, tvTireCommentImgNum,
          tvTireCommentName, tvTireCommentRating, tvTireCommentShop);
    }
    // getResourceName gives the package:type/entry name of the first id in lookup order that was
    // missing, for example the iv_tire_comment_card entry if that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks a mismatch between layout and binding; its message is the
    // fixed prefix plus that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
