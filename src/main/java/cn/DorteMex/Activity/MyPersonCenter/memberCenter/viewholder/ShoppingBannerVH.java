/*
 * Builds one page of a banner carousel that shows up to three exchange products of a single
 * category. The constructor derives a tile width from the window width. createView inflates the
 * page, binds its views, sizes the header and, unless mode is 1, wires the previous and next
 * arrows to a PageListener. bindView then picks the header art and title from the first product's
 * type and fills the row with ShoppingBannerItem tiles. createView must run before bindView,
 * because bindView uses the bound views and stores the context and type that tile creation and
 * click tracking later read.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui.ShoppingPermissionListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.SensorsReporter;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

public class ShoppingBannerVH implements BannerViewHolder<List<IntegralExchangeProduct>> {
    private Context context;
    private View view;
    private String type;
    private int mode;
    private int itemWidth;
    @BindView(R.id.img_to_last)
    ImageView imgToLast;
    @BindView(R.id.img_to_next)
    ImageView imgToNext;
    @BindView(R.id.rl_banner_top)
    RelativeLayout rlBannerTop;
    @BindView(R.id.tv_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.ll_banner_container)
    LinearLayout llBannerContainer;
    private PageListener listener;

    /**
     * Three tiles share the window width after 4 dp of margin on each side. At 1080 px and density
     * 3, (1080 − 24) / 3 gives 352 px per tile.
     */
    public ShoppingBannerVH(float windowWidth, int mode) {
        this.mode = mode;
        itemWidth = (int) ((windowWidth - DensityUtil.dp2px(4f) * 2) / 3f);
    }

    /**
     * Receives arrow taps so the owner can move the carousel. With no listener set, the taps are
     * only tracked.
     */
    public interface PageListener {

        void onPrevious();

        void onNext();

    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onPrevClick(View view){
        if (listener != null) {
            listener.onPrevious();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view){
        if (listener != null) {
            listener.onNext();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports the element click first, then opens the list screen with the tab key chosen in
     * bindView rather than the raw type.
     */
    @SensorsDataInstrumented
    private void onTitleClick(Context context,String type,View view){
        trackElementClick();
        Intent intent = new Intent(context, ShoppingPermissionListActivity.class);
        intent.putExtra("tab", type);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps the current type to an element id and label for the clickElement event. An unmatched or
     * null type sends both as empty strings.
     */
    private void trackElementClick() {
        String element_id = "";
        String label = "";

        if (TextUtils.equals(type, "divinity")) {
            element_id = "my_shopping_privilege1_button";
            label = "兑神券";
        } else if (TextUtils.equals(type, "luck")) {
            element_id = "my_shopping_privilege2_button";
            label = "拼手气";
        } else if (TextUtils.equals(type, "goods")) {
            element_id = "my_shopping_privilege3_button";
            label = "换好物";
        }

        SensorsReporter.getInstance().trackEvent("clickElement", element_id, label, "button");
    }

    //动态添加产品视图
    private void bindProducts(List<IntegralExchangeProduct> products) {

        // A null or empty list returns before removeAllViews, so tiles from an earlier bind stay
        // in place. Otherwise the row is rebuilt with new tiles for at most the first three
        // products, each sized to itemWidth so the tiles match the header sizing.
        if (products == null || products.isEmpty()) {
            return;
        }

        llBannerContainer.removeAllViews();
        int index = 0;
        while (index < 3 && index < products.size()) {
            ShoppingBannerItem shoppingBannerItem = new ShoppingBannerItem(context,itemWidth);
            shoppingBannerItem.bind(products.get(index));
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            llBannerContainer.addView(shoppingBannerItem.getView(), layoutParams);
            index++;
        }
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_member_shopping_permission, null);
        ButterKnife.bind(this, view);
        // Header height is 0.14333333 times the three-tile width. With 352 px tiles, 1056 ×
        // 0.14333333 truncates to 151 px.
        rlBannerTop.getLayoutParams().height = (int) (itemWidth * 3 * 0.14333333f);
        // Mode 1 hides both arrows and attaches no click listeners to them; any other mode shows
        // them and wires them.
        if (mode == 1) {
            // 屏蔽切换按钮
            imgToLast.setVisibility(View.GONE);
            imgToNext.setVisibility(View.GONE);
        } else {
            imgToLast.setVisibility(View.VISIBLE);
            imgToNext.setVisibility(View.VISIBLE);
            imgToLast.setOnClickListener(view -> {
                onPrevClick(view);
            });
            imgToNext.setOnClickListener(view -> {
                onNextClick(view);
            });
        }
        return view;
    }

    @Override
    public void bindView(Context context, int pos, List<IntegralExchangeProduct> data) {

        // Returns without touching any view when the list is empty or starts with null, so the
        // page keeps whatever it showed before.
        if (data == null || data.isEmpty() || data.get(0) == null) {
            return;
        }

        this.context = context;

        //初始化TitleText
        rlBannerTop.setBackgroundDrawable(null);
        // The header background and title are reset first, so a first product with an unmatched
        // type leaves a blank header. Products are bound only for the three known types; for any
        // other type the row keeps its earlier tiles and the tab key stays empty.
        tvBannerTitle.setText("");

        IntegralExchangeProduct integralExchangeProduct = data.get(0);
        String tabKey = "";
        type = integralExchangeProduct.getType();

        if (TextUtils.equals(integralExchangeProduct.getType(), "divinity")) {
            //兑神券
            rlBannerTop.setBackgroundResource(R.drawable.bg_member_head_coupon);
            tvBannerTitle.setText("兑神券");
            bindProducts(data);
            tabKey = "duishenquan";
        } else if (TextUtils.equals(integralExchangeProduct.getType(), "luck")) {
            //拼手气
            rlBannerTop.setBackgroundResource(R.drawable.bg_member_head_luck);
            tvBannerTitle.setText("拼手气");
            bindProducts(data);
            tabKey = "pinshouqi";
        } else if (TextUtils.equals(integralExchangeProduct.getType(), "goods")) {
            //换好物
            rlBannerTop.setBackgroundResource(R.drawable.bg_member_head_exchange);
            tvBannerTitle.setText("换好物");
            bindProducts(data);
            tabKey = "huanhaowu";
        }
        // Copied to a final local so the lambda can capture it. A tap anywhere on the page, not
        // just on the title, opens the list.
        final String tabKeyFinal = tabKey;

        view.setOnClickListener(view -> onTitleClick(context,tabKeyFinal,view));
    }

}
