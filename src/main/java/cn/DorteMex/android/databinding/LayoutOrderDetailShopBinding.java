/*
 * Holds typed references to the thirty-five views with ids in the layout_order_detail_shop layout,
 * under a LinearLayout root. Either inflate overload builds the view tree and hands it to bind.
 * bind can also be called directly on a tree inflated elsewhere. It looks up each id in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. The fields are final and set once,
 * so a binding points at the same views for its whole life, and getRoot returns the outer view for
 * the caller to place on screen.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Instances come only from bind, because the constructor is private, so every field of a live
 * binding refers to a view that bind actually found.
 */
public final class LayoutOrderDetailShopBinding implements ViewBinding {

   /**
    * This is the exact view passed to bind, cast to LinearLayout. A root of any other type makes
    * bind throw ClassCastException after all the lookups have passed.
    */
   @NonNull
  private final LinearLayout rootView;

   @NonNull
  public final TextView btnReviceShop;

   @NonNull
  public final FrameLayout flytLogisticsShopCover;

   @NonNull
  public final LinearLayout llLogisticsAddressModification;

   @NonNull
  public final TextView logisticsNoticeShopMessage;

   @NonNull
  public final TextView logisticsShopAddress;

   @NonNull
  public final ImageView logisticsShopCover;

   @NonNull
  public final ImageView logisticsShopImageView;

   /**
    * Typed as TuhuRegularTextView, so the view with this id in the layout must be that class or a
    * subclass, not a plain TextView.
    */
   @NonNull
  public final TuhuRegularTextView logisticsShopIphone;

   @NonNull
  public final TextView logisticsShopMessage;

   @NonNull
  public final TextView logisticsShopName;

   @NonNull
  public final LinearLayout logisticsShopNavigation;

   @NonNull
  public final LinearLayout logisticsShopParent;

   @NonNull
  public final LinearLayout logisticsShopPhone;

   @NonNull
  public final ImageView logisticsShopStop;

   @NonNull
  public final TextView logisticsShopTitle;

   @NonNull
  public final TextView logisticsShopUserName;

   @NonNull
  public final RelativeLayout logisticsShopView;

   /**
    * The layout must use the androidx ConstraintLayout, or a subclass, for this id. A framework
    * layout of another type fails the assignment in bind.
    */
   @NonNull
  public final ConstraintLayout lytReceiveShop;

   @NonNull
  public final RelativeLayout lytShop;

   @NonNull
  public final TextView noticePreSaleShopMessage;

   @NonNull
  public final TextView noticeSelectShop;

   @NonNull
  public final TextView preSaleAddress;

   @NonNull
  public final RelativeLayout preSaleAddressParent;

   @NonNull
  public final TextView preSaleAddressTitle;

   @NonNull
  public final TextView preSaleAddressUserName;

   @NonNull
  public final RelativeLayout preSaleAddressUserParent;

   @NonNull
  public final TextView preSaleAddressUserTitle;

   @NonNull
  public final TextView preSaleInstallTime;

   @NonNull
  public final TextView preSaleInstallTimeTitle;

   @NonNull
  public final RelativeLayout preSaleInstallTimeTitleParent;

   @NonNull
  public final TextView preSaleProvince;

   @NonNull
  public final TextView preSaleProvinceTitle;

   @NonNull
  public final RelativeLayout preSaleProvinceTitleParent;

   @NonNull
  public final TextView txtContent;

   /**
    * Typed as TuhuBoldTextView, so the view found under this id must be that class or a subclass
    * for bind to succeed.
    */
   @NonNull
  public final TuhuBoldTextView txtTitle;

