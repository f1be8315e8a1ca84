/*
 * Binds one page of the member-permission gallery, whose root is a CardView. It holds references
 * to a top background image, an icon, a title, a description, two RelativeLayout description
 * blocks, two name texts, two detail texts and a next button text. Pages come from either inflate
 * overload or from bind on an existing view. bind looks up all eleven children in a fixed order
 * and returns a holder only when every one is present; otherwise it throws, naming the first
 * missing id.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sollavel.wmzx.customcardview.library.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberPermissionGalleryPageBinding implements ViewBinding {
  /**
   * The root is the imported library CardView type, not a LinearLayout as in the other item
   * bindings, and bind's final cast depends on it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout rlDesc1;

  @NonNull
  public final RelativeLayout rlDesc2;

  @NonNull
  public final TextView tvBtnNext;

  @NonNull
  public final TextView tvDescDetail1;

  @NonNull
  public final TextView tvDescDetail2;

  @NonNull
  public final TuhuBoldTextView tvDescName1;

  @NonNull
  public final TuhuBoldTextView tvDescName2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private; reached only from bind once all eleven views are found.
   */
  private ItemMemberPermissionGalleryPageBinding(@NonNull CardView rootView,
      @NonNull ImageView imgBgTop, @NonNull ImageView imgIcon, @NonNull RelativeLayout rlDesc1,
      @NonNull RelativeLayout rlDesc2, @NonNull TextView tvBtnNext,
      @NonNull TextView tvDescDetail1, @NonNull TextView tvDescDetail2,
      @NonNull TuhuBoldTextView tvDescName1, @NonNull TuhuBoldTextView tvDescName2,
      @NonNull TextView tvDescription, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.imgBgTop = imgBgTop;
    this.imgIcon = imgIcon;
    this.rlDesc1 = rlDesc1;
    this.rlDesc2 = rlDesc2;
    this.tvBtnNext = tvBtnNext;
    this.tvDescDetail1 = tvDescDetail1;
    this.tvDescDetail2 = tvDescDetail2;
    this.tvDescName1 = tvDescName1;
    this.tvDescName2 = tvDescName2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPermissionGalleryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPermissionGalleryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the CardView itself. A parent, when given, only sets
    // LayoutParams, and attaching below needs it non-null.
    View root = inflater.inflate(R.layout.item_member_permission_gallery_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPermissionGalleryPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bg_top;
      // Each cast throws ClassCastException if a view with the id has another type, which is
      // reported differently from a missing view.
      ImageView imgBgTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // rl_desc_1 and rl_desc_2 are looked up before the text views, so they are reported first
      // when missing.
      id = R.id.rl_desc_1;
      RelativeLayout rlDesc1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDesc1 == null) {
        break missingId;
      }

      id = R.id.rl_desc_2;
      RelativeLayout rlDesc2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_btn_next;
      TextView tvBtnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNext == null) {
        break missingId;
      }

      id = R.id.tv_desc_detail_1;
      TextView tvDescDetail1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_detail_2;
      TextView tvDescDetail2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_name_1;
      TuhuBoldTextView tvDescName1 = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescName1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_name_2;
      TuhuBoldTextView tvDescName2 = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescName2 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Unlike the other ids here, tv_title comes from the cn.dortemex.kf ids.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only here, after every lookup succeeded, is rootView cast to CardView.
      return new ItemMemberPermissionGalleryPageBinding((CardView) rootView, imgBgTop, imgIcon,
          rlDesc1, rlDesc2, tvBtnNext, tvDescDetail1, tvDescDetail2, tvDescName1, tvDescName2,
          tvDescription, tvTitle);
    }
    // For example, if tv_desc_name_2 is missing, the eight earlier lookups pass and id holds
    // R.id.tv_desc_name_2. The message then ends in id/tv_desc_name_2, and tv_description and
    // tv_title are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
