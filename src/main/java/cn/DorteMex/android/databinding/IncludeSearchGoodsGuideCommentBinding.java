/*
 * Holds typed references to the views of the include_search_goods_guide_comment layout, whose root
 * is a RelativeLayout. The inflate overloads build that layout and pass it to bind, which looks up
 * twelve child views by ID in a fixed order and either builds the binding or throws on the first
 * one it cannot find. Every field is final and set once in the private constructor, so a binding
 * stays tied to the one view tree it was bound to.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeSearchGoodsGuideCommentBinding implements ViewBinding {
  /**
   * The inflated layout's root; bind casts the view it is given to RelativeLayout, so binding a
   * tree whose root is another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImageMain;

  @NonNull
  public final LinearLayout llSameVehicle;

  @NonNull
  public final RatingBar rbComment;

  @NonNull
  public final RelativeLayout rlPhotoAlbum;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvCommentDetail;

  @NonNull
  public final IconFontTextView tvImageNum;

  @NonNull
  public final TuhuRegularTextView tvItemCommentRating;

  @NonNull
  public final TextView tvName;

  private IncludeSearchGoodsGuideCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivImageMain, @NonNull LinearLayout llSameVehicle,
      @NonNull RatingBar rbComment, @NonNull RelativeLayout rlPhotoAlbum,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvCommentDetail,
      @NonNull IconFontTextView tvImageNum, @NonNull TuhuRegularTextView tvItemCommentRating,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImageMain = ivImageMain;
    this.llSameVehicle = llSameVehicle;
    this.rbComment = rbComment;
    this.rlPhotoAlbum = rlPhotoAlbum;
    this.rlUserInfo = rlUserInfo;
    this.tvCommentDetail = tvCommentDetail;
    this.tvImageNum = tvImageNum;
    this.tvItemCommentRating = tvItemCommentRating;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchGoodsGuideCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and gets no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchGoodsGuideCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so a given parent still
    // supplies LayoutParams and the returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.include_search_goods_guide_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchGoodsGuideCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; a null result breaks out of this labeled
    // block past the return, so id still names the missing view when the error path runs.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image_1;
      ImageView ivImage1 = rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      ImageView ivImage2 = rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image_main;
      ImageView ivImageMain = rootView.findViewById(id);
      if (ivImageMain == null) {
        break missingId;
      }

      id = R.id.ll_same_vehicle;
      LinearLayout llSameVehicle = rootView.findViewById(id);
      if (llSameVehicle == null) {
        break missingId;
      }

      id = R.id.rb_comment;
      RatingBar rbComment = rootView.findViewById(id);
      if (rbComment == null) {
        break missingId;
      }

      id = R.id.rl_photo_album;
      RelativeLayout rlPhotoAlbum = rootView.findViewById(id);
      if (rlPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_comment_detail;
      TextView tvCommentDetail = rootView.findViewById(id);
      if (tvCommentDetail == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      IconFontTextView tvImageNum = rootView.findViewById(id);
      if (tvImageNum == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_rating;
      TuhuRegularTextView tvItemCommentRating = rootView.findViewById(id);
      if (tvItemCommentRating == null) {
        break missingId;
      }

      // This ID comes from the cn.dortemex.kf R class, not the imported R, so the inflated tree
      // must contain a view carrying that ID.
      id = cn.dortemex.kf.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; findViewById searches the whole
      // subtree, so a view nested at any depth satisfies its lookup.
      return new IncludeSearchGoodsGuideCommentBinding((RelativeLayout) rootView, ivAvatar,
          ivImage1, ivImage2, ivImageMain, llSameVehicle, rbComment, rlPhotoAlbum, rlUserInfo,
          tvCommentDetail, tvImageNum, tvItemCommentRating, tvName);
    }
    // Example: if iv_image_2 is absent, id holds R.id.iv_image_2 here, and getResourceName yields
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
