/*
 * Binds an item layout with a RelativeLayout root that holds one SplitImageView and two
 * AEImageView children, so callers reach them as typed fields. inflate creates the tree from the
 * layout and passes it to bind. bind looks up the three children in order and builds the binding
 * only when all of them exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.SplitImageView;

public final class ItemCustomHotAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SplitImageView homesplitImg;

  /**
   * imgAe and imgAe2 share a type and differ only by id; bind fills them from img_ae and img_ae2
   * respectively.
   */
  @NonNull
  public final AEImageView imgAe;

  @NonNull
  public final AEImageView imgAe2;

  private ItemCustomHotAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull SplitImageView homesplitImg, @NonNull AEImageView imgAe,
      @NonNull AEImageView imgAe2) {
    this.rootView = rootView;
    this.homesplitImg = homesplitImg;
    this.imgAe = imgAe;
    this.imgAe2 = imgAe2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomHotAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomHotAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_hot_area, parent, false);
    // Calling with attachToParent true and a null parent makes this addView call throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomHotAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.homesplit_img;
      SplitImageView homesplitImg = ViewBindings.findChildViewById(rootView, id);
      if (homesplitImg == null) {
        break missingId;
      }

      id = R.id.img_ae;
      AEImageView imgAe = ViewBindings.findChildViewById(rootView, id);
      if (imgAe == null) {
        break missingId;
      }

      id = R.id.img_ae2;
      AEImageView imgAe2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAe2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so any other root type throws ClassCastException.
      return new ItemCustomHotAreaBinding((RelativeLayout) rootView, homesplitImg, imgAe, imgAe2);
    }
    // For example, if homesplit_img and img_ae are found but img_ae2 is not, id holds img_ae2 and
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
