package cn.DorteMex.Activity.stores.detail;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.widget.NoRelativeTelDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreSatisfactionInfoBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DistanceCalculator;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.TuhuRouter;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.DisplayUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storedetail.StoreDetailView;
import org.json.JSONArray;
import app.store.StoreView;
import storeorder.StoreOrderListener;

@Router(value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId",
                "salesStrategyType", "beautyTopCategoryIds"},
        intParams = {"type"},
        booleanParams = {"ifFromSilun", "hideBottom"},
        requiredParams = {"id"},
        transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"},
        interceptors = {"SHOP_DETAIL_AB"})
public class StoresDetailActivity extends StoreBaseActivity implements
        View.OnClickListener,StoreDetailView, StoreView,
        StoreOrderListener {
    private TextView mTvStoreName;
    private RelativeLayout rl_tag_container;
    private PriceTextView mStoreCommentScore;
    private TextView mStoreCommentScoreUnit;
    private RatingBar mStoreCommentScoreRating;
    private THDesignTextView mTvServiceRange;
    private TextView mTvScorePq;
    private TextView tv_shop_address, mTvWorkTime, mTvDistance;
    private TextView mTvScoreMaintenance, mTvScoreInstall, mTvScoreBeautify, mTvScoreTire;
    private RelativeLayout mRlScorePq;
    private String mShopId, distance;
    private TextView mTvCommentNumber, mTvCommentNumberUnit,
            mTvSeeAllComments, iconSeeAllComments,
            mTvNoComment, mTvBubbleComment,
            mTvHeadSeeAllComments;
    private FrameLayout flBubbleComment;
    private ImageView ivCarLogo;
    private ViewGroup mRlCommentRoot;
    private RatingBar mTvCommentNumberText;
    public boolean isShowCommentScore = false;
    public boolean isShowCommentContent = false;
    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
    private List<StoreDetailBean.ShopTabListBean> mTabs;
    private StoreDetailServiceAdapter serviceAdapter;
    private String mInstallQuality;
    private double mGrade;
    private LinearLayout mLlHeadSeeAllComments;

    private String shopTypeName = "";
    private JSONArray shopTypeList = new JSONArray();
    private ShopLabelDetail shopTypeLabel;
    private ShopLabelDetail shopTitleLabel;

    private BeautyItem.ProductBean mStoreBeautify;

    // Shows the comment bubble and the overall comment score. Every view is first reset to its "no
    // score" state, and only an "ALL" statistics entry with a positive rate replaces that state.
    // Per-service scores are filled for every non-null entry.
    private void processCommentAndOrderAccount(@NonNull StoreDetailBean storeDetail) {
        ivCarLogo.setVisibility(View.GONE);
        StoreSatisfactionInfoBean satisfactionInfo = storeDetail.getSatisfactionInfo();
        StringBuilder text = new StringBuilder();
        if (satisfactionInfo != null) {
            if (!TextUtils.isEmpty(satisfactionInfo.getOrderCountPrefix()) && !TextUtils.isEmpty(satisfactionInfo.getOrderCountDesc())) {
                text.append(satisfactionInfo.getOrderCountPrefix());
                text.append(satisfactionInfo.getOrderCountDesc());
                // Two spaces separate the order count from the satisfaction rate when both are
                // present.
                text.append("  ");
            }
            if (!TextUtils.isEmpty(satisfactionInfo.getSatisfyRatePrefix()) && !TextUtils.isEmpty(satisfactionInfo.getSatisfyRate())) {
                text.append(satisfactionInfo.getSatisfyRatePrefix());
                text.append(satisfactionInfo.getSatisfyRate());
            }
        }
        // The bubble text prefers the order count and satisfaction rate. It falls back to the
        // recent comment, but not when that comment is the server's "no score" placeholder.
        // satisfactionInfo is non-null here because text can only be non-empty when it was.
        if (!TextUtils.isEmpty(text.toString())) {
            flBubbleComment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(satisfactionInfo.getBrandLogo())) {
                ivCarLogo.setVisibility(View.VISIBLE);
                GlideImageLoader.withActivity(this).loadSimple(satisfactionInfo.getBrandLogo(), ivCarLogo);
            }
            mTvBubbleComment.setText(text);
        } else if (storeDetail.getShopBaseInfo() != null
                && !TextUtils.isEmpty(storeDetail.getShopBaseInfo().getRecentComment()) && !TextUtils.equals("暂无门店评分", storeDetail.getShopBaseInfo().getRecentComment())) {
            flBubbleComment.setVisibility(View.VISIBLE);
            String recentComment = storeDetail.getShopBaseInfo().getRecentComment();
            mTvBubbleComment.setText(recentComment);
        } else {
            flBubbleComment.setVisibility(View.GONE);
        }
        List<StoreDetailBean.StatisticsBean> list = storeDetail.getStatistics();
        mTvCommentNumber.setVisibility(View.GONE);
        mTvNoComment.setVisibility(View.VISIBLE);
        mTvCommentNumberUnit.setVisibility(View.GONE);
        mTvCommentNumberText.setVisibility(View.GONE);
        mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_no_comment);
        mStoreCommentScore.setText("暂无评分");
        mStoreCommentScoreUnit.setVisibility(View.GONE);
        mStoreCommentScoreRating.setVisibility(View.GONE);
        if (list != null && !list.isEmpty()) {
            for (StoreDetailBean.StatisticsBean statisticsBean : list) {
                if (statisticsBean != null) {
                    if ("ALL".equals(statisticsBean.getType())) {
                        mInstallQuality = statisticsBean.getInstallQuantityDesc();
                        int commentTimes = statisticsBean.getCommentTimes();
                        double commentRate = statisticsBean.getCommentRate();
                        double commentStarNum = statisticsBean.getCommentStarNum();
                        mGrade = commentRate;
                        // A zero or negative comment count hides every "see all comments" entry
                        // point.
                        if (commentTimes <= 0) {
                            mTvSeeAllComments.setVisibility(View.GONE);
                            iconSeeAllComments.setVisibility(View.GONE);
                            mLlHeadSeeAllComments.setVisibility(View.GONE);
                        } else {
                            mTvSeeAllComments.setVisibility(View.VISIBLE);
                            iconSeeAllComments.setVisibility(View.GONE);
                            isShowCommentContent = true;
                            mTvSeeAllComments.setText(new StringBuilder("查看更多评价 (")
                                    .append(String.valueOf(commentTimes)).append("条)").toString());
                            mLlHeadSeeAllComments.setVisibility(View.VISIBLE);
                            mTvHeadSeeAllComments.setText(String.valueOf(commentTimes) + "条真实评价");

                        }
                        // The count and the rate are checked independently, so a store can have
                        // comments but no rate, or the reverse.
                        if (commentRate <= 0.00) {
                            mTvNoComment.setVisibility(View.VISIBLE);
                            mTvCommentNumberText.setVisibility(View.GONE);
                            mTvCommentNumberUnit.setVisibility(View.GONE);
                            mStoreCommentScoreUnit.setVisibility(View.GONE);
                            mStoreCommentScoreRating.setVisibility(View.GONE);
                            mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_no_comment);
                        } else {
                            isShowCommentScore = true;
                            mTvNoComment.setVisibility(View.GONE);
                            mTvCommentNumber.setVisibility(View.VISIBLE);
                            mTvCommentNumber.setText(TextUtil.formatTwoDecimalsSafe(commentRate));
                            mTvCommentNumber.setTextColor(Color.parseColor("#FFFFFFFF"));
                            mTvCommentNumberUnit.setVisibility(View.VISIBLE);
                            mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_comment);


                            mStoreCommentScore.setText(TextUtil.formatTwoDecimalsSafe(commentRate));
                            mStoreCommentScoreUnit.setVisibility(View.VISIBLE);

                            // Stars are shown only for a positive star number. The rate alone is
                            // not enough.
                            if (commentStarNum > 0) {
                                mTvCommentNumberText.setVisibility(View.VISIBLE);
                                mTvCommentNumberText.setRating((float) commentStarNum);

                                mStoreCommentScoreRating.setVisibility(View.VISIBLE);
                                mStoreCommentScoreRating.setRating((float) commentStarNum);
                            } else {
                                mTvCommentNumberText.setVisibility(View.GONE);
                                mStoreCommentScoreRating.setVisibility(View.GONE);
                            }
                        }
                    }
                    processServiceScore(statisticsBean);//处理服务评分
                }
            }

            // The score row has four fixed columns plus the PQ column, which counts only when
            // processServiceScore left it visible. This therefore has to run after the loop over
            // all statistics.
            int visible = mRlScorePq.getVisibility() == View.GONE ? 4 : 5;//服务评分
            // 179dp is reserved for the rest of the header row; the remaining width must hold the
            // score columns at 36dp each. Example: on a 1080px screen at density 3, width is 1080
            // - 537 = 543px and five columns need 540px, so the hint stays hidden; at 411dp wide
            // with density 2.625 (1080px), four columns need 378px against 610px.
            int width = AppState.screenWidth - DisplayUtil.dpToPx(StoresDetailActivity.this, 179);
            int contentWidth = DisplayUtil.dpToPx(StoresDetailActivity.this, 36) * visible;
            View view = findViewById(R.id.view_screen_bar_hint);
            if (contentWidth > width)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
        isShowCommentInfo();
    }

    // Beauty orders need a bound phone number. Without one, a dialog lets the user bind it, and
    // the callback continues the order. Category "0" opens a service selection dialog instead of
    // submitting directly.
    private void processCommitOrder(boolean isBeautify) {
        if (isBeautify && TextUtils.isEmpty(UserUtil.getInstance().getPhone(this))) {
            final NoRelativeTelDialog.Builder builder = new NoRelativeTelDialog.Builder(this);
            builder.b = herfId -> onTelBoundForCommitOrder(herfId);
            final NoRelativeTelDialog dialog = builder.c();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            if (mStoreBeautify != null) {
                if ("0".equals(mStoreBeautify.getCategoryId())) {
                    showBeautifyServiceDialog(mStoreBeautify);
                } else {
                    getStoreCommonPresenterImpl().submitBeautyProductOrder(this, 14, mShopId, mCoupon, mStoreBeautify);
                }
            }
        }
    }

    // Handles a submitted beauty order. It marks the agreement as accepted, logs the order, and
    // opens payment confirmation; the type index depends on the category ("1" for category "0",
    // otherwise "4"). It then closes this screen.
    private void processCommitOrderListener(String herfId) {
        AppState.isAgreementAccepted = true;
        doOrderSubmitLog(herfId,"美容");
        // The "+ """ turns the category id into a string before comparing, so a non-string value
        // is compared by its text.
        if (TextUtils.equals("0", mStoreBeautify.getCategoryId() + "")) {
            Intent intent = new Intent(this, PayOrderConfirm.class);
            intent.putExtra("OrderID", herfId);
            intent.putExtra("orderInfoType", "美容");
            intent.putExtra("OrderTypeIndex", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayOrderConfirm.class);
            intent.putExtra("OrderID", herfId);
            intent.putExtra("orderInfoType", "美容");
            intent.putExtra("OrderTypeIndex", "4");
            startActivity(intent);
        }
        finish();
    }

    // Tire orders always need a bound phone number, unlike beauty orders, which only need one when
    // isBeautify is set.
    private void processCommitTireOrder(StoreTireDetailBean productsBean, int mCategorySelectPosition) {
        if (TextUtils.isEmpty(UserUtil.getInstance().getPhone(this))) {
            final NoRelativeTelDialog.Builder builder = new NoRelativeTelDialog.Builder(this);
            builder.b = herfId -> onTelBoundForTireOrder(productsBean, mCategorySelectPosition, herfId);
            final NoRelativeTelDialog dialog = builder.c();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            getStoreDetailPresenterImpl().submitTireOrder(this, 19, mShopId, productsBean.getPid(), mCategorySelectPosition);
        }
    }

    // Tire orders always confirm with type index "1" and close this screen afterwards.
    private void processCommitTireOrderListener(String herfId) {
        AppState.isAgreementAccepted = true;
        doOrderSubmitLog(herfId,"轮胎");
        Intent intent = new Intent(this, PayOrderConfirm.class);
        intent.putExtra("OrderID", herfId);
        intent.putExtra("orderInfoType", "轮胎");
        intent.putExtra("OrderTypeIndex", "1");
        startActivity(intent);
        finish();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void processServiceScore(@NonNull StoreDetailBean.StatisticsBean statisticsBean) {
        String type = statisticsBean.getType();
        double commentRate = statisticsBean.getCommentRate();
        String textResult;
        if (commentRate <= 0.00) {
            textResult = "--";
        } else {
            textResult = TextUtil.formatTwoDecimalsSafe(commentRate);
        }

        if ("BY".equals(type)) {
            mTvScoreMaintenance.setText(textResult);//保养
        } else if ("FW".equals(type)) {
            mTvScoreInstall.setText(textResult);//安装
        } else if ("MR".equals(type)) {
            mTvScoreBeautify.setText(textResult);//美容
        } else if ("TR".equals(type)) {
            mTvScoreTire.setText(textResult);//轮胎
        } else if ("PQ".equals(type)) {
            if (commentRate <= 0.00) {
                mRlScorePq.setVisibility(View.GONE);
            } else {
                mRlScorePq.setVisibility(View.VISIBLE);
                mTvScorePq.setText(textResult);
            }
        }
    }

    // Fills the distance, address, name (with an optional icon label), service range, and work
    // time. shopBaseInfo must be non-null, and so must mStoreDetail, which is read for the
    // business status.
    private void processStoreInfo(@NonNull StoreDetailBean storeDetail) {
        StoreDetailBean.ShopBaseInfoBean shopBaseInfo = storeDetail.getShopBaseInfo();
        distance = DistanceCalculator.getDistance(shopBaseInfo.getLatitude(), shopBaseInfo.getLongitude());
        if (TextUtils.isEmpty(shopBaseInfo.getShowDistance())) {
            // INVISIBLE rather than GONE keeps the space the distance would take, so the layout
            // does not shift.
            mTvDistance.setVisibility(View.INVISIBLE);
        } else {
            mTvDistance.setText(new StringBuilder("距离您").append(shopBaseInfo.getShowDistance()).toString());
            mTvDistance.setVisibility(View.VISIBLE);
        }
        if (serviceAdapter != null) {
            serviceAdapter.setDistance(distance);
        }

        if (TextUtils.isEmpty(shopBaseInfo.getAddress())) {
            tv_shop_address.setVisibility(View.GONE);
        } else {
            tv_shop_address.setVisibility(View.VISIBLE);
            tv_shop_address.setText(shopBaseInfo.getAddress());
        }

        String shopName = shopBaseInfo.getCarparName();
        if (TextUtils.isEmpty(shopName)) {
            mTvStoreName.setText("");
        } else {
            if (shopTitleLabel != null && shopTitleLabel.getShowType() != null && shopTitleLabel.getShowType() == 1 && !TextUtils.isEmpty(shopTitleLabel.getIconUrl())) {
                String iconUrl = shopTitleLabel.getIconUrl();
                int[] size = GlideImageLoader.createForActivity(this).parseImageSize(iconUrl);
                // parseImageSize must yield exactly width and height, both nonzero. Otherwise the
                // icon cannot be scaled and the plain name is shown, which also skips the service
                // range and work time steps below because of the early return.
                if (size.length != 2 || size[0] == 0 || size[1] == 0) {
                    mTvStoreName.setText(shopName);
                    return;
                }
                int targetIconHeight = DisplayUtil.dpToPx(StoresDetailActivity.this, 15);
                // The icon is scaled to a fixed 15dp height and keeps its aspect ratio. Example: a
                // 60x20 image at 15dp = 45px gives a width of 60*45/20 = 135px. Integer division
                // truncates.
                int targetIconWidth = size[0] * targetIconHeight / size[1];
                // This listener runs asynchronously after the download, so the name view is filled
                // later than the rest of this method.
                GlideImageLoader.createForActivity(this).downloadFile(iconUrl, new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                        // Returning false lets Glide continue its normal failure handling after
                        // the fallback text is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource == null || !resource.exists()) {
                            StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                            return false;
                        }
                        try {
                            final Bitmap local_bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            if (local_bitmap != null && !local_bitmap.isRecycled()) {
                                // The bitmap is wrapped in a drawable whose bounds are set
                                // explicitly. ImageSpan draws using those bounds, not the bitmap's
                                // own size.
                                Drawable mDrawable = new BitmapDrawable(StoresDetailActivity.getStoreNameView(StoresDetailActivity.this).getResources(), local_bitmap);
                                mDrawable.setBounds(0, 0, targetIconWidth, targetIconHeight);
                                // A zero-width space is the placeholder the ImageSpan replaces at
                                // index 0. The space at index 1 separates the icon from the name,
                                // so the bold style starts at index 2, where the name begins.
                                String str = String.valueOf('\u200b');
                                str += " " + shopName;
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                                spannableStringBuilder.setSpan(new ImageSpan(mDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(StoresDetailActivity.this, R.style.StoreNameBold);
                                spannableStringBuilder.setSpan(textAppearanceSpan, 2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                StoresDetailActivity.getStoreNameView(StoresDetailActivity.this).setText(spannableStringBuilder);
                                // 点击事件
                                if (!TextUtils.isEmpty(StoresDetailActivity.getShopTitleLabel(StoresDetailActivity.this).getJumpUrl())) {
                                    StoresDetailActivity.getStoreNameView(StoresDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(View view) {
                                            StoresDetailActivity activity = StoresDetailActivity.this;
                                            TuhuRouter.openUrl(activity, StoresDetailActivity.getShopTitleLabel(activity).getJumpUrl());
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        }
                                    });
                                }
                            } else {
                                StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                        }
                        return false;
                    }
                });
            } else {
                appendTextLabelSpan(shopName);
            }
        }

        if (mTabs == null || mTabs.isEmpty()) {
            mTvServiceRange.setVisibility(View.GONE);
        } else {
            mTvServiceRange.setVisibility(View.VISIBLE);
            StringBuilder tabNameSb = new StringBuilder("服务范围：");
            // Null tabs or tab names are skipped. The separator is keyed on the index, so when the
            // first tab is skipped the text starts with " | ".
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i) != null && mTabs.get(i).getTabName() != null) {
                    if (i == 0) {
                        tabNameSb.append(mTabs.get(i).getTabName());
                    } else {
                        tabNameSb.append(" | ");
                        tabNameSb.append(mTabs.get(i).getTabName());
                    }
                }
            }
            mTvServiceRange.setText(tabNameSb.toString());
        }

        String workTime = shopBaseInfo.getWorkTime();
        String beautyWorkTime = shopBaseInfo.getBeautyWorkTime();
        // Business status 1, 2 and 3 replace the opening hours with a status text. Any other value
        // shows the hours, plus the car wash hours when present.
        if (mStoreDetail.getBusinessStatusV2() == 1) {
            mTvWorkTime.setText("即将营业");
        } else if (mStoreDetail.getBusinessStatusV2() == 2) {
            mTvWorkTime.setText("暂停营业");
        } else if (mStoreDetail.getBusinessStatusV2() == 3) {
            mTvWorkTime.setText("临时关店");
        } else {
            if (TextUtils.isEmpty(workTime)) {
                mTvWorkTime.setText("");
            } else {
                if (TextUtils.isEmpty(beautyWorkTime)) {
                    ConcatTextUtil.setJoinedText("营业时间 ", workTime, mTvWorkTime);
                } else {
                    mTvWorkTime.setText("营业时间 " + workTime + "（洗车" + beautyWorkTime + ")");
                }
            }
        }
        getAnchorHeight();
    }


    // Collects label details by show position. The first detail of a position-1 label becomes the
    // title/type label; later position-1 labels overwrite those fields but keep adding to
    // shopTypeList. Other labels are ordered as positions 9/10, then 13, then the rest.
    private void processStoreLabelList(List<ShopLabel> shopLabelList) {
        if (shopLabelList != null && !shopLabelList.isEmpty()) {
            sensorStoreTagShow();
            List<ShopLabelDetail> labelPosition13 = new ArrayList<>();
            List<ShopLabelDetail> labelPositionOther = new ArrayList<>();
            List<ShopLabelDetail> labelPosition910 = new ArrayList<>();
            for (ShopLabel label : shopLabelList) {
                if (label != null) {
                    if (label.getShowPosition() == 1) {
                        if (label.getShopLabelDetails() != null && !label.getShopLabelDetails().isEmpty() && !TextUtils.isEmpty(label.getShopLabelDetails().get(0).getText())) {
                            shopTitleLabel = label.getShopLabelDetails().get(0);
                            shopTypeName = label.getShopLabelDetails().get(0).getText();
                            shopTypeLabel = label.getShopLabelDetails().get(0);
                            shopTypeList.put(shopTypeName);
                        }
                    } else {
                        if (label.getShopLabelDetails() != null && !label.getShopLabelDetails().isEmpty()) {
                            for (ShopLabelDetail detail : label.getShopLabelDetails()) {
                                if (label.getShowPosition() == 9 || label.getShowPosition() == 10) {
                                    labelPosition910.add(detail);
                                } else if (label.getShowPosition() == 13) {
                                    labelPosition13.add(detail);
                                } else {
                                    labelPositionOther.add(detail);
                                }
                            }
                        }
                    }
                }
            }
            List<ShopLabelDetail> lables = new ArrayList<>();
            lables.addAll(labelPosition910);
            lables.addAll(labelPosition13);
            lables.addAll(labelPositionOther);
            fillingTextTagContainer(lables);
            // The tag container is only ever made visible here. An empty or null list leaves its
            // visibility unchanged.
            if (!lables.isEmpty()) {
                rl_tag_container.setVisibility(View.VISIBLE);
            }
        }
    }

}
