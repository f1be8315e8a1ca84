/*
 * Gives typed access to the image dialog layout's close icon and zoomable image view, alongside
 * its RelativeLayout root. inflate creates the tree and passes the root to bind. bind resolves
 * both children by ID and builds the binding, or throws naming the first child it could not find.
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
import cn.DorteMex.view.TouchImageView;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutImageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final TouchImageView photoViewZoom;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private LayoutImageDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconClose, @NonNull TouchImageView photoViewZoom) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.photoViewZoom = photoViewZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout parameters; the root is added to parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // icon_close is checked before photo_view_zoom, so if both are absent the error names
    // icon_close.
    missingId: {
      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.photo_view_zoom;
      TouchImageView photoViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (photoViewZoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated layout's root is some other kind of
      // view.
      return new LayoutImageDialogFragmentBinding((RelativeLayout) rootView, iconClose,
          photoViewZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
