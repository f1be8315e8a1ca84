/*
 * Builds a read-only order item summary screen from intent extras and shows goods, services, gifts
 * and install fees in separate lists, with a count and total price footer. onCreate runs initView
 * (reads the extras and creates the adapters), then getData, then setMoeny, and that order is
 * required. getData first swaps in the Beijing price where one applies, then fills the goods list.
 * It then collects service entries from batteries, fee rows, wheel alignment, cleaning and tire
 * pressure, drops one gift, fills the lists and sets the separators. The set*List methods add to
 * the shared counters and to Goods_price as they measure rows, and setMoeny turns those totals
 * into the labels, so the labels stay at zero if it runs first.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.GoodsGiftsInfoAdapter;
import cn.DorteMex.Activity.Adapter.GoodsInfoAdapter;
import cn.DorteMex.Activity.Adapter.GoodsSeriverInfoAdapter;
import cn.DorteMex.Activity.Adapter.Order_InstallationFeelistAdapter;
import cn.DorteMex.Activity.Adapter.Order_InstallationmeoenyAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderMainPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.HeadRecyclerTirePressure;
import cn.DorteMex.domain.HeadRecyclerValveCmp;
import cn.DorteMex.domain.HeadRecyclerValveStem;
import cn.DorteMex.domain.InstallationFeelist;
import cn.DorteMex.domain.SiLunProduct;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Router parameters: "anfei" is declared as a boolean route parameter, and the "login" interceptor
 * runs before this page opens. The page reads its flag from the "isInstall" extra, or else from "anfei".
 */
