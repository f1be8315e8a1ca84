/*
 * Binds the photo-picker layout, whose RelativeLayout root must contain seven children: a
 * ViewStub, two icon-font text views, a RecyclerView, a header RelativeLayout and two TextViews.
 * inflate creates the tree and passes it to bind. bind looks the children up in a fixed order and
 * throws a NullPointerException naming the first one absent, so a returned binding has every field
 * set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBbsPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the stub object itself. Once the stub is inflated, Android removes it from the
   * hierarchy, so inflated content is reached through the view that ViewStub.inflate returns, not
   * through this field.
   */
  @NonNull
  public final ViewStub floderStub;

  @NonNull
  public final IconFontTextView iftvArrowDown;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final RecyclerView photoGridView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhotos;

  private ActivityBbsPhotoPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub floderStub, @NonNull IconFontTextView iftvArrowDown,
      @NonNull IconFontTextView iftvClose, @NonNull RecyclerView photoGridView,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvNext, @NonNull TextView tvPhotos) {
    this.rootView = rootView;
    this.floderStub = floderStub;
    this.iftvArrowDown = iftvArrowDown;
    this.iftvClose = iftvClose;
    this.photoGridView = photoGridView;
    this.rlHead = rlHead;
    this.tvNext = tvNext;
    this.tvPhotos = tvPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBbsPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbsPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still gives the root the parent's layout params;
    // the root joins the parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bbs_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBbsPhotoPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The stub must still be in the tree when bind runs: after inflation it is gone, and this
      // lookup would fail.
      id = R.id.floder_stub;
      ViewStub floderStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (floderStub == null) {
        break missingId;
      }

      id = R.id.iftv_arrow_down;
      IconFontTextView iftvArrowDown = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvArrowDown == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      IconFontTextView iftvClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.photo_gridView;
      RecyclerView photoGridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      TextView tvPhotos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast here, so a root that is not
      // a RelativeLayout throws ClassCastException.
      return new ActivityBbsPhotoPickerBinding((RelativeLayout) rootView, floderStub, iftvArrowDown,
          iftvClose, photoGridView, rlHead, tvNext, tvPhotos);
    }
    // id still holds the lookup that failed, for example R.id.tv_next when only that view is
    // absent, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
