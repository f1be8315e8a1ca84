package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.OrderActionListener;
import listener.OrderConfirmCallback;

import cn.DorteMex.Activity.Adapter.TireHeadViewAdapter;
import cn.DorteMex.Activity.OrderSubmit.adapter.SmallOrderPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.view.GoodsLayoutView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

import app.order.contract.ProductContract;

import app.ordersubmit.callback.OrderSubmitCommonView;

public class TireOrderFragment extends BaseOrderFragment<ProductContract.Presenter> implements ProductContract.Model,
    OrderSubmitCommonView, View.OnClickListener, SlideSwitch.SlideSwitchListener, TireHeadViewAdapter.OnTireItemClickListener, SmallOrderPayAdapter.PayAdapterListener,
        OrderConfirmCallback, OrderActionListener {

    private TextView tv_goods_item;
    private double mConPonPrice = 0, mTotalAmount;
    private String mConponPkID;
    private boolean mDiscountCheckbox;
    private int mSelectPackages;
    private View view;
    private TextView tv_conpon_name;
    private List<GoodsInfo> goodsInfo;
    private CouponBean couponBean;

    private int totalItem;

    private int availableCount;

    private OrderInfoInvoiceData invoice;

    private TuhuRegularTextView tv_integral_text, tv_availIntegral_content;
    private SlideSwitch checkbox_select;
    private IconFontTextView order_integral_ico;
    private int shopStatus;
    private int shopId;
    private String defaultShopId, defaultShopDistance;
    private ImageView img_conpon_ico;
    private TextView coupon_prices;
    private DeductionAmountData amountData;
    private LinearLayout layout_integral_wrap;
    private boolean isDefaultUse;
    private LinearLayout layout_goodsView;
    private LinearLayout layout_goodsitem_warp;
    private boolean isCreated;
    private Address address;
    private Shop shop;
    private FirmOrderDataForCarProduct firmOrderDataForCarProduct;
    private TuhuBoldTextView bt_ok;
    private OrderConfirmUI confirmUI;
    private LoadTimeObserver mLoadTimeObserver;
    /*
    * 轮胎列表头部
    * */
    private RecyclerView mRecyclerView;
    private TireHeadViewAdapter mHeadAdapter;
    private boolean mHeadIsSupport = false;
    private double mSiLunPrice = 0.0;
    private boolean mHeadPressureBoolean = false;
    private double mHeadPressurePrice = 0.0;
    private boolean mHeadValveStemBoolean = false;
    private double mHeadValveStemPrice = 0.0;
    private boolean mHeadMaintenanceBoolean = false;
    private double mHeadPressureByPrice = 0 ;
    private double mHeadRecyclerValveCmpPrice = 0;
    private boolean mHeadRecyclerValveCmpBoolean = false;
    //轮胎首页小套餐信息
    private List<NewOrderMainPackages> newOrderMainPackages;

    private int groupABIndex = 1;

    private int clickDefaultUse = -1;

    private TextView tv_invoice_text;

    private ConfirmProductData productData;

    private TrieForTireOrderData forTireOrderData;
    private List<TrieServiceDataList> mHeadTrieList;
    private LinearLayout super_parent;



    private void onLinearLayoutGoodsView() {
        List<String> imageUrlList = new ArrayList<>(0);
        int number = 0 ;
        int serviceCount  = 0 ;
        int mGiftAmount = 0 ;
        int itemPackageCount = 0 ;
        /*
         * 首次只统计商品，之后再加上小保养套餐、服务和赠品
         */
        if ( isCreated ) {
            if ( goodsInfo != null && !goodsInfo.isEmpty () ) {
                int size = goodsInfo.size () ;
                for (int i = 0; i < size ; i++) {
                   imageUrlList.add ( goodsInfo.get ( i ).getProduteImg () ) ;
                    number = number + TextUtil.parseIntegerSafe ( goodsInfo.get ( i ).getOrderNum () )   ;
                }
            }

            if ( newOrderMainPackages != null && !newOrderMainPackages.isEmpty () && mHeadMaintenanceBoolean ){
                itemPackageCount = 1 ;
                // mSelectPackages must be a valid index into newOrderMainPackages. The package
                // counts as one item whatever its contents.
                imageUrlList.add ( newOrderMainPackages.get ( mSelectPackages ).getImage () ) ;
            }

            if ( forTireOrderData != null ) {
                HeadRecyclerTirePressure tirePressure = forTireOrderData.getTirePressure ();
                if ( tirePressure != null && mHeadPressureBoolean ) {
                    number = number + tirePressure.getCount () ;
                    imageUrlList.add ( tirePressure.getImageUrl () ) ;
                    if ( tirePressure.getService () != null ){
                        serviceCount = serviceCount + tirePressure.getService ().getCount ();
                        imageUrlList.add ( tirePressure.getService ().getImageUrls () ) ;
                    }
                }
                HeadRecyclerValveStem valveStem = forTireOrderData.getValveStem () ;
                if ( valveStem != null && mHeadValveStemBoolean ) {
                    number = number + valveStem .getCount () ;
                    imageUrlList.add (  valveStem.getImageUrl () ) ;
                }
                SiLunProduct siLunProduct = forTireOrderData.getSiLunProduct () ;
                if ( siLunProduct != null && mHeadIsSupport ) {
                    serviceCount = serviceCount + siLunProduct.getCount () ;
                    imageUrlList.add ( siLunProduct.getImageUrl () ) ;
                }

                HeadRecyclerValveCmp cleanMaintenanceProduct = forTireOrderData.getCleanMaintenanceProduct () ;
                if ( cleanMaintenanceProduct != null && mHeadRecyclerValveCmpBoolean ) {
                    serviceCount = serviceCount + cleanMaintenanceProduct .getCount () ;
                    imageUrlList.add ( cleanMaintenanceProduct.getImageUrl () ) ;
                }
            }

            if ( firmOrderDataForCarProduct != null ){
                List<TrieServices> trieServices = firmOrderDataForCarProduct.getTrieServices ();

                if ( trieServices != null && !trieServices.isEmpty () ) {
                    int size = trieServices.size () ;
                    for (int i = 0; i < size ; i++) {
                        if ( !trieServices.get ( i ).isNeedFilter () && !TextUtil.isBlankText ( trieServices.get ( i ).getProductNumber () ) ){
                            imageUrlList.add ( trieServices.get ( i ).getProductImage () ) ;
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // product number. Only blank values are screened out before it.
                            serviceCount =  Integer.parseInt ( trieServices.get ( i ).getProductNumber ()) + serviceCount ;
                        }
                    }

                }

                List<Gifts> gifts = firmOrderDataForCarProduct.getGifts () ;
                if ( gifts != null && !gifts.isEmpty () ) {
                    int size = gifts.size () ;
                    for (int i = 0; i <size ; i++) {
                        // A gift whose product ID contains this code is left out while the
                        // valve-stem head service is selected, so it is not counted or shown a
                        // second time.
                        if ( gifts.get ( i ).getProductID ().contains ( "LF-SL-QMZ" ) && mHeadValveStemBoolean ) {
                        } else if ( !TextUtil.isBlankText ( gifts.get ( i ).getProductNumber () ) ) {
                            // Integer.parseInt throws NumberFormatException on a non-numeric gift
                            // count; only blank values are screened out.
                            mGiftAmount = Integer.parseInt ( gifts.get ( i ).getProductNumber () ) + mGiftAmount ;
                            imageUrlList.add ( gifts.get ( i ).getProductImage () ) ;
                        }
                     }
                }
            }
        } else {
            if ( goodsInfo != null && !goodsInfo.isEmpty () ) {
                int size = goodsInfo.size () ;
                for (int i = 0; i < size ; i++) {
                    imageUrlList.add ( goodsInfo.get ( i ).getProduteImg () ) ;
                    number = number + TextUtil.parseIntegerSafe ( goodsInfo.get ( i ).getOrderNum () )   ;
                }
                // isCreated is set only when goodsInfo has entries. While goodsInfo stays empty,
                // every call takes this branch, and services and gifts are never counted.
                isCreated = true ;
            }
        }

        // Example: on a 1080 px wide screen at density 3.0, (1080 - 90) / 180 - 1 = 4, so four
        // thumbnails fit before the ellipsis tile. The one slot is kept back for that ellipsis
        // tile.
        int lineCount = ( DisplayUtil.getScreenWidth ( mContext ) - DisplayUtil.dpToPx ( mContext , 30.0F ) ) / (DisplayUtil.dpToPx ( mContext , 60.0F ) ) - 1 ;
        int length = imageUrlList.size() ;

        if ( length > 0 ) {
            // Old thumbnails are cleared only when there is something new to show. When the list
            // is empty, the wrapper is hidden below instead.
            layout_goodsView.removeAllViews () ;
            for (int i = 0; i < length ; i++) {
                // Once the limit is reached, a single ellipsis tile is added in place of every
                // remaining image, and the loop stops.
                if ( i >= lineCount ) {
                    setGoodsLayoutView ( imageUrlList.get ( i ) , true ) ;
                    break;
                }else {
                    if (!TextUtil.isBlankText ( imageUrlList.get ( i ))){
                        setGoodsLayoutView ( imageUrlList.get ( i) , false ) ;
                    } else {
                        // A blank image URL draws nothing, so the visible limit moves one further
                        // right. Otherwise the blank entry would use up a slot and the ellipsis
                        // would appear too early.
                        lineCount++;
                    }
                }
            }

           // Example: 4 goods, 2 services and 1 gift give "共4件商品、2项服务、1件赠品". A part whose count is
           // zero is left out.
           String text = "共" + number + "件商品" +
                    ( (serviceCount > 0 )? ("、" + serviceCount + "项服务"): ""  ) +
                    ( (mGiftAmount > 0 ) ? ("、" + mGiftAmount +"件赠品") : "" ) +
                    (itemPackageCount > 0 ? ("、" + itemPackageCount + "件小保养套餐" ): "" ) ;
            tv_goods_item.setText ( text );
        }


        layout_goodsitem_warp.setVisibility ( length > 0 ? View.VISIBLE : View.GONE);

    }

    private void setGoodsLayoutView(String netImageUrl , boolean  ItemTagVisibility ){
        // A thumbnail is added only when confirmUI reports isContextFinishing as true for the host
        // activity. mContext must be an Activity, or this cast throws ClassCastException.
        if (confirmUI == null || !confirmUI.isContextFinishing ( (Activity) mContext )) return;
        GoodsLayoutView mGoodsLayoutView = new GoodsLayoutView ( mContext) ;
        if (ItemTagVisibility) mGoodsLayoutView.setImageView ( cn.DorteMex.android.R.drawable.shenglue ) ;
        else  mGoodsLayoutView.setLinearImageUrl ( netImageUrl ) ;
        layout_goodsView.addView (mGoodsLayoutView ) ;
    }

    /**
     * A null data argument is replaced by an empty ConfirmProductData, so the shop and address
     * reads after it never dereference null.
     */
    private void setConfirmProductData(@Nullable ConfirmProductData data , boolean isRequest) {
        productData = data ;

        if ( goodsInfo == null ) {
            goodsInfo = new ArrayList<>(0);
        }

        if ( productData == null ) {
            productData = new ConfirmProductData();
        }

        shop = productData . getShop () ;  address = productData . getAddress () ;

        if ( shop != null ) {
            shopStatus = shop.getStatus();
            // shopId keeps the numeric form of the ID, while defaultShopId keeps the raw string,
            // with null turned into "".
            shopId = TextUtil.parseIntegerSafe(shop.getShopId());
            defaultShopId = TextUtil.nullToEmpty(shop.getShopId());
            defaultShopDistance = TextUtil.nullToEmpty(shop.getDistance());
        }

        // The optional tire services are fetched only when the caller asks for them.
        if (isRequest) getGetOptionalsForTireOrderProduct();
    }


    private void setResultCodeAddress(int selectedType, Intent data) {
        switch (selectedType) {
            // Result type 110 carries a shop choice. Every other type is handled as an address
            // result.
            case 110:
                setResultCodeShop(data);
                break;
            default:
                setResultCodeOk(data,true);
                break;
        }
    }

    private void setConPonView(@Nullable CouponBean couponBean, String defaultTitle) {
        if (couponBean != null) {
            this.couponBean = couponBean;
            mConponPkID = TextUtil.nullToEmpty(couponBean.getProofId());
            tv_conpon_name.setText(couponBean.getPromtionName());
            mDiscountCheckbox = couponBean.ismCouponCheckbox();
            // With the discount checkbox on, the summed discount is used. Otherwise getDiscount()
            // is used, and it must not be null.
            mConPonPrice = mDiscountCheckbox ? couponBean.getSumDiscount() : couponBean.getDiscount().doubleValue();
            int type = TextUtil.parseIntegerSafe(couponBean.getPromotionType());
            // A type-2 coupon that reports a zero price is given a small placeholder amount by its
            // coupon type, so the price row below still appears. Coupon types other than 3 and 15
            // stay at zero.
            if (type == 2 && mConPonPrice == 0) {
                switch (couponBean.getType()) {
                    case 3:
                        mConPonPrice = 0.05;
                        break;
                    case 15:
                        mConPonPrice = 0.01;
                        break;
                }
            } else if(type == 3){//类型是3时，从DiscountAmount中得到优惠券的价格
                mConPonPrice = couponBean.getDiscountAmount();

            }

        } else {
            mConponPkID = "";
            mConPonPrice = 0;
            tv_conpon_name.setText(defaultTitle);
            this.couponBean = null;
            mDiscountCheckbox = false;
        }
        // A coupon price of zero or less hides the price label. The coupon name and icon are
        // always shown.
        if (mConPonPrice > 0) {
            coupon_prices.setVisibility(View.VISIBLE);
            coupon_prices.setText("- ¥" + TextUtil.formatNumberPlain(mConPonPrice));
        } else {
            coupon_prices.setVisibility(View.GONE);
        }
        tv_conpon_name.setVisibility(View.VISIBLE);
        img_conpon_ico.setVisibility(View.VISIBLE);
        img_conpon_ico.setBackgroundResource(R.drawable.go);

        initCostView();

        // The load timer starts just before the deduction request, so it measures that request.
        mLoadTimeObserver.markStart();

        // Every coupon change asks for the deduction amount again against the current total.
        getDeductionAmount(mTotalAmount);
    }

    private void setFirmOrderIntegral() {
        // amountData must be non-null before this is called.
        boolean isIntegralValidity = amountData.isIntegralValidity();
        checkbox_select.setVisibility(isIntegralValidity ? View.VISIBLE : View.GONE);
        String integral = TextUtil.nullToEmpty(amountData.getTitle());

        if (!TextUtil.isBlankText(integral)) {
            tv_integral_text.setText(integral);
        } else {
            // When there is no title, the available integral count is used instead. If both are
            // blank, the previous text stays.
            integral = TextUtil.nullToEmpty(amountData.getIntegral()) ;
            if (!TextUtil.isBlankText(integral)) {
                tv_integral_text.setText("当前可用"+integral+"积分");
            }
        }

        double groupAndTitleFenRule = TextUtil.parseDoubleSafe(amountData.getAvailMinIntegral());
        if (groupAndTitleFenRule > 0) {
            tv_availIntegral_content.setText("满"+groupAndTitleFenRule+"积分可用于下单抵扣");
            tv_availIntegral_content.setVisibility(View.VISIBLE);
        }else {
            tv_availIntegral_content.setVisibility(View.GONE);
        }
        order_integral_ico.setTextColor(getResources().getColor(isIntegralValidity ? R.color.head_colors : R.color.gray_99));
        // The whole integral section is hidden when the test group index is 2.
        layout_integral_wrap.setVisibility(groupABIndex == 2 ? View.GONE  : View.VISIBLE);

        // clickDefaultUse is -1 until the user acts. Until then, the server default is used;
        // afterwards, 0 means "use integral".
        isDefaultUse = clickDefaultUse == -1 ? amountData.isDefaultUse() : ( clickDefaultUse == 0);

        checkbox_select.setState(isDefaultUse);

        TrackEventReporter.reportShowElementDetail("order_jifen", null, null);
    }


    private void setGoPayButton(boolean isOk, Drawable ok, Drawable no) {
        bt_ok.setEnabled(isOk);
        bt_ok.setBackground(isOk ? ok : no);
    }


    private void setBooleanPressData(String orderType , boolean isSupport, double price , int count) {
       // The order type is matched by substring for most services but by exact equality for the
       // valve stem and road rescue. The first match wins, so branch order matters if the names
       // overlap. Each stored price is unit price times count.
       if ( orderType.contains ( "四轮定位" )) {
            mHeadIsSupport = isSupport ;
            mSiLunPrice = price * count ;
        }else if ( orderType.contains ( "小保养套餐" ) ) {
            mHeadMaintenanceBoolean = isSupport  ;
            mHeadPressureByPrice =  price * count ;
        }else if ( orderType.contains ( "胎压监测" ) ){
           mHeadPressureBoolean = isSupport ;
           mHeadPressurePrice = price * count ;
        }else if ( "铝合金气门嘴".equals ( orderType ) ) {
            mHeadValveStemBoolean = isSupport ;
            mHeadValveStemPrice = price *count ;
        }else if (orderType.contains ( "轮毂清洁养护" ) ){
            mHeadRecyclerValveCmpBoolean = isSupport;
            mHeadRecyclerValveCmpPrice = price *count ;
        }else if ( "全年道路救援".equals ( orderType ) ){

        }
    }

    /*
    * 根据头部服务是否都支持及数量设置展开状态，价格为0的默认选中
    * */
    private void setHeadIsSpreadCheck() {
        if ( mHeadAdapter == null ){
            mHeadAdapter = new TireHeadViewAdapter ( mContext  ,this) ;
            LinearLayoutManager layoutManager = new LinearLayoutManager( mContext) ;
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The adapter starts with no data. Rows are supplied only after the spread states
            // below are worked out.
            mHeadAdapter.setTrieServiceData ( null );
            mRecyclerView.setAdapter(mHeadAdapter);
        }

        if ( mHeadTrieList != null && !mHeadTrieList.isEmpty () ) {
            boolean runTime = true ;
            int size = mHeadTrieList.size () ;
            for (int i = 0; i <size ; i++) {
                // The spread rules below depend on whether every head service is supported.
                if ( !mHeadTrieList.get ( i ).isSupoort () ) {
                    runTime = false ;
                    break;
                }
            }

            if ( runTime ) {
                // Spread codes: 1 means expanded and 0 means collapsed. When every service is
                // supported, two or fewer are all expanded. With three, only the first and free
                // ones are expanded. With four, only the free ones are. Five or more are left
                // unchanged.
                if ( size <= 2 ) {
                    for (int i = 0; i < size; i++) {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                        }
                        mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                    }
                } else if ( size == 3 ) {
                    for (int i = 0; i < size; i++) {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                            mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                        }else if ( i == 0 ) {
                            mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                        } else {
                            mHeadTrieList.get ( i ).setIsSpread ( 0 ) ;
                        }
                    }
                } else if ( size == 4 ) {
                    for (int i = 0; i < size; i++) {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                            mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                        } else {
                            mHeadTrieList.get ( i ).setIsSpread ( 0 ) ;
                        }
                    }
                }
            } else {
                for (int i = 0; i < size ; i++) {
                    if ( !mHeadTrieList.get ( i ).isSupoort ()) {
                        // An unsupported service is given spread code 3. Supported services are
                        // expanded, and free ones are preselected.
                        mHeadTrieList.get ( i ).setIsSpread ( 3 ) ;
                    } else {
                        if ( TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 ) {
                            mHeadTrieList.get ( i ).setCheck ( true ) ;
                        }
                        mHeadTrieList.get ( i ).setIsSpread ( 1 ) ;
                    }
                }
            }

            // Free supported services are preselected, so their flags are recorded here without a
            // user click. Their price is 0, so they add nothing to the total.
            for (int i = 0; i < size ; i++) {
                if (TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) == 0.0 && mHeadTrieList.get ( i ).isSupoort () ) {
                    setBooleanPressData ( mHeadTrieList.get ( i ).getOrderType () , true, TextUtil.parseDoubleSafe ( mHeadTrieList.get ( i ).getPrice () ) , TextUtil.parseIntegerSafe (  mHeadTrieList.get ( i ).getCount () ) ) ;
                }
            }

            if ( mRecyclerView != null ){
                mHeadAdapter.setTrieServiceDataListClear() ;
                mHeadAdapter.setTrieServiceData ( mHeadTrieList );
                mHeadAdapter.notifyDataSetChanged () ;
                mRecyclerView.setVisibility( View.VISIBLE );
                super_parent.setVisibility( View.VISIBLE );
            }

        } else {
            // An empty head list hides the section and resets the tire pressure price to 0.
            mRecyclerView.setVisibility ( View.GONE ) ;
            super_parent.setVisibility(View.GONE);
            setTirePressurePrice( 0 );
        }
    }

    private void setHeadTriePV(double price , String action , String statusBefore ,String eventName) {
        JSONObject jsonObject = new JSONObject() ;
        if ( !TextUtil.isBlankText ( action )     ){
            jsonObject.put("action" , action) ;
        }
        jsonObject.put ( "price" , price ) ;

        jsonObject.put("statusBefore" , statusBefore ) ;

        setTuHuLogInstance ( jsonObject , eventName) ;

        // Only maintenance-package show and click events are also sent to the second tracker.
        // statusBefore must not be null for those events.
        if ( eventName.equals("order_maintenancePackage_show") || eventName.equals("order_maintenancePackage_click") ) {
            setTrieShenCeData(price , action , statusBefore.equals("已选中") , eventName);
        }
    }

    /**
     * 优惠券回调
     */
    private void setResultCodeCoupon(Intent data) {
        // The "Quan" flag marks a package coupon. It changes only the text shown when no coupon
        // was picked.
        boolean packageCoupon = data.getBooleanExtra("Quan", false);
        mDiscountCheckbox = data.getBooleanExtra("mDiscountCheckbox", false);
        CouponBean couponBean = (CouponBean) data.getSerializableExtra("couponBean");
        if (packageCoupon) {
            if (couponBean != null) {
                setConPonView(couponBean, "");
            } else {
                setConPonView(null, "无优惠");
            }
        } else {
            setConPonView(couponBean, "不使用优惠");
        }

        // The couponId extra overwrites the ID that setConPonView has just set, and it may be null
        // when the extra is missing. The counts keep their previous values when their extras are
        // absent.
        mConponPkID = data.getStringExtra("couponId");
        totalItem = data.getIntExtra("TotalItem", totalItem);
        availableCount = data.getIntExtra("AvailableCount", availableCount);
    }

    private void setResultCodeInvoice(Intent data) {
        // getExtras() must be non-null, or this throws NullPointerException.
        invoice = (OrderInfoInvoiceData) data.getExtras().getSerializable("invoice");
        tv_invoice_text.setText("电子发票");
    }

}
