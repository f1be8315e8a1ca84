/*
 * Binds the gul_view_desc layout, whose root is a LinearLayout rather than a ConstraintLayout, to
 * twelve typed child views. The inflate methods produce the root and pass it to bind. bind finds
 * each child by ID in a fixed order and builds the instance only when all twelve are present;
 * otherwise it throws a NullPointerException naming the first absent ID. getRoot returns the
 * LinearLayout, and no public field exposes the root a second time.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.GulLabelLayout;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

public final class GulViewDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPriceTag;

  @NonNull
  public final ImageView ivTitleTag;

  @NonNull
  public final GulLabelLayout labelService;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final THDesignPriceLayoutView thPriceView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final THDesignTextView tvPriceTag;

  @NonNull
  public final THDesignTextView tvSaledNum;

  @NonNull
  public final THDesignTextView tvTitle;

  @NonNull
  public final TextView tvTitleTag;

  @NonNull
  public final LinearLayout vTitleTag;

  private GulViewDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPriceTag,
      @NonNull ImageView ivTitleTag, @NonNull GulLabelLayout labelService,
      @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlTitle,
      @NonNull THDesignPriceLayoutView thPriceView, @NonNull TextView tvMore,
      @NonNull THDesignTextView tvPriceTag, @NonNull THDesignTextView tvSaledNum,
      @NonNull THDesignTextView tvTitle, @NonNull TextView tvTitleTag,
      @NonNull LinearLayout vTitleTag) {
    this.rootView = rootView;
    this.imgPriceTag = imgPriceTag;
    this.ivTitleTag = ivTitleTag;
    this.labelService = labelService;
    this.rlPrice = rlPrice;
    this.rlTitle = rlTitle;
    this.thPriceView = thPriceView;
    this.tvMore = tvMore;
    this.tvPriceTag = tvPriceTag;
    this.tvSaledNum = tvSaledNum;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
    this.vTitleTag = vTitleTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulViewDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root keeps no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulViewDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is taken from cn.DorteMex.android.R, while most IDs below come from
    // cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.gul_view_desc, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulViewDescBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // No child here is the root itself, so all twelve fields come from lookups and each can
      // trigger the missing-ID exception.
      id = R.id.img_price_tag;
      ImageView imgPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceTag == null) {
        break missingId;
      }

      id = R.id.iv_title_tag;
      ImageView ivTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTag == null) {
        break missingId;
      }

      id = R.id.label_service;
      // The found view is returned as GulLabelLayout, so a label_service of another class fails
      // with a ClassCastException at this assignment instead of the missing-ID message.
      GulLabelLayout labelService = ViewBindings.findChildViewById(rootView, id);
      if (labelService == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      // Uses cn.DorteMex.android.R while neighbouring IDs use cn.dortemex.kf.R. Both must name the ID
      // declared in the layout.
      id = cn.DorteMex.android.R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.th_price_view;
      THDesignPriceLayoutView thPriceView = ViewBindings.findChildViewById(rootView, id);
      if (thPriceView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      THDesignTextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      // The constant keeps the layout's mixed-case name tv_saledNum; renaming that ID in the
      // layout breaks this reference.
      id = R.id.tv_saledNum;
      THDesignTextView tvSaledNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaledNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.v_title_tag;
      LinearLayout vTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTag == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported first,
      // and a non-LinearLayout root with all children present fails here with a
      // ClassCastException.
      return new GulViewDescBinding((LinearLayout) rootView, imgPriceTag, ivTitleTag, labelService,
          rlPrice, rlTitle, thPriceView, tvMore, tvPriceTag, tvSaledNum, tvTitle, tvTitleTag,
          vTitleTag);
    }
    // id holds the value set just before the break; if tv_more is absent after th_price_view was
    // found, the message names tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
