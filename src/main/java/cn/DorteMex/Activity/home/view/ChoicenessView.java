/*
 * Shows one promoted product card with an image, current price, struck-through original price and
 * a count label, and opens a target page on tap. Each of the four bindDataandListener overloads
 * fills the same four views from a different data type and installs its own click handler. A null
 * argument leaves the view untouched. The views are looked up in initView, and the bind methods
 * depend on it having run.
 */
package cn.DorteMex.Activity.home.view;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.PromotionsZone;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.PinTuanList;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChoicenessView extends BaseRelativeLayout {
    private ImageView choiceness_img1;
    private TextView choiceness_text1;
    private TextView choiceness_text2;
    private TextView choiceness_text3;

    public ChoicenessView(Context context) {
        super(context);
    }

    public ChoicenessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoicenessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Supplies the layout whose child IDs initView looks up.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.home_item_choiceness;
    }


    /**
     * Flash-sale binding. A tap calls MyHomeJumpUtil.jumpToFlashSale with jumpType, the item, and
     * a "/webView?url=" route with url appended as given.
     */
    public void bindDataandListener(final String jumpType, final String url, final MiaoSha data) {//H5秒杀接口赋值
        // A null item returns at once, leaving visibility, texts and the old click listener as
        // they were.
        if (data != null) {
            // These methods only ever set VISIBLE; none of them hides the card.
            setVisibility(VISIBLE);
            ImageLoaderUtil.with(getActivity()).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable
                    .lable_zhanwei, data.getProductImage(), choiceness_img1);
            choiceness_text1.setText(data.getPrice());

            // The strike-through flag is ORed onto the existing paint flags. text2 is hidden when
            // there is no original price, so an earlier value is not shown.
            if (!TextUtils.isEmpty(data.getOriginalPrice())) {
                choiceness_text2.setText(data.getOriginalPrice());
                choiceness_text2.setPaintFlags(choiceness_text2.getPaintFlags() | Paint
                        .STRIKE_THRU_TEXT_FLAG);
                choiceness_text2.setVisibility(VISIBLE);
            } else
                choiceness_text2.setVisibility(GONE);

            // Reads, for example, "仅限20件" when the total quantity is 20.
            choiceness_text3.setText(ApiHelper
                    .newBuilder("仅限").append(data.getTotalQuantity()).append("件").toString());
            // setClickable(true) makes the whole card the tap target.
            setClickable(true);

            // Each bind replaces the previous click listener, so a recycled view does not keep a
            // handler tied to older data.
            setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A fast repeat tap is still reported to SensorsData but does not navigate.
                    if (ClickUtils.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    MyHomeJumpUtil.getInstance().jumpToFlashSale(jumpType, getActivity(), data, ApiHelper
                            .newBuilder("/webView?url=").append(url).toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Sets the four fields every bind method uses; until it runs those fields are null.
     */
    @Override
    protected void initView() {
        choiceness_img1 = (ImageView) getView(R.id.choiceness_img1);
        choiceness_text1 = (TextView) getView(R.id.choiceness_text1);
        choiceness_text2 = (TextView) getView(R.id.choiceness_text2);
        choiceness_text3 = (TextView) getView(R.id.choiceness_text3);
    }


    /**
     * Zero-price activity binding. The label shows the application count, and a tap routes to uri
     * and records the zero_activity entry.
     */
    public void bindDataandListener(PromotionsZone.DataBean.ZeroActivityBean zeroActivityBean, final String uri, final String
            tid_product) {
        if (zeroActivityBean != null) {
            setVisibility(VISIBLE);

            ImageLoaderUtil.with(getActivity()).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable
                    .lable_zhanwei, zeroActivityBean.getImage(), choiceness_img1);
            // Price text is shown as given, with no formatting applied here.
            choiceness_text1.setText(zeroActivityBean.getPrice());
            if (!TextUtils.isEmpty(zeroActivityBean.getOriginPrice())) {
                choiceness_text2.setText(zeroActivityBean.getOriginPrice());
                choiceness_text2.setPaintFlags(choiceness_text2.getPaintFlags() | Paint
                        .STRIKE_THRU_TEXT_FLAG);
                choiceness_text2.setVisibility(VISIBLE);
            } else
                choiceness_text2.setVisibility(GONE);

            // For 35 applications the label reads "35人已报名".
            choiceness_text3.setText(zeroActivityBean.getNumOfApplications() + "人已报名");
            setClickable(true);
            setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Routing happens before the tracking call, and the tracking flag passed is always
                // "false".
                RouterUtil.openWithIntent((Context) getActivity(), uri, (IgetIntent) null);
                HomeTrackUtil.trackHomeEntryDetail(getContext().getString(R.string
                        .zero_activity), uri, "false");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }
    }

    /**
     * Bargain binding. It fills the same views as the zero-price card, but the label counts
     * bargains and tracking uses the bargain string.
     */
    public void bindDataandListener(PromotionsZone.DataBean.BargainBean bargainBean, final String uri, final String
            tid_product) {
        if (bargainBean != null) {
            setVisibility(VISIBLE);

            ImageLoaderUtil.with(getActivity()).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable
                    .lable_zhanwei, bargainBean.getImage(), choiceness_img1);
            choiceness_text1.setText(bargainBean.getPrice());
            if (!TextUtils.isEmpty(bargainBean.getOriginPrice())) {
                choiceness_text2.setText(bargainBean.getOriginPrice());
                choiceness_text2.setPaintFlags(choiceness_text2.getPaintFlags() | Paint
                        .STRIKE_THRU_TEXT_FLAG);
                choiceness_text2.setVisibility(VISIBLE);
            } else
                choiceness_text2.setVisibility(GONE);

            // For 12 the label reads "12人已砍价".
            choiceness_text3.setText(bargainBean.getNumOfApplications() + "人已砍价");
            setClickable(true);
            setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RouterUtil.openWithIntent((Context) getActivity(), uri, (IgetIntent) null);
                HomeTrackUtil.trackHomeEntryDetail(getContext()
                        .getString(R.string.bargain), uri, "false");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });


        }
    }

    /**
     * Group-buy binding. It shows the final price and a group order count, and tracks under type,
     * or "拼团购" when type is empty.
     */
    public void bindDataandListener(PinTuanList.PinTuanListBean pinTuanListBean, final String uri, final String type) {
        if (pinTuanListBean != null) {
            setVisibility(VISIBLE);

            ImageLoaderUtil.with(getActivity()).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable
                    .lable_zhanwei, pinTuanListBean.getImage(), choiceness_img1);
            // Uses getFinalPrice, not the original price, as the headline price.
            choiceness_text1.setText(pinTuanListBean.getFinalPrice());
            if (!TextUtils.isEmpty(pinTuanListBean.getOriginalPrice())) {
                choiceness_text2.setText(pinTuanListBean.getOriginalPrice());
                choiceness_text2.setPaintFlags(choiceness_text2.getPaintFlags() | Paint
                        .STRIKE_THRU_TEXT_FLAG);
                choiceness_text2.setVisibility(VISIBLE);
            } else
                choiceness_text2.setVisibility(GONE);

            // For 8 orders the label reads "已团8单".
            choiceness_text3.setText(ApiHelper.newBuilder("已团").append(pinTuanListBean.getGroupOrderCount()).append("单").toString());

            setClickable(true);
            setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RouterUtil.openWithIntent((Context) getActivity(), uri, (IgetIntent) null);
                // TextUtils.isEmpty treats both null and "" as empty here.
                HomeTrackUtil.trackHomeEntryDetail(TextUtils.isEmpty(type) ? "拼团购" : type,
                        uri, "false");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
