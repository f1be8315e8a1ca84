package cn.DorteMex.Activity.OrderSubmit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.stores.common.listener.StoreCommonListener;
import cn.DorteMex.Activity.stores.common.model.StoreCommonModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.HttpDataList;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreOrder;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.ui.ScreenManager;

/**
 * Order page of the 4S shop small-maintenance package that {@link MainHomeH5Xby} opens once the
 * user's default address has come back. It shows the package, the shop, the price and the
 * contact the H5 page and the default-info request handed on, and places the package as a shop
 * service order (shop "SelectShopId", product "ProductID|VariantID"). A created order opens the pay
 * page and closes the pages MainHomeH5Xby put into ScreenManager's list.
 */
public class OrderMainH5Activity extends BaseActivity implements StoreCommonListener {

    private static final int REQUEST_COMMIT = 1;

    private HttpDataList mHttpDataList;
    private String shopId;
    private String productId;
    private String variantId;
    private String price;
    private View submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_main_h5);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mHttpDataList = (HttpDataList) intent.getSerializableExtra("toBaoYang4s");
        shopId = intent.getStringExtra("SelectShopId");
        productId = intent.getStringExtra("ProductID");
        variantId = intent.getStringExtra("VariantID");
        price = intent.getStringExtra("Price");
        initHead();
        initView(intent);
    }

    private void initHead() {
        top_left_button.setOnClickListener(v -> finish());
        top_center_text.setText("4S店小保养套餐");
    }

    private void initView(Intent intent) {
        TextView product = (TextView) findViewById(R.id.order_main_h5_product);
        TextView priceText = (TextView) findViewById(R.id.order_main_h5_price);
        TextView shop = (TextView) findViewById(R.id.order_main_h5_shop);
        TextView contact = (TextView) findViewById(R.id.order_main_h5_contact);
        TextView address = (TextView) findViewById(R.id.order_main_h5_address);
        if (mHttpDataList != null) {
            product.setText(nullToEmpty(mHttpDataList.getDisplayName()));
            shop.setText(nullToEmpty(mHttpDataList.getShopName()));
        }
        priceText.setText("¥" + nullToEmpty(price));
        contact.setText(nullToEmpty(intent.getStringExtra("u_last_name")) + " "
                + nullToEmpty(intent.getStringExtra("u_tel_number")));
        address.setText(nullToEmpty(intent.getStringExtra("City"))
                + nullToEmpty(intent.getStringExtra("addressdetail")));
        submitButton = findViewById(R.id.order_main_h5_submit);
        submitButton.setOnClickListener(v -> submitOrder());
    }

    private void submitOrder() {
        if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(productId)) {
            Toast.makeText(this, "套餐数据为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        StoreBeautify beautify = new StoreBeautify();
        beautify.setPid(TextUtils.isEmpty(variantId) ? productId : productId + "|" + variantId);
        beautify.setProductName(mHttpDataList != null ? mHttpDataList.getDisplayName() : null);
        new StoreCommonModelImpl().commitBeautifyOrder(this, REQUEST_COMMIT, shopId, null, beautify, this);
    }

    @Override
    public void onStart(int requestId) {
        submitButton.setEnabled(false);
    }

    @Override
    public void onFailed(int requestId) {
        submitButton.setEnabled(true);
        Toast.makeText(this, "服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowErrorDialog(String status) {
        submitButton.setEnabled(true);
        Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommitOrder(StoreOrderData data) {
        submitButton.setEnabled(true);
        StoreOrder storeOrder = data != null ? data.getStoreOrder() : null;
        OrderInfo orderInfo = storeOrder != null ? storeOrder.getOrderInfo() : null;
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getOrderId())) {
            onFailed(REQUEST_COMMIT);
            return;
        }
        Intent intent = new Intent(this, PayOrderConfirm.class);
        intent.putExtra("OrderID", orderInfo.getOrderId());
        intent.putExtra("orderInfoType", "保养");
        startActivity(intent);
        ScreenManager.getInstance().exit();
        finish();
    }

    // The page asks the model only for the order (commitBeautifyOrder), so the listener's coupon,
    // filter and review answers never come here.
    @Override
    public void onCouponData(StoreCouponData data) {
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean data) {
    }

    @Override
    public void onShopStatics(List<EvaluationBean> data) {
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
