/*
 * Binds the store album layout, with its back button, album recycler view and two title tabs with
 * their underline views, to typed fields. inflate creates the view tree and hands it to bind,
 * which looks up eight required children by id and stops at the first one missing. Only a complete
 * set reaches the private constructor, so every public field of a returned binding refers to a
 * real view. The LinearLayout root is kept separately and returned by getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

public final class ActivityStoreAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView btnBack;

  @NonNull
  public final RecyclerView gvStoreAlbum;

  @NonNull
  public final RelativeLayout rlShopAlbum;

  @NonNull
  public final RelativeLayout rlShopComment;

  @NonNull
  public final TextView tvImgTitleComment;

  @NonNull
  public final TextView tvImgTitleShop;

  /**
   * Held as a plain View, so the layout may use any view class for this underline without a cast
   * failing.
   */
  @NonNull
  public final View viewDownComment;

  @NonNull
  public final View viewDownShop;

  /**
   * Private so that a binding can be built only by bind, after all eight lookups succeed.
   */
  private ActivityStoreAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView btnBack, @NonNull RecyclerView gvStoreAlbum,
      @NonNull RelativeLayout rlShopAlbum, @NonNull RelativeLayout rlShopComment,
      @NonNull TextView tvImgTitleComment, @NonNull TextView tvImgTitleShop,
      @NonNull View viewDownComment, @NonNull View viewDownShop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.gvStoreAlbum = gvStoreAlbum;
    this.rlShopAlbum = rlShopAlbum;
    this.rlShopComment = rlShopComment;
    this.tvImgTitleComment = tvImgTitleComment;
    this.tvImgTitleShop = tvImgTitleShop;
    this.viewDownComment = viewDownComment;
    this.viewDownShop = viewDownShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container LayoutParams and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, not from the imported cn.dortemex.kf.R. Both classes
    // are referenced in this file, so the qualifier matters when editing.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_store_album, parent, false);
    // When attaching, parent must be non-null; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreAlbumBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the code after the block can name the view that was missing.
    int id;
    missingId: {
      // Only this id is read from cn.dortemex.kf.R, while every other id comes from cn.DorteMex.android.R.
      // The lookup succeeds only if this value equals the id carried by the back button in this
      // layout.
      id = R.id.btn_back;
      IconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // From here on each failed lookup breaks out, leaving id set to that view's id; the checks
      // run top to bottom, so the first absent view is the one reported.
      id = cn.DorteMex.android.R.id.gv_store_album;
      RecyclerView gvStoreAlbum = ViewBindings.findChildViewById(rootView, id);
      if (gvStoreAlbum == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.rl_shop_album;
      RelativeLayout rlShopAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlShopAlbum == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.rl_shop_comment;
      RelativeLayout rlShopComment = ViewBindings.findChildViewById(rootView, id);
      if (rlShopComment == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_img_title_comment;
      TextView tvImgTitleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTitleComment == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_img_title_shop;
      TextView tvImgTitleShop = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTitleShop == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.view_down_comment;
      View viewDownComment = ViewBindings.findChildViewById(rootView, id);
      if (viewDownComment == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.view_down_shop;
      View viewDownShop = ViewBindings.findChildViewById(rootView, id);
      if (viewDownShop == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout,
      // even when every child was found.
      return new ActivityStoreAlbumBinding((LinearLayout) rootView, btnBack, gvStoreAlbum,
          rlShopAlbum, rlShopComment, tvImgTitleComment, tvImgTitleShop, viewDownComment,
          viewDownShop);
    }
    // getResourceName resolves the int id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
