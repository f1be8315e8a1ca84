/*
 * Holds direct references to the views of the page_head_white_default layout, so callers read
 * fields instead of searching the tree. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every required child id in a fixed order and calls the private constructor
 * only once all of them are found. The first missing id stops the lookup and becomes a
 * NullPointerException naming that id. Every field is final and set once, and getRoot returns the
 * same LinearLayout that head refers to.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each field is non-null because bind rejects any tree that lacks one of the views.
 */
public final class PageHeadWhiteDefaultBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object as head.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoTopCenter;

  @NonNull
  public final TextView autoTopRightText;

  @NonNull
  public final TextView autoTopRightTwoText;

  @NonNull
  public final LinearLayout backColor;

  @NonNull
  public final LinearLayout basicHeadLayout;

  @NonNull
  public final ImageView btnTopLeft;

  @NonNull
  public final TextView close;

  /**
   * Not looked up by id: bind assigns the root view itself here, so head and getRoot() are one
   * view.
   */
  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView homeCar;

  @NonNull
  public final ImageView imgTopRightLeft;

  @NonNull
  public final ImageView imgTopRightRight;

  @NonNull
  public final LinearLayout layoutTopRight;

  @NonNull
  public final ImageView maintenanceHuancheImg;

  @NonNull
  public final LinearLayout maintenanceHuancheLayout;

  @NonNull
  public final ImageView mdShare;

  /**
   * The red-background header binding in this package has no such field, so only this layout must
   * contain order_info_header_more.
   */
  @NonNull
  public final FrameLayout orderInfoHeaderMore;

  @NonNull
  public final RelativeLayout scanning;

  @NonNull
  public final ImageView share;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView textTopCenter;

  @NonNull
  public final TextView textTopRightCenter;

  @NonNull
  public final LinearLayout weizhangHead;

  @NonNull
  public final ImageView weizhangIcon;

  @NonNull
  public final TextView weizhangTextTopCenter;

  /**
   * Stores the views bind found without checking them again; the non-null guarantee rests entirely
   * on bind, the only caller.
   */
  private PageHeadWhiteDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoTopCenter, @NonNull TextView autoTopRightText,
      @NonNull TextView autoTopRightTwoText, @NonNull LinearLayout backColor,
      @NonNull LinearLayout basicHeadLayout, @NonNull ImageView btnTopLeft,
      @NonNull TextView close, @NonNull LinearLayout head, @NonNull ImageView homeCar,
      @NonNull ImageView imgTopRightLeft, @NonNull ImageView imgTopRightRight,
      @NonNull LinearLayout layoutTopRight, @NonNull ImageView maintenanceHuancheImg,
      @NonNull LinearLayout maintenanceHuancheLayout, @NonNull ImageView mdShare,
      @NonNull FrameLayout orderInfoHeaderMore, @NonNull RelativeLayout scanning,
      @NonNull ImageView share, @NonNull RelativeLayout shareLayout, @NonNull TextView textTopCenter,
      @NonNull TextView textTopRightCenter, @NonNull LinearLayout weizhangHead,
      @NonNull ImageView weizhangIcon, @NonNull TextView weizhangTextTopCenter) {
    this.rootView = rootView;
    this.autoTopCenter = autoTopCenter;
    this.autoTopRightText = autoTopRightText;
    this.autoTopRightTwoText = autoTopRightTwoText;
    this.backColor = backColor;
    this.basicHeadLayout = basicHeadLayout;
    this.btnTopLeft = btnTopLeft;
    this.close = close;
    this.head = head;
    this.homeCar = homeCar;
    this.imgTopRightLeft = imgTopRightLeft;
    this.imgTopRightRight = imgTopRightRight;
    this.layoutTopRight = layoutTopRight;
    this.maintenanceHuancheImg = maintenanceHuancheImg;
    this.maintenanceHuancheLayout = maintenanceHuancheLayout;
    this.mdShare = mdShare;
    this.orderInfoHeaderMore = orderInfoHeaderMore;
    this.scanning = scanning;
    this.share = share;
    this.shareLayout = shareLayout;
    this.textTopCenter = textTopCenter;
    this.textTopRightCenter = textTopRightCenter;
    this.weizhangHead = weizhangHead;
    this.weizhangIcon = weizhangIcon;
    this.weizhangTextTopCenter = weizhangTextTopCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached header: no parent is supplied, so the root gets no layout params from a
   * parent and is not added anywhere.
   */
  @NonNull
  public static PageHeadWhiteDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView. When false,
   * parent only lets the inflater build layout params for the root.
   */
  @NonNull
  public static PageHeadWhiteDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards. This way the returned root is
    // the inflated layout itself and not the parent, which bind needs in order to cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.page_head_white_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws even though the header has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Walks the required ids in declaration order. Each lookup searches the descendants of rootView,
   * so a required view must sit inside the root rather than be the root itself.
   */
  @NonNull
  public static PageHeadWhiteDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id holds exactly the id that was not
    // found. For example, if every view up to close exists but close does not, id equals
    // R.id.close when control reaches the exception.
    missingId: {
      id = R.id.auto_top_center;
      TextView autoTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (autoTopCenter == null) {
        break missingId;
      }

      id = R.id.auto_top_right_text;
      TextView autoTopRightText = ViewBindings.findChildViewById(rootView, id);
      if (autoTopRightText == null) {
        break missingId;
      }

      id = R.id.auto_top_right_two_text;
      TextView autoTopRightTwoText = ViewBindings.findChildViewById(rootView, id);
      if (autoTopRightTwoText == null) {
        break missingId;
      }

      // This id and those for btn_top_left and text_top_center come from the cn.dortemex.kf R class,
      // not the app's own. The layout must use those ids, or the lookup fails and bind() throws.
      id = cn.dortemex.kf.R.id.back_color;
      LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.basic_head_layout;
      LinearLayout basicHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicHeadLayout == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.btn_top_left;
      ImageView btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast runs only after the first seven lookups succeed. A root that is not a
      // LinearLayout but lacks one of those seven ids therefore reports the missing id instead of
      // a ClassCastException.
      LinearLayout head = (LinearLayout) rootView;

      id = R.id.home_car;
      ImageView homeCar = ViewBindings.findChildViewById(rootView, id);
      if (homeCar == null) {
        break missingId;
      }

      id = R.id.img_top_right_left;
      ImageView imgTopRightLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTopRightLeft == null) {
        break missingId;
      }

      id = R.id.img_top_right_right;
      ImageView imgTopRightRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTopRightRight == null) {
        break missingId;
      }

      id = R.id.layout_top_right;
      LinearLayout layoutTopRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopRight == null) {
        break missingId;
      }

      id = R.id.maintenance_huanche_img;
      ImageView maintenanceHuancheImg = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceHuancheImg == null) {
        break missingId;
      }

      id = R.id.maintenance_huanche_layout;
      LinearLayout maintenanceHuancheLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceHuancheLayout == null) {
        break missingId;
      }

      id = R.id.md_share;
      ImageView mdShare = ViewBindings.findChildViewById(rootView, id);
      if (mdShare == null) {
        break missingId;
      }

      id = R.id.order_info_header_more;
      FrameLayout orderInfoHeaderMore = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoHeaderMore == null) {
        break missingId;
      }

      id = R.id.scanning;
      RelativeLayout scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.text_top_center;
      TextView textTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopCenter == null) {
        break missingId;
      }

      id = R.id.text_top_right_center;
      TextView textTopRightCenter = ViewBindings.findChildViewById(rootView, id);
      if (textTopRightCenter == null) {
        break missingId;
      }

      id = R.id.weizhang_head;
      LinearLayout weizhangHead = ViewBindings.findChildViewById(rootView, id);
      if (weizhangHead == null) {
        break missingId;
      }

      id = R.id.weizhang_icon;
      ImageView weizhangIcon = ViewBindings.findChildViewById(rootView, id);
      if (weizhangIcon == null) {
        break missingId;
      }

      id = R.id.weizhang_text_top_center;
      TextView weizhangTextTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (weizhangTextTopCenter == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views. The root is cast again for the private
      // rootView field, so rootView and head receive the same object.
      return new PageHeadWhiteDefaultBinding((LinearLayout) rootView, autoTopCenter,
          autoTopRightText, autoTopRightTwoText, backColor, basicHeadLayout, btnTopLeft, close,
          head, homeCar, imgTopRightLeft, imgTopRightRight, layoutTopRight, maintenanceHuancheImg,
          maintenanceHuancheLayout, mdShare, orderInfoHeaderMore, scanning, share, shareLayout,
          textTopCenter, textTopRightCenter, weizhangHead, weizhangIcon, weizhangTextTopCenter);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // tells which view the layout must declare.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