  /**
   * Only stores its arguments and checks nothing itself, so the non-null guarantee of the fields
   * rests on bind. Many parameters share a type, such as the TextViews and RelativeLayouts, so a
   * reordering in bind's call would still compile and wire fields to the wrong views.
   */
  private LayoutOrderDetailShopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReviceShop, @NonNull FrameLayout flytLogisticsShopCover,
      @NonNull LinearLayout llLogisticsAddressModification,
      @NonNull TextView logisticsNoticeShopMessage, @NonNull TextView logisticsShopAddress,
      @NonNull ImageView logisticsShopCover, @NonNull ImageView logisticsShopImageView,
      @NonNull TuhuRegularTextView logisticsShopIphone, @NonNull TextView logisticsShopMessage,
      @NonNull TextView logisticsShopName, @NonNull LinearLayout logisticsShopNavigation,
      @NonNull LinearLayout logisticsShopParent, @NonNull LinearLayout logisticsShopPhone,
      @NonNull ImageView logisticsShopStop, @NonNull TextView logisticsShopTitle,
      @NonNull TextView logisticsShopUserName, @NonNull RelativeLayout logisticsShopView,
      @NonNull ConstraintLayout lytReceiveShop, @NonNull RelativeLayout lytShop,
      @NonNull TextView noticePreSaleShopMessage, @NonNull TextView noticeSelectShop,
      @NonNull TextView preSaleAddress, @NonNull RelativeLayout preSaleAddressParent,
      @NonNull TextView preSaleAddressTitle, @NonNull TextView preSaleAddressUserName,
      @NonNull RelativeLayout preSaleAddressUserParent,
      @NonNull TextView preSaleAddressUserTitle, @NonNull TextView preSaleInstallTime,
      @NonNull TextView preSaleInstallTimeTitle,
      @NonNull RelativeLayout preSaleInstallTimeTitleParent, @NonNull TextView preSaleProvince,
      @NonNull TextView preSaleProvinceTitle,
      @NonNull RelativeLayout preSaleProvinceTitleParent, @NonNull TextView txtContent,
      @NonNull TuhuBoldTextView txtTitle) {
    this.rootView = rootView;
    this.btnReviceShop = btnReviceShop;
    this.flytLogisticsShopCover = flytLogisticsShopCover;
    this.llLogisticsAddressModification = llLogisticsAddressModification;
    this.logisticsNoticeShopMessage = logisticsNoticeShopMessage;
    this.logisticsShopAddress = logisticsShopAddress;
    this.logisticsShopCover = logisticsShopCover;
    this.logisticsShopImageView = logisticsShopImageView;
    this.logisticsShopIphone = logisticsShopIphone;
    this.logisticsShopMessage = logisticsShopMessage;
    this.logisticsShopName = logisticsShopName;
    this.logisticsShopNavigation = logisticsShopNavigation;
    this.logisticsShopParent = logisticsShopParent;
    this.logisticsShopPhone = logisticsShopPhone;
    this.logisticsShopStop = logisticsShopStop;
    this.logisticsShopTitle = logisticsShopTitle;
    this.logisticsShopUserName = logisticsShopUserName;
    this.logisticsShopView = logisticsShopView;
    this.lytReceiveShop = lytReceiveShop;
    this.lytShop = lytShop;
    this.noticePreSaleShopMessage = noticePreSaleShopMessage;
    this.noticeSelectShop = noticeSelectShop;
    this.preSaleAddress = preSaleAddress;
    this.preSaleAddressParent = preSaleAddressParent;
    this.preSaleAddressTitle = preSaleAddressTitle;
    this.preSaleAddressUserName = preSaleAddressUserName;
    this.preSaleAddressUserParent = preSaleAddressUserParent;
    this.preSaleAddressUserTitle = preSaleAddressUserTitle;
    this.preSaleInstallTime = preSaleInstallTime;
    this.preSaleInstallTimeTitle = preSaleInstallTimeTitle;
    this.preSaleInstallTimeTitleParent = preSaleInstallTimeTitleParent;
    this.preSaleProvince = preSaleProvince;
    this.preSaleProvinceTitle = preSaleProvinceTitle;
    this.preSaleProvinceTitleParent = preSaleProvinceTitleParent;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
   @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static LayoutOrderDetailShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static LayoutOrderDetailShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the parent is only used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_order_detail_shop, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing, the exception is thrown while the root
    // already sits inside parent.
    return bind(root);
  }

   @NonNull
  public static LayoutOrderDetailShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. The statements after the block depend on that.
    missingId: {
      id = R.id.btn_revice_shop;
      TextView btnReviceShop = rootView.findViewById(R.id.btn_revice_shop);
      if (btnReviceShop == null) {
        break missingId;
      }

      id = R.id.flyt_logistics_shop_cover;
      FrameLayout flytLogisticsShopCover = rootView.findViewById(R.id.flyt_logistics_shop_cover);
      if (flytLogisticsShopCover == null) {
        break missingId;
      }

      id = R.id.ll_logistics_address_modification;
      LinearLayout llLogisticsAddressModification = rootView.findViewById(R.id.ll_logistics_address_modification);
      if (llLogisticsAddressModification == null) {
        break missingId;
      }

      id = R.id.logistics_notice_shop_message;
      TextView logisticsNoticeShopMessage = rootView.findViewById(R.id.logistics_notice_shop_message);
      if (logisticsNoticeShopMessage == null) {
        break missingId;
      }

      id = R.id.logistics_shop_address;
      TextView logisticsShopAddress = rootView.findViewById(R.id.logistics_shop_address);
      if (logisticsShopAddress == null) {
        break missingId;
      }

      id = R.id.logistics_shop_cover;
      ImageView logisticsShopCover = rootView.findViewById(R.id.logistics_shop_cover);
      if (logisticsShopCover == null) {
        break missingId;
      }

      id = R.id.logistics_shop_imageView;
      ImageView logisticsShopImageView = rootView.findViewById(R.id.logistics_shop_imageView);
      if (logisticsShopImageView == null) {
        break missingId;
      }

      id = R.id.logistics_shop_iphone;
      // findViewById returns whatever view has this id, and assigning it to a TuhuRegularTextView
      // variable throws ClassCastException if the layout declares another type.
      TuhuRegularTextView logisticsShopIphone = rootView.findViewById(R.id.logistics_shop_iphone);
      if (logisticsShopIphone == null) {
        break missingId;
      }

      id = R.id.logistics_shop_message;
      TextView logisticsShopMessage = rootView.findViewById(R.id.logistics_shop_message);
      if (logisticsShopMessage == null) {
        break missingId;
      }

      id = R.id.logistics_shop_name;
      TextView logisticsShopName = rootView.findViewById(R.id.logistics_shop_name);
      if (logisticsShopName == null) {
        break missingId;
      }

      id = R.id.logistics_shop_navigation;
      LinearLayout logisticsShopNavigation = rootView.findViewById(R.id.logistics_shop_navigation);
      if (logisticsShopNavigation == null) {
        break missingId;
      }

      id = R.id.logistics_shop_parent;
      LinearLayout logisticsShopParent = rootView.findViewById(R.id.logistics_shop_parent);
      if (logisticsShopParent == null) {
        break missingId;
      }

      id = R.id.logistics_shop_phone;
      LinearLayout logisticsShopPhone = rootView.findViewById(R.id.logistics_shop_phone);
      if (logisticsShopPhone == null) {
        break missingId;
      }

      id = R.id.logistics_shop_stop;
      ImageView logisticsShopStop = rootView.findViewById(R.id.logistics_shop_stop);
      if (logisticsShopStop == null) {
        break missingId;
      }

      id = R.id.logistics_shop_title;
      TextView logisticsShopTitle = rootView.findViewById(R.id.logistics_shop_title);
      if (logisticsShopTitle == null) {
        break missingId;
      }

      id = R.id.logistics_shop_user_name;
      TextView logisticsShopUserName = rootView.findViewById(R.id.logistics_shop_user_name);
      if (logisticsShopUserName == null) {
        break missingId;
      }

      id = R.id.logistics_shop_view;
      RelativeLayout logisticsShopView = rootView.findViewById(R.id.logistics_shop_view);
      if (logisticsShopView == null) {
        break missingId;
      }

      id = R.id.lyt_receive_shop;
      // If the view at lyt_receive_shop is not a ConstraintLayout, this assignment throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout lytReceiveShop = rootView.findViewById(R.id.lyt_receive_shop);
      if (lytReceiveShop == null) {
        break missingId;
      }

      id = R.id.lyt_shop;
      RelativeLayout lytShop = rootView.findViewById(R.id.lyt_shop);
      if (lytShop == null) {
        break missingId;
      }

      id = R.id.notice_pre_sale_shop_message;
      TextView noticePreSaleShopMessage = rootView.findViewById(R.id.notice_pre_sale_shop_message);
      if (noticePreSaleShopMessage == null) {
        break missingId;
      }

      id = R.id.notice_select_shop;
      TextView noticeSelectShop = rootView.findViewById(R.id.notice_select_shop);
      if (noticeSelectShop == null) {
        break missingId;
      }

      id = R.id.preSale_address;
      TextView preSaleAddress = rootView.findViewById(R.id.preSale_address);
      if (preSaleAddress == null) {
        break missingId;
      }

      id = R.id.preSale_address_parent;
      RelativeLayout preSaleAddressParent = rootView.findViewById(R.id.preSale_address_parent);
      if (preSaleAddressParent == null) {
        break missingId;
      }

      id = R.id.preSale_address_title;
      TextView preSaleAddressTitle = rootView.findViewById(R.id.preSale_address_title);
      if (preSaleAddressTitle == null) {
        break missingId;
      }

      id = R.id.preSale_address_user_name;
      TextView preSaleAddressUserName = rootView.findViewById(R.id.preSale_address_user_name);
      if (preSaleAddressUserName == null) {
        break missingId;
      }

      id = R.id.preSale_address_user_parent;
      RelativeLayout preSaleAddressUserParent = rootView.findViewById(R.id.preSale_address_user_parent);
      if (preSaleAddressUserParent == null) {
        break missingId;
      }

      // The resource id has a double underscore, while the field is preSaleAddressUserTitle.
      // Renaming the view in the layout must keep this exact id spelling or the lookup fails.
      id = R.id.preSale_address__user_title;
      TextView preSaleAddressUserTitle = rootView.findViewById(R.id.preSale_address__user_title);
      if (preSaleAddressUserTitle == null) {
        break missingId;
      }

      id = R.id.preSale_install_time;
      TextView preSaleInstallTime = rootView.findViewById(R.id.preSale_install_time);
      if (preSaleInstallTime == null) {
        break missingId;
      }

      id = R.id.preSale_install_time_title;
      TextView preSaleInstallTimeTitle = rootView.findViewById(R.id.preSale_install_time_title);
      if (preSaleInstallTimeTitle == null) {
        break missingId;
      }

      id = R.id.preSale_install_time_title_parent;
      RelativeLayout preSaleInstallTimeTitleParent = rootView.findViewById(R.id.preSale_install_time_title_parent);
      if (preSaleInstallTimeTitleParent == null) {
        break missingId;
      }

      id = R.id.preSale_province;
      TextView preSaleProvince = rootView.findViewById(R.id.preSale_province);
      if (preSaleProvince == null) {
        break missingId;
      }

      id = R.id.preSale_province_title;
      TextView preSaleProvinceTitle = rootView.findViewById(R.id.preSale_province_title);
      if (preSaleProvinceTitle == null) {
        break missingId;
      }

      id = R.id.preSale_province_title_parent;
      RelativeLayout preSaleProvinceTitleParent = rootView.findViewById(R.id.preSale_province_title_parent);
      if (preSaleProvinceTitleParent == null) {
        break missingId;
      }

      // These two ids come from cn.dortemex.kf.R and not from the app's own R. The layout must
      // therefore contain views declared with that module's ids.
      id = cn.dortemex.kf.R.id.txt_content;
      TextView txtContent = rootView.findViewById(cn.dortemex.kf.R.id.txt_content);
      if (txtContent == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.txt_title;
      // As with txtContent, the view must carry this other module's id and be a TuhuBoldTextView
      // or subclass.
      TuhuBoldTextView txtTitle = rootView.findViewById(cn.dortemex.kf.R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups found a view. The LinearLayout cast happens
      // here, so a wrong root type surfaces as ClassCastException, not as a missing-id message.
      return new LayoutOrderDetailShopBinding((LinearLayout) rootView, btnReviceShop,
          flytLogisticsShopCover, llLogisticsAddressModification, logisticsNoticeShopMessage,
          logisticsShopAddress, logisticsShopCover, logisticsShopImageView, logisticsShopIphone,
          logisticsShopMessage, logisticsShopName, logisticsShopNavigation, logisticsShopParent,
          logisticsShopPhone, logisticsShopStop, logisticsShopTitle, logisticsShopUserName,
          logisticsShopView, lytReceiveShop, lytShop, noticePreSaleShopMessage, noticeSelectShop,
          preSaleAddress, preSaleAddressParent, preSaleAddressTitle, preSaleAddressUserName,
          preSaleAddressUserParent, preSaleAddressUserTitle, preSaleInstallTime,
          preSaleInstallTimeTitle, preSaleInstallTimeTitleParent, preSaleProvince,
          preSaleProvinceTitle, preSaleProvinceTitleParent, txtContent, txtTitle);
    }
    // Reached only through a break, because the block otherwise returns. getResourceName turns the
    // int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, so callers learn which id the
    // layout lacks at bind time rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
