/*
 * Binds version_layout, a LinearLayout tree containing two Buttons, a ProgressBar, a
 * RelativeLayout, two inner LinearLayouts and five TextViews. inflate builds the tree and hands it
 * to bind, which looks up all eleven children in a fixed order. bind builds the holder only when
 * every child is found, and the first missing ID ends binding with a NullPointerException naming
 * it. The binding keeps no state beyond its final view references, so callers read and change the
 * views directly through the fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class VersionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button canleDown;

  @NonNull
  public final LinearLayout jindutiao;

  @NonNull
  public final Button nowDown;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final RelativeLayout seebeuatify;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final LinearLayout versionContent;

  private VersionLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button canleDown,
      @NonNull LinearLayout jindutiao, @NonNull Button nowDown,
      @NonNull ProgressBar pbDownloadProgress, @NonNull RelativeLayout seebeuatify,
      @NonNull TextView title, @NonNull TextView tvProgressPercent, @NonNull TextView tvSize,
      @NonNull TextView tvVersionNumber, @NonNull TextView updateContent,
      @NonNull LinearLayout versionContent) {
    this.rootView = rootView;
    this.canleDown = canleDown;
    this.jindutiao = jindutiao;
    this.nowDown = nowDown;
    this.pbDownloadProgress = pbDownloadProgress;
    this.seebeuatify = seebeuatify;
    this.title = title;
    this.tvProgressPercent = tvProgressPercent;
    this.tvSize = tvSize;
    this.tvVersionNumber = tvVersionNumber;
    this.updateContent = updateContent;
    this.versionContent = versionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is attached by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the missing view. If
    // tv_size is absent, for instance, the three later lookups are skipped and the message names
    // tv_size.
    missingId: {
      id = R.id.canle_down;
      Button canleDown = ViewBindings.findChildViewById(rootView, id);
      if (canleDown == null) {
        break missingId;
      }

      id = R.id.jindutiao;
      LinearLayout jindutiao = ViewBindings.findChildViewById(rootView, id);
      if (jindutiao == null) {
        break missingId;
      }

      id = R.id.now_down;
      Button nowDown = ViewBindings.findChildViewById(rootView, id);
      if (nowDown == null) {
        break missingId;
      }

      id = R.id.pb_download_progress;
      ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.seebeuatify;
      RelativeLayout seebeuatify = ViewBindings.findChildViewById(rootView, id);
      if (seebeuatify == null) {
        break missingId;
      }

      // The title ID constant comes from xcrash.lib.R, but the search stays inside this layout's
      // tree, so the layout needs a TextView with that ID value.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.version_content;
      LinearLayout versionContent = ViewBindings.findChildViewById(rootView, id);
      if (versionContent == null) {
        break missingId;
      }

      // Only the root is cast here; the children are typed through the generic findChildViewById,
      // so a view with the right ID but the wrong class fails with ClassCastException at its own
      // assignment above.
      return new VersionLayoutBinding((LinearLayout) rootView, canleDown, jindutiao, nowDown,
          pbDownloadProgress, seebeuatify, title, tvProgressPercent, tvSize, tvVersionNumber,
          updateContent, versionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
