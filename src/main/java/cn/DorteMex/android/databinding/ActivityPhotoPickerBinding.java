/*
 * Binds the photo picker layout. inflate builds the tree, and bind collects bottomTabBar,
 * floderName, floderStub, photoGridView and photoNum by id before building the object. The root
 * LinearLayout serves twice, as getRoot's value and as photoViewWrap. A missing child stops bind
 * with a NullPointerException naming the first absent id in lookup order.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomTabBar;

  @NonNull
  public final TextView floderName;

  /**
   * Holds the ViewStub itself; inflating the stub later replaces it in the tree, so this field
   * does not point at the inflated content. bind must run while the stub is still present.
   */
  @NonNull
  public final ViewStub floderStub;

  @NonNull
  public final GridView photoGridView;

  @NonNull
  public final TextView photoNum;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout photoViewWrap;

  private ActivityPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomTabBar, @NonNull TextView floderName,
      @NonNull ViewStub floderStub, @NonNull GridView photoGridView, @NonNull TextView photoNum,
      @NonNull LinearLayout photoViewWrap) {
    this.rootView = rootView;
    this.bottomTabBar = bottomTabBar;
    this.floderName = floderName;
    this.floderStub = floderStub;
    this.photoGridView = photoGridView;
    this.photoNum = photoNum;
    this.photoViewWrap = photoViewWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_tab_bar;
      RelativeLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }

      id = R.id.floder_name;
      TextView floderName = ViewBindings.findChildViewById(rootView, id);
      if (floderName == null) {
        break missingId;
      }

      id = R.id.floder_stub;
      ViewStub floderStub = ViewBindings.findChildViewById(rootView, id);
      if (floderStub == null) {
        break missingId;
      }

      id = R.id.photo_gridView;
      GridView photoGridView = ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }

      id = R.id.photo_num;
      TextView photoNum = ViewBindings.findChildViewById(rootView, id);
      if (photoNum == null) {
        break missingId;
      }

      // No lookup here, because the wrap is the root itself, so it cannot be missing and adds no
      // id to the error path. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout photoViewWrap = (LinearLayout) rootView;

      return new ActivityPhotoPickerBinding((LinearLayout) rootView, bottomTabBar, floderName,
          floderStub, photoGridView, photoNum, photoViewWrap);
    }
    // Reached only through a break, with id holding the first absent view's id in lookup order.
    // For example, if bottom_tab_bar and floder_name were found but floder_stub was not, the
    // message names floder_stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
