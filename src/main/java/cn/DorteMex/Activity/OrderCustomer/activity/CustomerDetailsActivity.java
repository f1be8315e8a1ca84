package cn.DorteMex.Activity.OrderCustomer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.OrderCustomer.base.CustomerActivityManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.DetailsContract;
import cn.DorteMex.Activity.OrderCustomer.presenter.BaseDetailsPresenter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * 售后/投诉详情 ("/refund", login required): loads one complaint by "tousuId"
 * (BaseDetailsPresenter.loadReturnDetails, the presenter CustomerActivityManager detaches) and shows
 * its status, time, reason, description, products and the service phone (tap to dial).
 */
public class CustomerDetailsActivity extends CustomerActivityManager<BaseDetailsPresenter>
        implements DetailsContract.View, View.OnClickListener {

    private TextView statusText;
    private TextView timeText;
    private TextView reasonText;
    private TextView describeText;
    private TextView phoneText;
    private View goodsLayout;
    private ProductAdapter adapter;
    private String servicePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_details_layout);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        Object id = extras == null ? null : extras.get("tousuId");
        int tousuId = id instanceof Integer ? (Integer) id : StringUtil.parseIntSafe(id == null ? "" : String.valueOf(id));
        if (tousuId <= 0) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.top_center_textpay)).setText("售后详情");
        findViewById(R.id.btn_top_left).setOnClickListener(this);
        findViewById(R.id.details_iphone_layout).setOnClickListener(this);
        statusText = findViewById(R.id.details_status);
        timeText = findViewById(R.id.details_time);
        reasonText = findViewById(R.id.details_reason);
        describeText = findViewById(R.id.details_describe);
        phoneText = findViewById(R.id.details_iphone);
        goodsLayout = findViewById(R.id.details_recyclerView_goods);
        XRecyclerView recyclerView = findViewById(R.id.details_recyclerView);
        recyclerView.setHorizontalLayout(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ProductAdapter();
        recyclerView.init(adapter);

        CustomerReturnBase bean = new CustomerReturnBase();
        bean.tousuId = tousuId;
        if (presenter != null) {
            presenter.loadReturnDetails(this, bean);
        }
    }

    @Override
    protected BaseDetailsPresenter createPresenter() {
        return new BaseDetailsPresenter(this);
    }

    @Override
    public void onLoadCustomerDetailsData(CustomerDetailsWrapData wrapData) {
        if (isBaseFinishing()) {
            return;
        }
        CustomerDetailsWrapData.Details data = wrapData == null ? null : wrapData.getData();
        if (data == null) {
            showFailed("暂无售后详情");
            return;
        }
        statusText.setText(nonNull(data.getStatusText()));
        timeText.setText(nonNull(data.getCreateTime()));
        reasonText.setText(nonNull(data.getReason()));
        describeText.setText(nonNull(data.getDescribe()));
        servicePhone = data.getServicePhone();
        phoneText.setText(nonNull(servicePhone));
        List<CustomerDetailsWrapData.Product> products = data.getProducts();
        goodsLayout.setVisibility(products == null || products.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setData(products);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_top_left) {
            onBackPressed();
        } else if (id == R.id.details_iphone_layout && !TextUtils.isEmpty(servicePhone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
        }
    }

    /**
     * One customer_details_litem row per product: image, name and count.
     */
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
        private final List<CustomerDetailsWrapData.Product> items = new ArrayList<>();

        void setData(List<CustomerDetailsWrapData.Product> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_details_litem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CustomerDetailsWrapData.Product product = items.get(position);
            holder.title.setText(nonNull(product.getProductName()));
            holder.count.setText("x" + product.getNum());
            if (!TextUtils.isEmpty(product.getProductImage())) {
                GlideImageLoader.with(CustomerDetailsActivity.this)
                        .loadWithError(R.drawable.pic_fail, product.getProductImage(), holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.goods_lack);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView count;
            final ImageView icon;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.detail_item_title);
                count = itemView.findViewById(R.id.detail_item_count);
                icon = itemView.findViewById(R.id.detail_item_ico);
            }
        }
    }
}
