/*
 * Wraps the item_floder_layout layout so that code can reach its two images, two text views, the
 * view under item_divider and the LinearLayout root without repeated lookups. inflate creates the
 * view tree, attaches it to a parent only when asked, and hands it to bind. bind resolves five
 * children by ID in field order and reuses the root for itemPhotoWrap. It then either returns a
 * fully populated holder or throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemFloderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewFloderImg;

  @NonNull
  public final ImageView imageviewFloderSelect;

  @NonNull
  public final View itemDivider;

  /**
   * Same object as the root returned by getRoot(); it is not a separate child.
   */
  @NonNull
  public final LinearLayout itemPhotoWrap;

  @NonNull
  public final TextView textviewFloderName;

  @NonNull
  public final TextView textviewPhotoNum;

  private ItemFloderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewFloderImg, @NonNull ImageView imageviewFloderSelect,
      @NonNull View itemDivider, @NonNull LinearLayout itemPhotoWrap,
      @NonNull TextView textviewFloderName, @NonNull TextView textviewPhotoNum) {
    this.rootView = rootView;
    this.imageviewFloderImg = imageviewFloderImg;
    this.imageviewFloderSelect = imageviewFloderSelect;
    this.itemDivider = itemDivider;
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
  public static ItemFloderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the addView below is the only
    // place the view gets attached, and a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_floder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView imageviewFloderImg = ViewBindings.findChildViewById(rootView, R.id.imageview_floder_img);
      if (imageviewFloderImg == null) {
        id = R.id.imageview_floder_img;
        break missingId;
      }

      ImageView imageviewFloderSelect = ViewBindings.findChildViewById(rootView, R.id.imageview_floder_select);
      if (imageviewFloderSelect == null) {
        id = R.id.imageview_floder_select;
        break missingId;
      }

      View itemDivider = ViewBindings.findChildViewById(rootView, R.id.item_divider);
      if (itemDivider == null) {
        id = R.id.item_divider;
        break missingId;
      }

      // No lookup happens here: this is the root cast to LinearLayout, so the checks of the first
      // three IDs run before a wrong root type can throw.
      LinearLayout itemPhotoWrap = (LinearLayout) rootView;

      TextView textviewFloderName = ViewBindings.findChildViewById(rootView, R.id.textview_floder_name);
      if (textviewFloderName == null) {
        id = R.id.textview_floder_name;
        break missingId;
      }

      // This is the final lookup: if textview_photo_num is absent after all the others are found,
      // the thrown message names textview_photo_num.
      TextView textviewPhotoNum = ViewBindings.findChildViewById(rootView, R.id.textview_photo_num);
      if (textviewPhotoNum == null) {
        id = R.id.textview_photo_num;
        break missingId;
      }

      return new ItemFloderLayoutBinding((LinearLayout) rootView, imageviewFloderImg,
          imageviewFloderSelect, itemDivider, itemPhotoWrap, textviewFloderName, textviewPhotoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
