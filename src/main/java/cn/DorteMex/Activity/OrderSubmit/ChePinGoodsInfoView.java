/*
 * Lists the goods and gifts of an order passed in through Intent extras, together with item counts
 * and a price total. onCreate runs iniHead, then initView, then initData. initView reads the
 * "IsService", "OrderGoods" and "giftsList" extras. initData fills the two lists and sums
 * quantities and prices into instance fields. Those sums are never reset, so initData must run
 * only once per instance. The total adds each goods price times quantity, each service price times
 * quantity, and each gift price times quantity. It is shown with two decimals after a currency
 * string.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.GoodsChePinGiftsInfoAdapter;
import cn.DorteMex.Activity.Adapter.GoodsChePinInfoAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.widget.ScrollListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChePinGoodsInfoView extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    //头部
    private RelativeLayout top_left_button;
    private TextView top_center_text;

    private ScrollListView listView_Goods;//商品列表
    private ScrollListView order_gifts_order_info;//赠品列表

    private List<NewChePinProducts> goodsInfo;//商品信息
    private List<NewChePinProductGifts> giftsList;//赠品信息

    /**
     * Each term is computed as float (Float.parseFloat times an int quantity) before being added
     * here, so per-line precision is float, not double.
     */
    private double Goods_price = 0.00;//商品总价格
    private TextView morder_price;//商品总价格
    private LinearLayout Goods_wrap;//商品总布局
    private LinearLayout Gifts_wrap;//赠品布局
    private GoodsChePinInfoAdapter adapter;//商品适配器
    private GoodsChePinGiftsInfoAdapter giftsadapter;//赠品订适配器

    /**
     * These counts sum item quantities (getNum), not the number of rows.
     */
    private int GoodsSum = 0;//商品总数
    private int SeriverSum = 0;//服务项目总数
    private int ZengPinSum = 0;//赠品品总数

    private TextView order_gridvie_count;//商品列表项总数
    private TextView order_left_grdivi_seriver;//服务总数
    private LinearLayout Layout_footer;//赠品布局
    private TextView order_left_grdivi_gift;//赠品总数
    private DecimalFormat df;//格式
    /**
     * Read from the "IsService" extra, default false, and forwarded to the goods adapter.
     */
    private boolean IsService;//是否有服务及

    private View wrap_Gosion_xian;//商品总数与服务项目总数中间的虚线
    private View wrap_ZengPin_xian;//商品总数与赠品项目总数中间的虚线

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chepinordergridviewlist);
        mContext = this;
        iniHead();
        initView();
        initData();
    }

    public void iniHead() {
        top_left_button = (RelativeLayout) findViewById(R.id.Relativeleft_button_goods);
        top_center_text = (TextView) findViewById(R.id.top_center_text_goods);
        top_center_text.setText(mContext.getString(R.string.order_good_list));
        top_left_button.setOnClickListener(this);
    }

    public void initView() {
        wrap_Gosion_xian = findViewById(R.id.wrap_Gosion_xian);//商品总数与服务项目总数中间的虚线
        wrap_ZengPin_xian = findViewById(R.id.wrap_ZengPin_xian);//商品总数与赠品项目总数中间的虚线
        morder_price = (TextView) findViewById(R.id.order_price);//商品总价格
        Goods_wrap = (LinearLayout) findViewById(R.id.Gosion_wrap);//商品总布局
        Gifts_wrap = (LinearLayout) findViewById(R.id.Gifts_wrap);//赠品总布局

        listView_Goods = (ScrollListView) findViewById(R.id.order_lv_order_chepinfo);//商品列表
        order_gifts_order_info = (ScrollListView) findViewById(R.id.order_gifts_order_info);//赠品列表

        order_gridvie_count = (TextView) findViewById(R.id.order_gridvie_count);//商品列表项总数
        order_left_grdivi_seriver = (TextView) findViewById(R.id.order_left_grdivi_seriver);//商品列表服务总数
        Layout_footer = (LinearLayout) findViewById(R.id.Layout_ZengPin_footer);//布局
        order_left_grdivi_gift = (TextView) findViewById(R.id.order_left_grdivi_gift);//赠品总数
        IsService = getIntent().getBooleanExtra("IsService", false);
        // The empty list is replaced at once by the serialized extra, which may be null; initData
        // checks for that.
        goodsInfo = new ArrayList<NewChePinProducts>(0);
        adapter = new GoodsChePinInfoAdapter(mContext);
        goodsInfo = (List<NewChePinProducts>) getIntent().getExtras().getSerializable("OrderGoods");//得到商品

        giftsList = new ArrayList<NewChePinProductGifts>(0);
        giftsadapter = new GoodsChePinGiftsInfoAdapter(mContext);
        giftsList = (List<NewChePinProductGifts>) getIntent().getExtras().getSerializable("giftsList");//得到赠品

    }

    public void initData() {
        if (goodsInfo != null && !goodsInfo.isEmpty()) {//商品有数据

            // The adapter flags are set before addItemData and setAdapter so the rows are built
            // with them.
            adapter.getIsCarPin(true);
            adapter.getIsService(IsService);
            adapter.addItemData(goodsInfo, null);
            listView_Goods.setAdapter(adapter);
            if (adapter.getCount() > 0) {
                //显示商品总数
                for (int i = 0; i < adapter.getCount(); i++) {
                    GoodsSum += goodsInfo.get(i).getNum();//商品总数
                    if (!MyCenterUtil.isEmptyString(goodsInfo.get(i).getPrice()))
                        Goods_price += Float.parseFloat(goodsInfo.get(i).getPrice()) * goodsInfo.get(i).getNum();//商品价格
                    // A goods row counts as having a service when its extInfo has a non-empty
                    // serviceId. Example: quantity 2, price "10.5", service price "20" adds 2 to
                    // GoodsSum, 2 to SeriverSum and 21 + 40 = 61 to Goods_price.
                    if (goodsInfo.get(i).getExtInfo() != null && !MyCenterUtil.isEmptyString(goodsInfo.get(i).getExtInfo().getServiceId())) {//表示包含服务项目
                        SeriverSum += goodsInfo.get(i).getNum();//服务项目总数
                        if (!MyCenterUtil.isEmptyString(goodsInfo.get(i).getExtInfo().getServicePrice()))
                            Goods_price += Float.parseFloat(goodsInfo.get(i).getExtInfo().getServicePrice()) * goodsInfo.get(i).getNum();//服务项目价格
                    }

                }
                adapter.notifyDataSetChanged();
                ListViewUtil.setListViewHeight(listView_Goods);
                Goods_wrap.setVisibility(View.VISIBLE);
                listView_Goods.setVisibility(View.VISIBLE);
            }
        } else {
            Goods_wrap.setVisibility(View.GONE);
        }

        // Gifts are added to the same Goods_price total as goods and services.
        if (giftsList != null && !giftsList.isEmpty()) {//赠品有数据
            Gifts_wrap.setVisibility(View.VISIBLE);
            giftsadapter.addItemData(giftsList);
            order_gifts_order_info.setAdapter(giftsadapter);
            if (giftsadapter.getCount() > 0) {
                for (int i = 0; i < giftsadapter.getCount(); i++) {
                    ZengPinSum += giftsList.get(i).getNum();//赠品总数
                    // As with goods, a gift with an empty price adds nothing; an unparsable
                    // price throws NumberFormatException.
                    if (!MyCenterUtil.isEmptyString(giftsList.get(i).getPrice()))
                        Goods_price += Float.parseFloat(giftsList.get(i).getPrice()) * giftsList.get(i).getNum();//赠品价格
                }
                order_gifts_order_info.setVisibility(View.VISIBLE);
                ListViewUtil.setListViewHeight(order_gifts_order_info);
            }

        } else {
            Gifts_wrap.setVisibility(View.GONE);
        }

        // Each label is set only when its count is positive; otherwise the TextView keeps its
        // layout text.
        if (GoodsSum > 0) {//商品总数
            StringBuilder goodssum = new StringBuilder("\u5171").append(GoodsSum).append(mContext.getString(R.string.order_good_count));
            order_gridvie_count.setText(goodssum.toString());
        }
        if (SeriverSum > 0) {//服务项目
            // The service and gift labels begin with a separator character so they follow the
            // goods count text.
            StringBuilder seriversum = new StringBuilder("\u3001").append(SeriverSum).append("\u9879\u670d\u52a1");
            order_left_grdivi_seriver.setText(seriversum.toString());
        }
        if (ZengPinSum > 0) {//赠品总数
            StringBuilder zengpinsum = new StringBuilder("\u3001").append(ZengPinSum).append("\u4ef6\u8d60\u54c1");
            order_left_grdivi_gift.setText(zengpinsum.toString());
        }
        // Both dividers depend only on goods and gifts both being present; the service count plays
        // no part.
        if (GoodsSum > 0 && ZengPinSum > 0) {//服务项目与赠品项目虚线
            wrap_Gosion_xian.setVisibility(View.VISIBLE);
            wrap_ZengPin_xian.setVisibility(View.VISIBLE);

        } else {//服务项目与赠品虚线
            wrap_Gosion_xian.setVisibility(View.GONE);
            wrap_ZengPin_xian.setVisibility(View.GONE);
        }

        // The pattern always prints two decimals and at least one integer digit: 61.0 becomes
        // "61.00" and 0.5 becomes "0.50". DecimalFormat rounds half-even by default.
        df = new DecimalFormat("######0.00");
        // The currency label comes from another module's resource class.
        morder_price.setText(mContext.getString(cn.dortemex.kf.R.string.RMB) + " " + df.format(Goods_price) + "");

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the header back button is handled; every click is still reported to analytics
        // below.
        if (v.getId() == R.id.Relativeleft_button_goods) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
