/*
 * Fills a list header with up to three coupon label tags plus a "more" marker, and a pair of tabs
 * built from product parts. Taps on the coupon area, the process area and both tabs all reach
 * onClick, which ignores repeats within 300 ms. A tab tap highlights that tab and passes its key,
 * kept in the view tag, to both the item listener and the string callback. bindPartsData must run
 * before tab taps do anything, since it sets the tags and stores the callback.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.callback7.OneStringCallback;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import dimen.DimenUtil;

import java.util.List;

public class MelveRixHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.ll_include_car_service)
    public LinearLayout mLlRoot;
    @BindView(R.id.ll_coupons)
    public LinearLayout mLlGetGiftCoupons;//查询到的优惠券tag
    @BindView(R.id.rl_gift_coupons)
    public RelativeLayout mRlGetGiftCouponsRoot;//优惠券布局
    @BindView(R.id.fl_glass_tab)
    public FrameLayout mFlGlassTab;
    @BindView(R.id.tv_tab1)
    public TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    public TextView mTvTab2;
    @BindView(R.id.tab_indicator_1)
    public View mTab_indicator_1;
    @BindView(R.id.tab_indicator_2)
    public View mTab_indicator_2;
    private OnMelveRixItemListener mClickListener;
    private OneStringCallback mIgetOneString;
    /**
     * Page opened when the process area is tapped; startWebView returns without starting anything
     * if this is blank.
     */
    private String vueUrl="https://wx.autoshop.example/vue/wx/pages/chepin/glassprocess";
    public MelveRixHeadViewHolder(View itemView, OnMelveRixItemListener onMelveRixItemListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The root background colour is set once per holder, not on every bind.
        mLlRoot.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.page_bg));
        mClickListener=onMelveRixItemListener;
    }


    /**
     * For the selected tab only the text colour changes; the other tab gets a white background and
     * grey text. Each indicator is shown only when its own tab is the selected one.
     */
    private void setSelectedTab(TextView selected,TextView unSelect){
        unSelect.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.white));
        unSelect.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.gray_33));
        mTab_indicator_1.setVisibility(selected==mTvTab1?View.VISIBLE:View.GONE);
        mTab_indicator_2.setVisibility(selected==mTvTab2?View.VISIBLE:View.GONE);
        selected.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.mcenter_red));
    }

    public void bindCouponData(List<CouponBean> couponList) {
        //优惠券展示
        if (couponList != null && !couponList.isEmpty()) {
            mRlGetGiftCouponsRoot.setVisibility(View.VISIBLE);
            // Clearing first keeps tags from piling up when the same holder is bound again.
            mLlGetGiftCoupons.removeAllViews();
            int couponSize = couponList.size();
            int couponMax = 3;
            String couponString = "";
            // Caps the tags at three: with 5 coupons couponSize becomes 3 and the loop adds tags
            // for items 0 to 2.
            if (couponSize > couponMax) {
                couponSize = couponMax;
            }
            //标签间距(px)
            int marginHeight = DisplayUtil.dpToPx(context, 4f);
            //展示优惠券标签
            for (int i = 0; i < couponSize; i++) {
                couponString = "" + couponList.get(i).getLabelName();

                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setBackgroundResource(R.drawable.bg_beauty_shop_coupon_tag);
                textView.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.mcenter_red));
                textView.setText(couponString);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(DimenUtil.toPx(2f), 0, DimenUtil.toPx(2f), DimenUtil.toPx(1f));
                mLlGetGiftCoupons.addView(textView);
                // The cast works because addView gave the new child the parent's LinearLayout
                // params; before addView this would return null.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Only the first tag sits flush; each later tag gets a 4 dp left gap, so three
                // tags give two gaps.
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(marginHeight, 0, 0, 0);
                }
                textView.setLayoutParams(layoutParams);
            }

            //>3张展示“更多”标签
            if (couponList.size() > couponMax) {
                ImageView imageView = new ImageView(context);
                imageView.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more);
                mLlGetGiftCoupons.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(marginHeight, 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
            }


        } else {
            // A null or empty list hides the whole coupon area, including its tap target.
            mRlGetGiftCouponsRoot.setVisibility(View.GONE);
        }
    }

    public void bindPartsData(List<ProductPart> productParts, String activityKey,OneStringCallback oneStringCallback){
        if(productParts==null||productParts.isEmpty()){
            mFlGlassTab.setVisibility(View.GONE);
            return;
        }
        mFlGlassTab.setVisibility(View.VISIBLE);
        // Stored before the performClick below so that click can already deliver the key to this
        // callback.
        mIgetOneString=oneStringCallback;
        mTvTab1.setVisibility(View.VISIBLE);
        mTvTab1.setText(productParts.get(0).getLabel());
        mTvTab1.setTag(productParts.get(0).getKey());
        // With two or more parts only the first two become tabs; any further entries are ignored.
        if(productParts.size()>=2){
            mTvTab2.setVisibility(View.VISIBLE);
            mTvTab2.setText(productParts.get(1).getLabel());
            mTvTab2.setTag(productParts.get(1).getKey());
            // activityKey picks which tab starts selected; any other value, null included, falls
            // back to tab 1. performClick goes through the debounced listener and onClick's 300 ms
            // check, so the listeners hear of it only if it is not filtered; the explicit
            // setSelectedTab keeps the highlight right either way.
            if(TextUtils.equals(activityKey,productParts.get(1).getKey())){
                mTvTab2.performClick();
                setSelectedTab(mTvTab2,mTvTab1);
            }else {
                mTvTab1.performClick();
                setSelectedTab(mTvTab1,mTvTab2);
            }
        }else {
            // With a single part the second tab is hidden and tab 1 is highlighted without a
            // click, so neither listener is told here.
            mTvTab2.setVisibility(View.GONE);
            setSelectedTab(mTvTab1,mTvTab2);
        }
    }

    @OnClick({R.id.rl_gift_coupons,R.id.tv_tab1,R.id.tv_tab2, R.id.ll_process_parent})
    public void onClick(View view) {
        // A tap within 300 ms of the previous one is ignored, whichever of the four targets it
        // hits.
        if (!ClickUtil.isFastClickWithin(300L)) {
            switch (view.getId()) {
                case R.id.rl_gift_coupons: //领取优惠券按钮
                    // When not logged in, login opens and the method returns, so the coupon dialog
                    // is not shown.
                    if (UserUtil.getInstance().isNotLoggedIn()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        getActivity().overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_bottom_out);
                        return;
                    }
                    if(mClickListener!=null)
                    mClickListener.showGetGiftCouponsDialog();
                    break;
                case R.id.ll_process_parent: //打开流程页面
                    startWebView(vueUrl);
                    break;
                case R.id.tv_tab1:
                    // The tag holds the part key set by bindPartsData; before that it is null and
                    // the tap does nothing.
                    if (mTvTab1.getTag() != null && mTvTab1.getTag() instanceof String) {
                        setSelectedTab(mTvTab1,mTvTab2);
                        // The listener and the callback get the same key, the listener first.
                        if(mClickListener!=null)
                            mClickListener.onTabClick((String) mTvTab1.getTag());
                        if(mIgetOneString!=null)
                            mIgetOneString.getOneString((String) mTvTab1.getTag());
                    }
                    break;
                case R.id.tv_tab2:
                    if (mTvTab2.getTag() != null && mTvTab2.getTag() instanceof String) {
                        setSelectedTab(mTvTab2,mTvTab1);
                        if(mClickListener!=null)
                            mClickListener.onTabClick((String) mTvTab2.getTag());
                        if(mIgetOneString!=null)
                            mIgetOneString.getOneString((String) mTvTab2.getTag());
                    }

                    break;
                default:
                    break;
            }
        }
    }
    private void startWebView(String url) {
        if (TextUtil.isBlankText(url)) {
            return;
        }
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        // The page address is passed under the "Url" extra.
        intent.putExtra("Url", url);
        context.startActivity(intent);
    }



}
