/*
 * Holds typed, final references to the RelativeLayout root and five child views of the
 * home_search_hot_bang_lyout1 layout. inflate builds the tree and passes it to bind, which looks
 * up each view by ID in a fixed order. bind then either returns a complete binding or throws,
 * naming the first ID that was not found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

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

public final class HomeSearchHotBangLyout1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView bangIcofontText;

  @NonNull
  public final ImageView bangImag;

  @NonNull
  public final TuhuBoldTextView bangTitle;

  @NonNull
  public final TextView bangTitleSub;

  @NonNull
  public final TextView bangTitleTagXin;

  /**
   * Private, with bind as the only caller, and bind passes only non-null views, so each public
   * field is set once and is never null.
   */
  private HomeSearchHotBangLyout1Binding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView bangIcofontText, @NonNull ImageView bangImag,
      @NonNull TuhuBoldTextView bangTitle, @NonNull TextView bangTitleSub,
      @NonNull TextView bangTitleTagXin) {
    this.rootView = rootView;
    this.bangIcofontText = bangIcofontText;
    this.bangImag = bangImag;
    this.bangTitle = bangTitle;
    this.bangTitleSub = bangTitleSub;
    this.bangTitleTagXin = bangTitleTagXin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchHotBangLyout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchHotBangLyout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because true would make the inflater return parent instead
    // of the new root; parent still supplies the root's LayoutParams, and addView attaches it when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_search_hot_bang_lyout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchHotBangLyout1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that returned null;
    // for example, with bang_imag absent, bang_icofont_text passes and the block exits with id
    // equal to R.id.bang_imag.
    missingId: {
      id = R.id.bang_icofont_text;
      TuhuBoldTextView bangIcofontText = rootView.findViewById(id);
      if (bangIcofontText == null) {
        break missingId;
      }

      id = R.id.bang_imag;
      ImageView bangImag = rootView.findViewById(id);
      if (bangImag == null) {
        break missingId;
      }

      id = R.id.bang_title;
      TuhuBoldTextView bangTitle = rootView.findViewById(id);
      if (bangTitle == null) {
        break missingId;
      }

      id = R.id.bang_title_sub;
      TextView bangTitleSub = rootView.findViewById(id);
      if (bangTitleSub == null) {
        break missingId;
      }

      id = R.id.bang_title_tag_xin;
      TextView bangTitleTagXin = rootView.findViewById(id);
      if (bangTitleTagXin == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new HomeSearchHotBangLyout1Binding((RelativeLayout) rootView, bangIcofontText,
          bangImag, bangTitle, bangTitleSub, bangTitleTagXin);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
