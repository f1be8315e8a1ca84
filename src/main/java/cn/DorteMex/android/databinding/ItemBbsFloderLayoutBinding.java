/*
 * Binds item_bbs_floder_layout, a LinearLayout root holding an image view and two text views.
 * inflate builds the tree and calls bind, which looks up the image and both text views by id and
 * stores them with the root in a new instance. It throws NullPointerException naming the first of
 * them that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBbsFloderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewFloderImg;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout itemPhotoWrap;

  @NonNull
  public final TextView textviewFloderName;

  @NonNull
  public final TextView textviewPhotoNum;

  private ItemBbsFloderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewFloderImg, @NonNull LinearLayout itemPhotoWrap,
      @NonNull TextView textviewFloderName, @NonNull TextView textviewPhotoNum) {
    this.rootView = rootView;
    this.imageviewFloderImg = imageviewFloderImg;
    this.itemPhotoWrap = itemPhotoWrap;
    this.textviewFloderName = textviewFloderName;
    this.textviewPhotoNum = textviewPhotoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsFloderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsFloderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the following addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bbs_floder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsFloderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order imageview_floder_img, textview_floder_name, textview_photo_num.
    // For example, if only textview_photo_num is absent, the first two succeed, id is left at
    // R.id.textview_photo_num and the message names it.
    missingId: {
      id = R.id.imageview_floder_img;
      ImageView imageviewFloderImg = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFloderImg == null) {
        break missingId;
      }

      // Taken by cast because the lookups search only views under the root; this throws
      // ClassCastException if the root is not a LinearLayout, and since it has no id check it
      // cannot trigger the missing-id error.
      LinearLayout itemPhotoWrap = (LinearLayout) rootView;

      id = R.id.textview_floder_name;
      TextView textviewFloderName = ViewBindings.findChildViewById(rootView, id);
      if (textviewFloderName == null) {
        break missingId;
      }

      id = R.id.textview_photo_num;
      TextView textviewPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhotoNum == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as itemPhotoWrap.
      return new ItemBbsFloderLayoutBinding((LinearLayout) rootView, imageviewFloderImg,
          itemPhotoWrap, textviewFloderName, textviewPhotoNum);
    }
    // Turns the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