@Router(value = {"/placeOrder/itemList"}, booleanParams = {"anfei"}, interceptors = {"login"})
public class OrderGridviewlist extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    // Adapter for the goods list; setGoodsList fills it once with the merged goods, package and
    // head-product rows.
    private GoodsInfoAdapter adapter;
    private ScrollListView listView_Goods;
    private ScrollListView list_order_an;
    private ScrollListView list_order_momeny;
    private TextView morder_gridvie_count;
    public ScrollListView order_anzhuanf_order_info;
    private TextView top_center_text;
    private TextView order_left_grdivi_anzfei;
    private TextView order_left_grdivi_seriver;
    private TextView order_left_grdivi_gift;
    private ListView order_seriver_order_info;
    private ListView order_gifts_order_info;
    private TextView morder_install_money;
    private Order_InstallationFeelistAdapter mInstallationAdapte;
    private Order_InstallationmeoenyAdapter mInstallationmomenyAdapte;
    private LinearLayout Gosion_wrap, morder_nstall;
    private ImageView mleft_shadow;
    private View mright_shadow;
    private HorizontalScrollView mHorizontalScrollView;
    private RelativeLayout Relativeleft_button_goods;
    private TextView morder_price;
    private Context mContext;
    private View seriver_xin_1;
    private LinearLayout wrap_seriver_, wrap_Gifts_;
    private View wrap_Gifts_xian1, wrap_Gosion_xian, wrap_Gosion_top_xian;
    private GoodsSeriverInfoAdapter seriveradapter;
    private GoodsGiftsInfoAdapter giftsadapter;
    private DecimalFormat df;
    private TrieForTireOrderData forTireOrderData;
    private boolean headIsSupport;//新增四轮定位
    private boolean headPressureBoolean;//新增胎压检测
    private boolean headValveStemBoolean;//更换气门嘴
    private boolean headMaintenanceBoolean;//清洗保养推荐

    private boolean headRecyclerValveCmpBoolean;//清洁保养
    private boolean anfei;
    private List<Gifts> giftsList;
    private List<InstallationFeelist> mInstallationFeelist = null;
    // Services from the "TrieServices" extra; initView replaces null with an empty list, so
    // getData can append to it without a null check.
    private List<TrieServices> mTrieServices;
    private SiLunProduct mSiLunProduct;
    private HeadRecyclerValveCmp mHeadCleanMaintenanceProduct;
    private ImageView sumprice_order_ico;
    // Sums of item quantities (not row counts), added while the service, gift and goods rows are
    // measured; setMoeny and onCreate read them for the labels.
    private int Seriver_count, Gifts_count, Feelist_count;
    // Running total of price times quantity over goods, services and gifts; setMoeny shows it as
    // the order price.
    private double Goods_price;
    private HashMap<String, List<GoodsInfo>> map;

    // When true, getData copies each goods item's attached service into the services list.
    private boolean batter;
    private List<GoodsInfo> goodsInfo;
    private List<NewOrderMainPackages> newOrderMainPackages;
    // Index into newOrderMainPackages taken from "selectPackages"; Bundle.getInt gives 0 when the
    // extra is missing.
    private int position;
    private HeadRecyclerTirePressure mheadRecyclerTirePressure;
    private HeadRecyclerValveStem mheadRecyclerValveStem;
    private String province;

    /**
     * 此标记是为了获得需要gridView刻度的值
     */
    private int scrollx = 0;
    private boolean sumprice_order_img = false;

    private int Goods_count;
    private double install_price;

    // Gets its result the same way as setServicesList: each adapter row is inflated with
    // getView(i, null, parent), measured unconstrained by measure(0, 0), and the heights are
    // summed. The list height is then set to rows plus dividers, so a list nested in a scrolling
    // layout shows every row. For example, 3 rows of 120 px with 2 px dividers give 360 + 2 * 2 =
    // 364. Any exception goes to DTReportAPI and is swallowed, and the totals already added stay
    // added.
    private void setGiftsList() {
        try {
            int lineHeight = 0;
            giftsadapter.addItemData(giftsList);
            if (giftsadapter.getCount() > 0) {
                // Indexes giftsList by adapter position, so the adapter must hold the same items
                // in the same order.
                for (int i = 0; i < (giftsadapter.getCount()); i++) {
                    View temp = giftsadapter.getView(i, null, order_gifts_order_info);
                    temp.measure(0, 0);
                    lineHeight += temp.getMeasuredHeight();
                    // Example: price "12.5" and productNumber "2" add 25.0 to Goods_price and 2 to
                    // Gifts_count.
                    Goods_price += TextUtil.parseDoubleSafe(giftsList.get(i).getPrice())
                            * TextUtil.parseIntegerSafe(giftsList.get(i).getProductNumber());
                    Gifts_count += TextUtil.parseIntegerSafe(giftsList.get(i).getProductNumber());
                }

                ViewGroup.LayoutParams params = order_gifts_order_info.getLayoutParams();
                int height2 = order_gifts_order_info.getDividerHeight();
                params.height = lineHeight + (height2 * (giftsadapter.getCount() - 1));
                order_gifts_order_info.setVisibility(View.VISIBLE);
                order_gifts_order_info.setLayoutParams(params);
                giftsadapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();

        }

    }

    // Appends the selected package and the chosen head products to goodsInfo, binds the list and
    // then measures it to total prices and quantities. getData calls it only when goodsInfo is
    // non-empty.
    private void setGoodsList() {
        // The selected package becomes one row with quantity "1" and empty product and variant
        // IDs; position must be a valid index into the list.
        if (newOrderMainPackages != null && !newOrderMainPackages.isEmpty()) {
            GoodsInfo goodsInfo1 = new GoodsInfo();
            goodsInfo1.setOrderPrice(TextUtil.formatTwoDecimalsSafe(newOrderMainPackages.get(position).getPrice()));
            goodsInfo1.setProduteImg(newOrderMainPackages.get(position).getImage());
            goodsInfo1.setProductID("");
            goodsInfo1.setVariantID("");
            goodsInfo1.setOrderTitle(newOrderMainPackages.get(position).getDisplayName());
            goodsInfo1.setOrderNum("1");
            goodsInfo1.setMarketingprice(TextUtil.formatTwoDecimalsSafe(newOrderMainPackages.get(position).getOriginalPrice()));
            goodsInfo.add(goodsInfo1);
        }

        if (forTireOrderData != null) {
            // mheadRecyclerValveStem below is assigned whatever the flag says, and getData reads
            // it afterwards to drop the valve-stem gift. That removal therefore depends on this
            // method having run.
            mheadRecyclerTirePressure = forTireOrderData.getTirePressure();
            // Head products join the goods only when their flag from the extras is true.
            if (mheadRecyclerTirePressure != null && headPressureBoolean) {
                GoodsInfo goodsInfo1 = new GoodsInfo();
                goodsInfo1.setProductID(mheadRecyclerTirePressure.getProductID());
                goodsInfo1.setOrderNum(mheadRecyclerTirePressure.getCount() + "");
                goodsInfo1.setOrderPrice(mheadRecyclerTirePressure.getPrice());
                goodsInfo1.setProduteImg(mheadRecyclerTirePressure.getImageUrl());
                goodsInfo1.setOrderTitle(mheadRecyclerTirePressure.getDisplayName());
                goodsInfo1.setMarketingprice(mheadRecyclerTirePressure.getMarketingPrice());
                goodsInfo.add(goodsInfo1);
            }

            mheadRecyclerValveStem = forTireOrderData.getValveStem();
            if (mheadRecyclerValveStem != null && headValveStemBoolean) {
                GoodsInfo goodsInfo2 = new GoodsInfo();
                goodsInfo2.setProductID(mheadRecyclerValveStem.getProductID());
                goodsInfo2.setOrderNum(mheadRecyclerValveStem.getCount() + "");
                goodsInfo2.setOrderPrice(mheadRecyclerValveStem.getPrice());
                goodsInfo2.setProduteImg(mheadRecyclerValveStem.getImageUrl());
                goodsInfo2.setOrderTitle(mheadRecyclerValveStem.getDisplayName());
                goodsInfo2.setMarketingprice(mheadRecyclerValveStem.getMarketingPrice());
                goodsInfo.add(goodsInfo2);
            }
        }
        adapter.addItemData(goodsInfo, null);

        try {

            int lineHeight = 0;
            if (adapter.getCount() > 0) {
                for (int i = 0; i < (adapter.getCount()); i++) {
                    View temp = adapter.getView(i, null, listView_Goods);
                    temp.measure(0, 0);
                    lineHeight += temp.getMeasuredHeight();
                    // Uses the order price as getData left it, so a Beijing price swapped in
                    // earlier is what gets totalled.
                    Goods_price += TextUtil.parseDoubleSafe(goodsInfo.get(i).getOrderPrice()) * TextUtil.parseIntegerSafe(goodsInfo.get(i).getOrderNum());
                    Goods_count += TextUtil.parseIntegerSafe(goodsInfo.get(i).getOrderNum());
                }

                ViewGroup.LayoutParams params = listView_Goods.getLayoutParams();
                int height2 = listView_Goods.getDividerHeight();
                // Same rows-plus-dividers height as in setGiftsList, written into the list's
                // existing LayoutParams object.
                params.height = lineHeight + (height2 * (adapter.getCount() - 1));
                listView_Goods.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                ListViewUtil.setListViewHeight(listView_Goods);
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();

        }
    }

    // 设置安装信息,放在其他方法后面
    private void setInstallation() {

        // Install fees count only when the install flag was true. Float.valueOf and
        // Integer.parseInt throw on a null or non-numeric price or count, and this method has no
        // catch block, so bad fee data stops onCreate. The other lists use the parse...Safe
        // helpers instead.
        if (anfei && mInstallationFeelist != null && !mInstallationFeelist.isEmpty()) {
            for (int i = 0; i < mInstallationFeelist.size(); i++) {
                // install_price sums fee prices without multiplying by count, while Feelist_count
                // sums the counts that setMoeny uses to choose its labels.
                install_price += Float.valueOf(mInstallationFeelist.get(i).getPrice());
                Feelist_count += Integer.parseInt(mInstallationFeelist.get(i).getCount());
            }
            mInstallationmomenyAdapte = new Order_InstallationmeoenyAdapter(mContext, mInstallationFeelist);
            LinearLayout layout = new LinearLayout(this);
            layout.setBackgroundColor(Color.parseColor("#F3F3F3"));
            // Full-width, 50 px high grey row wrapping an empty TextView of the same height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 50);
            TextView ts = new TextView(this);
            ts.setHeight(50);
            layout.addView(ts, lp);
            // The grey 50 px footer is attached only when the list has no footer yet.
            if (order_anzhuanf_order_info.getFooterViewsCount() == 0) {
                order_anzhuanf_order_info.addFooterView(layout);
            }
            order_anzhuanf_order_info.setAdapter(mInstallationmomenyAdapte);
            morder_nstall.setVisibility(View.VISIBLE);
        } else {
            morder_nstall.setVisibility(View.GONE);

        }
    }

    // Binds mTrieServices, which by now also holds the entries getData derived. Each row adds
    // price times productNumber to Goods_price and its number to Seriver_count, so copied
    // install-fee entries count toward the total here.
    private void setServicesList() {

        seriveradapter.addItemData(mTrieServices);
        try {
            int lineHeight = 0;
            if (seriveradapter.getCount() > 0) {
                for (int i = 0; i < (seriveradapter.getCount()); i++) {
                    View temp = seriveradapter.getView(i, null, order_seriver_order_info);
                    temp.measure(0, 0);
                    lineHeight += temp.getMeasuredHeight();
                    Goods_price += TextUtil.parseDoubleSafe(mTrieServices.get(i).getPrice()) * TextUtil.parseIntegerSafe(mTrieServices.get(i).getProductNumber());
                    Seriver_count += TextUtil.parseIntegerSafe(mTrieServices.get(i).getProductNumber());

                }

                ViewGroup.LayoutParams params = order_seriver_order_info.getLayoutParams();
                int height2 = order_seriver_order_info.getDividerHeight();
                params.height = lineHeight + (height2 * (seriveradapter
                        .getCount() - 1));
                order_seriver_order_info.setVisibility(View.VISIBLE);
                order_seriver_order_info.setLayoutParams(params);
                seriveradapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();

        }

    }

    // Assembles every section in a fixed order: Beijing prices, goods, derived services, gift
    // removal, the service and gift lists, the separators and finally the install fees. Prices
    // must be swapped before setGoodsList, because that is where they are totalled.
    public void getData() {
        if (goodsInfo != null && !goodsInfo.isEmpty()) {
            for (int i = 0; i < goodsInfo.size(); i++) {
                GoodsInfo goodsinfo = goodsInfo.get(i);
                // 北京地区,使用北京价格
                if (TextUtils.isEmpty(goodsinfo.getBeiJingPrice()) || TextUtils.equals("null", goodsinfo.getBeiJingPrice())) {
                    continue;
                }
                String beiJingPrice = goodsinfo.getBeiJingPrice();
                // The swap needs the province to contain the beijing string resource and a
                // positive value; a non-numeric value makes Double.valueOf throw, and nothing here
                // catches it.
                if (!TextUtils.isEmpty(province) && province.contains(getString(R.string.beijing))
                        && Double.valueOf(beiJingPrice) > 0) {
                    goodsInfo.get(i).setOrderPrice(beiJingPrice);
                }
            }
            // 设置商品信息
            setGoodsList();
        }

        if (batter) {
            List<TrieServices> trieServices = new ArrayList<TrieServices>();
            if (goodsInfo != null) {
                for (int i = 0; i < goodsInfo.size(); i++) {
                    // The service quantity comes from getSeriverQuantity, not from the goods
                    // item's order number.
                    if (goodsInfo.get(i).getmTrieServices() != null) {
                        TrieServices trieServicesNew = new TrieServices();
                        trieServicesNew.setPrice(goodsInfo.get(i).getmTrieServices()
                                .getPrice());
                        trieServicesNew.setProductImage(goodsInfo.get(i).getmTrieServices().getProductImage());
                        trieServicesNew.setProductName(goodsInfo.get(i).getmTrieServices().getProductName());
                        trieServicesNew.setProductNumber(goodsInfo.get(i).getmTrieServices().getSeriverQuantity());
                        trieServices.add(trieServicesNew);
                    }
                }
                mTrieServices.addAll(trieServices);
            }
        }
        // Fee rows are copied into services whether or not anfei is set, so they appear in the
        // service list and its totals even when setInstallation hides the fee section.
        if (mInstallationFeelist != null && !mInstallationFeelist.isEmpty()) {
            List<TrieServices> trieServices = new ArrayList<TrieServices>();
            for (int i = 0; i < mInstallationFeelist.size(); i++) {
                TrieServices trieServicesNew = new TrieServices();
                trieServicesNew.setPrice(mInstallationFeelist.get(i)
                        .getPrice());
                trieServicesNew.setProductImage(mInstallationFeelist.get(i).getImageUrl());
                trieServicesNew.setProductName(mInstallationFeelist.get(i).getServersName());
                trieServicesNew.setProductNumber(mInstallationFeelist.get(i).getCount());
                trieServices.add(trieServicesNew);
            }
            mTrieServices.addAll(trieServices);
        }

        // Only the first gift whose product ID contains "LF-SL-QMZ" is removed. The break ends the
        // loop right after the removal, so later indexes are not read from the shifted list.
        if (mheadRecyclerValveStem != null) {
            if (giftsList != null) {
                for (int i = 0; i < giftsList.size(); i++) {
                    if (giftsList.get(i).getProductID()
                            .contains("LF-SL-QMZ")) {
                        giftsList.remove(i);//去掉礼品的汽门嘴
                        break;
                    }
                }
            }
        }

        //四轮定位、清洗保养要转服务
        if (forTireOrderData != null) {
            //四轮定位
            mSiLunProduct = forTireOrderData.getSiLunProduct();
            // Wheel alignment needs both the product's own isSupport and the headIsSupport flag
            // from the extras.
            if (mSiLunProduct != null && mSiLunProduct.isSupport() && headIsSupport) {
                TrieServices trieServices = new TrieServices();
                trieServices.setProductID(mSiLunProduct.getProductID());
                trieServices.setPrice(mSiLunProduct.getPrice());
                trieServices.setMarketingPrice(mSiLunProduct.getMarketingPrice());
                trieServices.setProductName(mSiLunProduct.getDisplayName());
                trieServices.setProductImage(mSiLunProduct.getImageUrl());
                trieServices.setProductNumber(mSiLunProduct.getCount() + "");
                mTrieServices.add(trieServices);
            }


            // 清洗保养
            mHeadCleanMaintenanceProduct = forTireOrderData.getCleanMaintenanceProduct();//清洗保养
            // The cleaning product is added as a service whenever its flag is set; it is never
            // shown as a goods row.
            if (mHeadCleanMaintenanceProduct != null && headRecyclerValveCmpBoolean) {
                TrieServices trieServices = new TrieServices();
                trieServices.setProductID(mHeadCleanMaintenanceProduct.getProductID());
                trieServices.setPrice(mHeadCleanMaintenanceProduct.getPrice());
                trieServices.setMarketingPrice(mHeadCleanMaintenanceProduct.getMarketingPrice());
                trieServices.setProductName(mHeadCleanMaintenanceProduct.getDisplayName());
                trieServices.setProductImage(mHeadCleanMaintenanceProduct.getImageUrl());
                trieServices.setProductNumber(mHeadCleanMaintenanceProduct.getCount() + "");
                mTrieServices.add(trieServices);
            }


            //胎压
            mheadRecyclerTirePressure = forTireOrderData.getTirePressure();
            // The tire-pressure product itself went into goods in setGoodsList; here only its
            // nested service, if present, becomes a service row.
            if (mheadRecyclerTirePressure != null && headPressureBoolean) {
                if (mheadRecyclerTirePressure.getService() != null) {
                    TrieServices trieServices = new TrieServices();
                    // The check runs on the freshly created object, before any field has been
                    // copied into it.
                    if (!trieServices.isNeedFilter()) {
                        trieServices.setProductID(mheadRecyclerTirePressure.getService().getProductID());
                        trieServices.setPrice(mheadRecyclerTirePressure.getService().getPrice());
                        trieServices.setMarketingPrice(mheadRecyclerTirePressure.getService().getMarketingPrice());
                        trieServices.setProductName(mheadRecyclerTirePressure.getService().getDisplayName());
                        trieServices.setProductImage(mheadRecyclerTirePressure.getService().getImageUrls());
                        trieServices.setProductNumber(mheadRecyclerTirePressure.getService().getCount() + "");
                        mTrieServices.add(trieServices);
                    }
                }

            }
        }


        // setServicesList runs only for a non-empty list, so Seriver_count stays 0 and the section
        // is hidden when there are no services.
        if (mTrieServices != null && !mTrieServices.isEmpty()) {
            setServicesList();
            wrap_seriver_.setVisibility(View.VISIBLE);
        } else {
            wrap_seriver_.setVisibility(View.GONE);
        }

        if (giftsList != null && !giftsList.isEmpty()) {
            setGiftsList();
            wrap_Gifts_.setVisibility(View.VISIBLE);
        } else {
            wrap_Gifts_.setVisibility(View.GONE);
        }

        // The separator checks run in sequence, and a later match overrides an earlier one. With
        // goods, services and gifts all present, both separators are shown.
        if (goodsInfo != null && !goodsInfo.isEmpty() && mTrieServices != null && !mTrieServices.isEmpty() && giftsList != null && !giftsList.isEmpty()) {
            seriver_xin_1.setVisibility(View.VISIBLE);
            wrap_Gosion_xian.setVisibility(View.VISIBLE);

        }
        // No services: the service separator and the goods separator are hidden.
        if (goodsInfo != null && !goodsInfo.isEmpty() && mTrieServices != null && mTrieServices.isEmpty()) {
            seriver_xin_1.setVisibility(View.GONE);
            wrap_Gosion_xian.setVisibility(View.GONE);
        }
        // Services but an empty gift list: the gift separator is hidden and the goods separator is
        // kept.
        if (goodsInfo != null && !goodsInfo.isEmpty() && mTrieServices != null && !mTrieServices.isEmpty() && giftsList != null && giftsList.isEmpty()) {
            wrap_Gifts_xian1.setVisibility(View.GONE);
            wrap_Gosion_xian.setVisibility(View.VISIBLE);
        }
        // Any gift forces the service separator back on, whatever the checks above set.
        if (giftsList != null && !giftsList.isEmpty()) {
            seriver_xin_1.setVisibility(View.VISIBLE);
        }
        if (goodsInfo != null && !goodsInfo.isEmpty() && mTrieServices == null && giftsList == null) {
            seriver_xin_1.setVisibility(View.GONE);
            wrap_Gifts_xian1.setVisibility(View.GONE);
            wrap_Gosion_xian.setVisibility(View.GONE);
            Gosion_wrap.setVisibility(View.GONE);
            wrap_Gosion_top_xian.setVisibility(View.GONE);
        }

        // Runs last, so the fee section's visibility does not depend on the separator logic above.
        setInstallation();
    }


    // Sizes both shadow views to the sum of the install header height and the list_order_an
    // height, with weights 7.4 on the left and 2.6 on the right. The heights are read from
    // LayoutParams, so the sum is only a pixel size when both are explicit values and not
    // MATCH_PARENT or WRAP_CONTENT constants.
    public void getHeightLayoutParams() {
        ViewGroup.LayoutParams params = list_order_an.getLayoutParams();
        list_order_an.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = ((LinearLayout) findViewById(R.id.order_insta_top)).getLayoutParams();

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        View right_shadow = (LinearLayout) findViewById(R.id.right_shadow);
        params3.weight = 2.6f;
        params3.height = params2.height + params.height;
        right_shadow.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        View left_shadow = (LinearLayout) findViewById(R.id.left_shadow);
        params4.weight = 7.4f;
        params4.height = params2.height + params.height;
        left_shadow.setLayoutParams(params4);
    }

    // Binds the views and reads every extra into fields. It needs setContentView to have run and
    // mContext to be set, and the activity must be started with extras, because getExtras() is
    // dereferenced directly.
    public void initView() {
        // Always two decimals, e.g. 1234.5 formats as "1234.50" and 0.456 as "0.46".
        df = new DecimalFormat("######0.00");
        Relativeleft_button_goods = (RelativeLayout) findViewById(R.id.Relativeleft_button_goods);
        Relativeleft_button_goods.setOnClickListener(this);
        top_center_text = (TextView) findViewById(R.id.top_center_text_goods);
        top_center_text.setText(mContext.getString(R.string.order_good_list));
        order_anzhuanf_order_info = (ScrollListView) findViewById(R.id.order_anzhuanf_order_info);
        listView_Goods = (ScrollListView) findViewById(R.id.order_lv_order_info);
        list_order_an = (ScrollListView) findViewById(R.id.list_order_an);

        list_order_momeny = (ScrollListView) findViewById(R.id.list_order_moneny);
        order_seriver_order_info = (ScrollListView) findViewById(R.id.order_seriver_order_info);
        order_gifts_order_info = (ScrollListView) findViewById(R.id.order_gifts_order_info);
        morder_gridvie_count = (TextView) findViewById(R.id.order_gridvie_count);
        order_left_grdivi_seriver = (TextView) findViewById(R.id.order_left_grdivi_seriver);
        order_left_grdivi_gift = (TextView) findViewById(R.id.order_left_grdivi_gift);
        morder_install_money = (TextView) findViewById(R.id.order_install_money);
        Gosion_wrap = (LinearLayout) findViewById(R.id.Gosion_wrap);
        mleft_shadow = (ImageView) findViewById(R.id.order_xian_left_);
        mright_shadow = findViewById(R.id.order_xian_reight_);
        wrap_Gosion_top_xian = findViewById(R.id.wrap_Gosion_top_xian);
        seriver_xin_1 = findViewById(R.id.seriver_xin_1);
        wrap_Gifts_xian1 = findViewById(R.id.wrap_Gifts_xian1);
        morder_nstall = (LinearLayout) findViewById(R.id.order_nstall);
        wrap_seriver_ = (LinearLayout) findViewById(R.id.wrap_seriver_);
        wrap_Gifts_ = (LinearLayout) findViewById(R.id.wrap_Gifts_);
        sumprice_order_ico = (ImageView) findViewById(R.id.sumprice_order_img);
        wrap_Gosion_xian = findViewById(R.id.wrap_Gosion_xian);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontascroll_order);
        morder_price = (TextView) findViewById(R.id.order_price);
        map = new HashMap<String, List<GoodsInfo>>();
        mInstallationFeelist = new ArrayList<InstallationFeelist>(0);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // "isInstall" wins when present; otherwise "anfei" is used, and false when both are
        // missing.
        anfei = bundle.getBoolean("isInstall", bundle.getBoolean("anfei"));
        sumprice_order_img = bundle.getBoolean("sumprice_order_img");
        province = bundle.getString("province");
        if (sumprice_order_img) {
            // 需要显示返现图标
            sumprice_order_ico.setVisibility(View.VISIBLE);
        } else {
            sumprice_order_ico.setVisibility(View.GONE);
        }
        // May be null when the extra is missing; getData checks for that before use.
        goodsInfo = (List<GoodsInfo>) bundle.getSerializable("Order_Goods");
        mInstallationFeelist = (List<InstallationFeelist>) bundle.getSerializable("Order_InstallationFeelist");
        order_left_grdivi_anzfei = (TextView) findViewById(R.id.order_left_grdivi_anzfei);
        mTrieServices = (List<TrieServices>) bundle.getSerializable("TrieServices");

        if (mTrieServices == null) {
            mTrieServices = new ArrayList<TrieServices>(0);
        }
        batter = bundle.getBoolean("batter", false);
        //赠品礼包
        giftsList = new ArrayList<Gifts>(0);
        // The empty list is replaced by the extra, so giftsList is null when "giftsList" is
        // absent.
        giftsList = (List<Gifts>) bundle.getSerializable("giftsList");
        headIsSupport = bundle.getBoolean("headIsSupport", false);
        headPressureBoolean = bundle.getBoolean("headPressureBoolean", false);
        headValveStemBoolean = bundle.getBoolean("headValveStemBoolean", false);
        headMaintenanceBoolean = bundle.getBoolean("headMaintenanceBoolean", false);
        headRecyclerValveCmpBoolean = bundle.getBoolean("headRecyclerValveCmpBoolean", false);
        forTireOrderData = (TrieForTireOrderData) bundle.getSerializable("forTireOrderData");

        newOrderMainPackages = (List<NewOrderMainPackages>) bundle.getSerializable("OrderMainPackages");
        position = bundle.getInt("selectPackages");
        //交易
        adapter = new GoodsInfoAdapter(mContext);
        listView_Goods.setAdapter(adapter);
        //服务
        seriveradapter = new GoodsSeriverInfoAdapter(mContext);
        order_seriver_order_info.setAdapter(seriveradapter);
        //礼品
        giftsadapter = new GoodsGiftsInfoAdapter(mContext);
        order_gifts_order_info.setAdapter(giftsadapter);

        // The touch listener only toggles the edge shadows; it returns false, so scrolling is not
        // blocked.
        mHorizontalScrollView.setOnTouchListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back button closes the screen; the tracking call below runs for every click.
        if (v.getId() == R.id.Relativeleft_button_goods) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordergridviewlist);
        mContext = this;
        // initView, getData and setMoeny must run in this order, because each reads fields and
        // counters that the one before it fills.
        initView();
        getData();
        setMoeny();
        // Replaces the service label that setMoeny wrote from the list size with the summed
        // quantity. For example, 2 entries of quantity 2 show "、4项安装服务".
        if (mTrieServices != null && !mTrieServices.isEmpty()) {
            order_left_grdivi_seriver.setText(
                    new StringBuilder("、")
                            .append(Seriver_count)
                            .append("项安装服务")
                            .toString());
            order_left_grdivi_seriver.setVisibility(View.VISIBLE);
        } else {
            order_left_grdivi_seriver.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN and ACTION_UP apply the same rule: a scroll offset of 10 px or more shows
        // the right shadow, and a smaller one shows the left shadow and hides the right.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollx = mHorizontalScrollView.getScrollX();
            if (scrollx > 0 && scrollx >= 10) {
                mright_shadow.setVisibility(View.VISIBLE);
            } else {
                mleft_shadow.setVisibility(View.VISIBLE);
                mright_shadow.setVisibility(View.GONE);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            scrollx = mHorizontalScrollView.getScrollX();
            if (scrollx > 0 && scrollx >= 10) {
                mright_shadow.setVisibility(View.VISIBLE);
            } else {
                mleft_shadow.setVisibility(View.VISIBLE);
                mright_shadow.setVisibility(View.GONE);
            }

        }
        return false;
    }

    // Turns the counters into labels and the price. Install-fee and goods counts decide whether
    // the service label shows and whether it gets a "、" prefix, and service and gift counts decide
    // the gift label. The price uses Goods_price only, so install_price is not part of it.
    public void setMoeny() {
        if (Goods_count == 0) {
            // With no goods the service text has no leading "、", because no goods text comes
            // before it. Example: 3 service entries give "3项安装服务".
            if (Feelist_count == 0) {// 未选择安装
                order_left_grdivi_seriver.setVisibility(View.GONE);

            } else {// 选则了安装
                order_left_grdivi_seriver.setVisibility(View.VISIBLE);
                order_left_grdivi_seriver.setText(mTrieServices.size() + "项安装服务");
            }
            morder_gridvie_count.setVisibility(View.GONE);
        } else {

            if (Feelist_count == 0) {
                order_left_grdivi_seriver.setVisibility(View.GONE);
            } else {
                order_left_grdivi_seriver.setText(
                        new StringBuilder("、")
                                .append(mTrieServices.size())
                                .append("项安装服务")
                                .toString());
                order_left_grdivi_seriver.setVisibility(View.VISIBLE);
            }
            morder_gridvie_count.setVisibility(View.VISIBLE);
        }
        // With no services the service label is hidden even if a branch above showed it.
        if (Seriver_count == 0) {
            order_left_grdivi_seriver.setVisibility(View.GONE);
            if (Gifts_count == 0) {
                order_left_grdivi_gift.setVisibility(View.GONE);
            } else {
                order_left_grdivi_gift.setText(
                        new StringBuilder("、")
                                .append(Gifts_count)
                                .append("件赠品")
                                .toString());
            }
        } else {
            if (Gifts_count == 0) {
                order_left_grdivi_gift.setVisibility(View.GONE);
            } else {
                order_left_grdivi_gift.setText(
                        new StringBuilder("、")
                                .append(Gifts_count)
                                .append("件赠品")
                                .toString());
            }
        }

        if (Feelist_count == 0) {
            order_left_grdivi_anzfei.setVisibility(View.GONE);

        } else {
            order_left_grdivi_anzfei.setVisibility(View.GONE);
            order_left_grdivi_anzfei.setText(
                    new StringBuilder("、")
                            .append(Feelist_count)
                            .append("项安装服务")
                            .toString());

        }

        // Example: Goods_count 4 gives "共4" followed by the order_good_count string.
        morder_gridvie_count.setText(new StringBuilder("共")
                .append(Goods_count)
                .append(mContext.getString(R.string.order_good_count))
                .toString());

        // Example: Goods_price 199.5 shows the RMB string followed by "199.50".
        morder_price.setText(mContext.getString(cn.dortemex.kf.R.string.RMB) + df.format(Goods_price));
    }
}
