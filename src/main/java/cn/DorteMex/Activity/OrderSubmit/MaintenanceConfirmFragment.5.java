package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.BeanCopyUtil;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.baseutility.bean.ApiResponse;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import api.AddressUpdateApi;

import callback.ConfirmCallback;
import callback.LocationListener;

import contract.OrderConfirmContract;

import listener.ConfirmListener;

@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements
        OrderConfirmContract.View2, ConfirmListener, View.OnClickListener,
        OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener {
  private View contentView;// 最外层View
  @BindView(2131366639)
  /*
   * 门店安装地址
   * */ public TextView tv_order_confirm_merge_delivery_address;
  @BindView(2131366612)
  /*
   * 积分的开关按钮
   * */ public SwitchCompat order_confirm_integral_checkbox;
  private String orderType;// 订单类型
  private LoadingHelper loadingDialog;// 进度条弹窗
  private ConfirmProductData confirmProductData;//确认页数据；

  @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_optional_recyclerView)
  public RecyclerView optionalRecyclerView;//可选服务与套餐内服务recyclerView

  @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_optional_parent)
  public LinearLayout order_confirm_merge_product_optional_parent;//可选服务与套餐内服务外层布局

  @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_total_title)
  public TextView order_confirm_bottom_total_title;

  @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_order_buy)
  public TextView bt_ok;//提交订单按钮

  @BindView(2131366709)
  public LinearLayout ll_order_confirm_merge_user_area_integral_parent;//积分布局
  private List<TrieServiceDataList> serviceDataList;// 可选服务与套餐内服务数据列表

  @BindView(cn.DorteMex.android.R.id.order_confirm_merge_user_area_coupon_icon)
  public IconFontTextView order_confirm_merge_user_area_coupon_icon;//优惠券左侧icon；
  private String noticeMessage;// 服务门店信息文字提示
  private Shop shop;//门店信息
  private Address address;//地址 收货人信息
  @BindView(2131366706)
  public IconFontTextView order_confirm_merge_user_area_integral_content_icon;//积分左侧icon
  private int shopId;// 门店id
  private String activityName;// 门店id（字符串）
  private String arrivalText;// 门店距离
  private int shopStatus;// 服务门店状态
  private boolean isInstall;// 判断安装方式，true为到店安装，false为快递安装

  @BindView(2131366705)
  public TextView tv_order_confirm_merge_user_area_integral_content;//积分左侧content 列表的content

  @BindView(2131366703)
  public TextView tv_order_confirm_merge_user_area_coupon_prices;//优惠券的价格
  @BindView(2131366700)
  public TextView tv_order_confirm_merge_user_area_coupon_name;//优惠券左侧content 列表的content

  @BindView(2131366708)
  public TextView tv_order_confirm_merge_user_area_integral_name;//积分左侧标题 列表标题name

  private OrderConfirmUI orderConfirmUI;
  private DeductionAmountData deductionAmountData;// 积分抵扣数据
  private double orderPrice;// 订单价格
  private RegionByAddressData regionData;// 地址对应的区域数据
  private boolean isCouponChecked;// 优惠券是否勾选
  private String activityId;
  private boolean useDiscount;// 是否使用积分抵扣
  private List<GoodsInfo> goodsList;// 商品列表
  private String carId;
  private String shopType;
  private double addOnInstallAmount;// 优惠券的折扣金额
  private boolean isDataLoaded;// 门店是否暂停营业
  private CreateOrderRequest orderRequest;// 创建订单的请求
  private String couponId;//优惠券选中的id
  private CouponBean coupon;//优惠券的bean类
  private int abConfirmMode = 1;
  private int integralDefaultMode = -1;// -1 使用后台默认值，0 使用积分
  private boolean allowNoDiscount = true;
  private int payMethod = 4;// 支付方式，4 在线支付，5 到店支付
  private double couponAmount = 0.0;//优惠券的抵扣金额


  /*
   * 重新请求订单相关数据
   * */
  private void requestOrderInfo() {

    updateOrderSummary();
    createOrderForPrice(this.orderPrice);
    orderRequest = buildCreateOrderRequest();

    // The same request object is reused for all three loads; its type and productType fields are
    // set between the calls, so each later call is sent the fields changed before it.
    mPresenter.loadOrderInfo((BaseRxActivity) mContext, orderRequest);
    sendDelayedMessage(6, 200);

    orderRequest.type = "1";
    loadingDialog.show();
    mPresenter.loadDeduction((BaseRxActivity) mContext, orderRequest);
    sendDelayedMessage(3, 200);


    orderRequest.productType = 3;//创建订单请求的类型
    loadingDialog.show();
    mPresenter.loadOrderProducts((BaseRxActivity) mContext, orderRequest);

  }


  /*
   * 更新地址的请求
   * */
  private void saveAddressToServer() {
    // Only express delivery addresses are written back. Store installation skips the update.
    if (!isInstall) {
      if (address != null && regionData != null) {
        Address param = null;
        // Edits go to a copy, so this.address changes only after the server confirms.
        try {
          //复制一份地址，避免对param的修改影响this.address
          param = (Address) BeanCopyUtil.copy(this.address);
        } catch (IllegalAccessException | java.lang.InstantiationException | InvocationTargetException | NoSuchMethodException e) {
          e.printStackTrace();
        }
        // If the copy fails, no request is sent.
        if (param == null) return;
        param.setStreet(regionData.getTown());
        param.setStreetId(regionData.getRegionId());
        AddressUpdateApi addressUpdateApi = new AddressUpdateApi(mContext);
        addressUpdateApi.updateAddress(param, new ApiCallback() {
          @Override
          public void onSuccess(ApiResponse data) {
            if (data == null) {
              return;
            }
            // The server message is shown whether or not the update succeeded.
            if (data.has("Message")) {
              String msg = data.getString("Message");
              if (!StringUtils.isEmpty(msg)) {
                NotifyMsgHelper.show(mContext, msg);
              }
            }
            if (data.isSuccessful()) {
              // Local state changes only when the call succeeds and State is 1. The street is then
              // applied to the view, the deduction is cleared, the optional selection is reset,
              // and the data is refreshed.
              if (StringUtils.toInt(data.getString("State")) == 1) {
                getAddress(MaintenanceConfirmFragment.this).setStreet(getRegionData(MaintenanceConfirmFragment.this).getTown());
                getAddress(MaintenanceConfirmFragment.this).setStreetId(getRegionData(MaintenanceConfirmFragment.this).getRegionId());
                applyAddressToView(MaintenanceConfirmFragment.this, getAddress(MaintenanceConfirmFragment.this));
                applyDeductionAmount(MaintenanceConfirmFragment.this, null);
                resetOptionalSelection(MaintenanceConfirmFragment.this);
                sendDelayedMessage(3, 200);
                refreshOptionalsAndAddress(MaintenanceConfirmFragment.this);
              }
            }
          }

          @Override
          public void onFailure() {
            // The callback can arrive after the fragment is detached, so it shows nothing in that
            // case.
            if (mContext == null || !isAdded()) return;
            NotifyMsgHelper.show(mContext, "网络异常，请稍后重试！");
          }

        });

      }
    }
  }


  //开通地址
  private void openAddressEditor() {
    // The address editor is available only for express delivery and only when an address exists.
    if (isInstall)
      return;
    if (address != null) {
      Intent intent = new Intent(mContext,
              AddTheAddressActivity.class);
      intent.putExtra("address", address);
      intent.putExtra("orderType", orderType);
      intent.putExtra("addressType", "more");
      intent.putExtra("isFromOrder", true);
      intent.putExtra("OrderConfirmUI", "OrderConfirmUI");
      intent.putExtra("AddressID",StringUtils.nullToEmpty(address.getAddressID()));
      intent.putExtra("Provice",StringUtils.nullToEmpty(address.getProvince()));
      intent.putExtra("City",StringUtils.nullToEmpty(address.getCity()));
      intent.putExtra("District",StringUtils.nullToEmpty(address.getDistrict()));
      intent.putExtra("Street",StringUtils.nullToEmpty(address.getStreet()));
      intent.putExtra("TitleType",2);
      // The result for request code 111 is returned to this fragment.
      startActivityForResult(intent, 111);
      ((Activity) mContext).overridePendingTransition(
              BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

  }

  //处理商品回调
  private void handleProductResult(Intent data) {
    // A missing product extra is ignored. The count string is converted to an int before the
    // update.
    NewProduct newProduct = (NewProduct) data.getSerializableExtra("product");
    if (newProduct != null) {
      updateProduct(newProduct.getPid(), StringUtils.toInt(newProduct.getCount()));
    }
  }


  //初始化布局
  private void initView() {
    refreshDeliveryInfo();
    bindListeners();
  }

  // 应用选中的优惠券
  private void applyCoupon(@Nullable CouponBean amount, String couponTitle) {
    if (amount != null) {
      coupon = amount;
      couponId = StringUtils.nullToEmpty(coupon.getProofId());
      tv_order_confirm_merge_user_area_coupon_name.setText(coupon.getPromtionName());
      isCouponChecked = coupon.ismCouponCheckbox();
      // A checked coupon counts its summed discount, an unchecked one only its own discount.
      // addOnInstallAmount always keeps the plain discount, whichever is shown.
      couponAmount = isCouponChecked ? coupon.getSumDiscount() : coupon.getDiscount().doubleValue();
      addOnInstallAmount = coupon.getDiscount();
      int promotionType = StringUtils.toInt(coupon.getPromotionType());
      // A type 2 promotion that reports zero falls back to a small fixed amount for coupon types 3
      // and 15, so the price line below still appears. For example, type 3 shows "- ¥0.05". Other
      // types stay at zero and the line is hidden.
      if (promotionType == 2 && couponAmount == 0) {
        switch (coupon.getType()) {
          case 3:
            couponAmount = 0.05;
            break;
          case 15:
            couponAmount = 0.01;
            break;
          default:
        }
      } else if (promotionType == 3) {
        couponAmount = coupon.getDiscountAmount();
      }
    } else {
      couponAmount = 0.00;
      addOnInstallAmount = 0.00;
      coupon = null;
      couponId = "";
      isCouponChecked = false;
      tv_order_confirm_merge_user_area_coupon_name.setText(couponTitle);
    }
    // Always two decimals. For example, 12.5 becomes "- ¥12.50".
    String price = "- \u00a5" + String.format("%.2f", couponAmount);
    tv_order_confirm_merge_user_area_coupon_prices.setText(price);
    tv_order_confirm_merge_user_area_coupon_prices.setVisibility(couponAmount > 0.00 ? View.VISIBLE : View.GONE);
    tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
    order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);

    updateOrderSummary();
    loadingDialog.dismiss();
    // This is cleared before the price request, so any coupon choice, including none, ends the
    // allowance for ordering without a discount.
    allowNoDiscount = false;
    createOrderForPrice(orderPrice);
  }

  //绑定确认页数据
  private void bindConfirmData(ConfirmProductData data, boolean isRefresh) {
    // A null input is replaced by an empty ConfirmProductData, so later reads are not made on
    // null. The shop fields that follow are read from its shop.
    confirmProductData = data;
    if (goodsList == null) {
      goodsList = new ArrayList<>(0);
    }
    if (confirmProductData == null) {
      confirmProductData = new ConfirmProductData();
    }
    shop = confirmProductData.getShop();
    address = confirmProductData.getAddress();
    noticeMessage = confirmProductData.getShopTip();
    shopStatus = shop.getStatus();
    shopId = StringUtils.toInt(shop.getShopId());
    activityName = StringUtils.nullToEmpty(shop.getShopId());
    arrivalText = StringUtils.nullToEmpty(shop.getDistance());

    // A refresh goes straight on to submit the order.
    if (isRefresh) {
      submitOrder();
    }
  }

  //刷新积分布局中的image/text与 初始化状态
  private void refreshIntegralView() {
    if (deductionAmountData == null) return;

    boolean integralValidity = deductionAmountData.isIntegralValidity();
    String integralTitle = StringUtils.nullToEmpty(deductionAmountData.getTitle());
    if (!StringUtils.isEmpty(integralTitle)) {
      tv_order_confirm_merge_user_area_integral_name.setText(integralTitle);
    }else{
      String integral = StringUtils.nullToEmpty(deductionAmountData.getIntegral());
      if(!StringUtils.isEmpty(integral)){
        tv_order_confirm_merge_user_area_integral_name.setText("积分：" + integral);
      }
    }
    double availMinIntegral = StringUtils.toDouble(deductionAmountData.getAvailMinIntegral());
    // The hint is built every time but shown only when the minimum is positive.
    String statusText = "(满" + StringUtils.formatNumber(availMinIntegral + "") + "可用于抵扣)";
    if (availMinIntegral > 0) {
      tv_order_confirm_merge_user_area_integral_content.setText(statusText);
      tv_order_confirm_merge_user_area_integral_content.setVisibility(View.VISIBLE);
    } else {
      tv_order_confirm_merge_user_area_integral_content.setVisibility(View.GONE);
    }

    order_confirm_merge_user_area_integral_content_icon.setTextColor(integralValidity ? getResources().getColor(cn.dortemex.kf.R.color.head_colors) : getResources().getColor(cn.dortemex.kf.R.color.gray_99));

    // Mode 2 from the AB config hides the whole integral row. Every other mode shows it.
    ll_order_confirm_merge_user_area_integral_parent.setVisibility(abConfirmMode == 2 ? View.GONE : View.VISIBLE);

    //是否使用积分
    useDiscount = integralDefaultMode == -1
            ? deductionAmountData.isDefaultUse()
            : integralDefaultMode == 0;
    // 积分不足时不能使用积分抵扣。
    if (order_confirm_integral_checkbox != null) {
      if (StringUtils.toDouble(deductionAmountData.getIntegral()) <= 0 || StringUtils.toDouble(deductionAmountData.getIntegral()) <= availMinIntegral) {
        useDiscount = false;
        order_confirm_integral_checkbox.setChecked(false);
      } else {
        order_confirm_integral_checkbox.setChecked(useDiscount);
      }
    }
    sendDelayedMessage(5, 100);
    AnalyticsUtil.trackEvent("order_jifen", null, null);

  }

  //给礼物拼字符串
  private StringBuilder appendGiftIds(StringBuilder stringBuilder, List<NewOrderProductGifts> gifts) {
    if (gifts != null && !gifts.isEmpty()) {
      for (int i = 0, size = gifts.size(); i < size; ++i) {
        NewOrderProductGifts newOrderProductGifts = gifts.get(i);
        if (newOrderProductGifts != null && !StringUtils.isEmpty(newOrderProductGifts.getProductId())) {
          // Each non-empty id is followed by ";". For example, gifts A and B give "A;B;". Null or
          // empty gifts add nothing.
          stringBuilder.append(newOrderProductGifts.getProductId() + ";");
        }
      }
    }
    return stringBuilder;
  }

  //设置按钮状态
  private void setSubmitButtonState(boolean enable, Drawable enabledDrawable, Drawable disabledDrawable) {
    bt_ok.setEnabled(enable);
    bt_ok.setBackground(enable ? enabledDrawable : disabledDrawable);
  }

  //渐显动画
  private void fadeInView(View view) {
    // Nothing happens for a null view, a view already fully shown, or a detached fragment, so a
    // visible view does not flash back to transparent.
    if (view == null || view.getAlpha() == 1.0f || !isAdded())
      return;
    try {
      view.setAlpha(0.0f);
      view.animate().alpha(1.0f)
              .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
              .setListener(null);
    } catch (Exception e) {
      DTReportAPI.reportException(e, null);
      e.printStackTrace();
    }
  }

  //刷新可选服务与套餐内服务
  private void refreshOptionalProducts() {
    // The "保养无忧" entries are always expanded when there are one or two services. With three or
    // more, only the checked ones stay expanded. An empty or null list hides the whole section
    // instead.
    if (serviceDataList != null && !serviceDataList.isEmpty()) {
      int size = serviceDataList.size();
      if (size == 1) {
        for (int j = 0; j < size; j++) {
          if (serviceDataList.get(j).getOrderType().contains("保养无忧")) {
            serviceDataList.get(j).setIsSpread(1);
          }
        }
      }
      if (size <= 2) {
        for (int i = 0; i < size; i++) {
          if (serviceDataList.get(i).getOrderType().contains("保养无忧")) {
            serviceDataList.get(i).setIsSpread(1);
          }
        }
      }
      if (size >= 3) {
        for (int j = 0; j < size; j++) {
          if (serviceDataList.get(j).getOrderType().contains("保养无忧")) {
            if (!serviceDataList.get(j).isCheck()) {
              serviceDataList.get(j).setIsSpread(0);
            }else{
              serviceDataList.get(j).setIsSpread(1);
            }
          }
        }
      }
    } else {
      optionalRecyclerView.setVisibility(View.GONE);
      order_confirm_merge_product_optional_parent.setVisibility(View.GONE);
    }
  }

  //提交订单按钮的 相关验证判断
  private boolean validateOrderForm() {
    // Consignee and phone are required before the mobile format check runs.
    if (address == null || StringUtils.isEmpty(address.getConsignees())
            || StringUtils.isEmpty(address.getCellphone())) {
      showTipDialog("请填写收货人信息");
      return false;
    }
    if (!PhoneValidator.isMobile(address.getCellphone())) {
      showTipDialog("请输入正确的11位手机号码");
      return false;
    }
    // This local string is the text shown for the delivery address and hides the address field
    // from here on.
    String address = tv_order_confirm_merge_delivery_address.getText().toString();
    if (isInstall) {
      if (StringUtils.isEmpty(address)) {
        showTipDialog("请选择安装门店");
        return false;
      } else {
        // Status 3 blocks submitting to this store, as does the paused flag.
        if (shop != null && shopStatus == 3) {
          showTipDialog("此门店订单已满，请选择其它门店");
          return false;
        }
        if (isDataLoaded) {
          showTipDialog("该门店暂停营业，请选择其他门店");
          return false;
        }
      }
    } else {
      if (StringUtils.isEmpty(address)) {
        showTipDialog("您的地址信息不完善");
        return false;
      }
    }
    // The button is disabled only after every check passes. A failed check leaves it unchanged.
    setSubmitButtonState(false, getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle), getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle));
    return true;
  }

  //初始化支付方式与积分开关
  private void bindListeners() {
    setViewsVisible(false, order_confirm_bottom_total_title);

    // 获取支付方式
    if (confirmProductData != null && !StringUtils.isEmpty(confirmProductData.getPayType())) {
      String payType = confirmProductData.getPayType();
      if (payType.equals("在线支付")) {
        payMethod = 4;
      } else if (payType.equals("到店支付")) {
        payMethod = 5;
      }
    }
    // 获取AB确认配置
    if (orderConfirmUI!=null) {
      abConfirmMode = orderConfirmUI.getIntegerABConfirm();
    }
    MaintenanceConfirmFragment fragment = this;
    order_confirm_integral_checkbox.setOnClickListener(view -> fragment.onIntegralCheckClick(view));
    updateConfigViews();
  }

  //更新收货地址
  private void applyAddress(@Nullable Address data) {
    // Does nothing for a null address or a detached fragment. Otherwise confirmProductData must be
    // set, since the address is copied into it to keep both in step.
    if (mContext == null || !isAdded() || data == null) return;
    address = data;
    confirmProductData.setAddress(address);
  }

}
