/*
 * Gives typed access to the views of the car tint film card: an AEImageView, a bold main title, a
 * subtitle and the RelativeLayout root. inflate inflates the layout, optionally adds it to a
 * parent, and calls bind. bind looks up the three children by ID and wraps them with the root. A
 * missing child ends bind with an exception that names its resource ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import com.dortemex.splitview.AEImageView;

/**
 * Holds the views of item_home_cms_car_tint_film. The layout comes from cn.DorteMex.android.R while
 * the IDs come from cn.dortemex.kf.R, so both must resolve to the same values.
 */
public final class ItemHomeCmsCarTintFilmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AEImageView imgAe;

  @NonNull
  public final TuhuBoldTextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final RelativeLayout vRoot;

  private ItemHomeCmsCarTintFilmBinding(@NonNull RelativeLayout rootView,
      @NonNull AEImageView imgAe, @NonNull TuhuBoldTextView tvMainTitle,
      @NonNull TextView tvSubTitle, @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.imgAe = imgAe;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCmsCarTintFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCmsCarTintFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written fully qualified because the R imported in this file is cn.dortemex.kf.R, which bind
    // uses for the view IDs.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_home_cms_car_tint_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCmsCarTintFilmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_ae, tv_main_title, tv_sub_title, and id is updated before each one. The
    // error path below therefore reports whichever lookup returned null first.
    missingId: {
      id = R.id.img_ae;
      AEImageView imgAe = ViewBindings.findChildViewById(rootView, id);
      if (imgAe == null) {
        break missingId;
      }

      // Spelled out in full, but it names the same class as the imported R used by the other two
      // lookups.
      id = cn.dortemex.kf.R.id.tv_main_title;
      TuhuBoldTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // vRoot is the root view under another name, so it needs no lookup and cannot be missing.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      return new ItemHomeCmsCarTintFilmBinding((RelativeLayout) rootView, imgAe, tvMainTitle,
          tvSubTitle, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
