/*
 * Shows the recommended-tire block of a wheel hub screen: a headline with the chosen tire size,
 * one tire card with image, title, price, quantity and a select toggle, and an optional gift list.
 * The owning screen feeds it through bindPeltaVik, bindTire and bindGifts, and hears back through
 * OnHubTireClickListener. The base holder's loadFinishedListener is told true when an empty size
 * is bound or a tire is bound, and false when the block is hidden. Clicks on the size row and the
 * choose row reach onViewClicked through the generated binding. The tire bean's selected flag is
 * shared state: bindTire reads it and the select icon flips it.
 */
package cn.DorteMex.Activity.Hub.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapterNew;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogNewFragment;
import cn.DorteMex.Activity.tireinfo.holder.TireHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ListViewUtils;
import cn.DorteMex.util.StringUtils;

import com.core.android.widget.iconfont.IconFontTextView;

import java.util.List;

public class HubRecommendTireHolder extends TireHolder {
    @BindView(R.id.tv_recommend_tire)
    TextView tvRecommendTire;
    @BindView(R.id.tv_tire_size)
    TextView tvPeltaVik;
    @BindView(R.id.tv_arrow_down)
    IconFontTextView tvArrowDown;
    @BindView(R.id.tv_go)
    IconFontTextView tvGo;
    @BindView(R.id.rl_choose_tire)
    RelativeLayout rlChooseTire;
    @BindView(R.id.ll_recommend_root)
    LinearLayout llRecommendRoot;
    @BindView(R.id.tv_hub_detail_choose_fit_tire_list_select)
    IconFontTextView mIvChooseFitTireListSelect;
    @BindView(R.id.iv_hub_detail_choose_fit_tire_list_image)
    ImageView mIvChooseFitTireListImage;
    @BindView(R.id.tv_hub_detail_choose_fit_tire_list_title)
    TextView mTvChooseFitTireListTitle;
    @BindView(R.id.tv_hub_detail_choose_fit_tire_list_price)
    TextView mTvChooseFitTireListPrice;
    @BindView(R.id.tv_item_hub_detail_choose_fit_tire_defult_number)
    TextView mTvChooseFitTireDefaultNumber;
    @BindView(R.id.ll_tire_info)
    LinearLayout llTireInfo;
    @BindView(R.id.tv_gift_title)
    TextView tvGiftTitle;
    @BindView(R.id.lv_gifts)
    ListView mLvGiftsLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_gifts_root)
    LinearLayout llGiftsRoot;
    @BindView(R.id.tv_promotion_root_right)
    IconFontTextView tvPromotionRootRight;
    @BindView(R.id.rl_promotion)
    RelativeLayout rlPromotion;
    @BindView(R.id.hub_detail_choose_fit_tire_list_no_tire)
    RelativeLayout mRlChooseFitTireListNoMore;


    /**
     * Last size passed to bindPeltaVik; a null or empty value makes the choose row report
     * onChooseEmpty instead of onChooseTire.
     */
    private String peltaVik;
    /**
     * Rebuilt on every bindGifts call, even for a null or empty list; the gift dialogs read this
     * field at click time, so they pass the most recently bound list.
     */
    private TireGiftsData giftsData;
    /**
     * May stay null; every callback site checks it first, so clicks made before
     * setOnHolderClickListener only change views.
     */
    private OnHubTireClickListener clickListener;

    /**
     * bindPeltaVik runs inside the constructor, so the views are treated as already bound once
     * super returns; the empty-size layout is applied from the start.
     */
    public HubRecommendTireHolder(AppCompatActivity mActivity, String peltaVik) {
        super(mActivity);
        this.bindPeltaVik(peltaVik);
    }

    @Override
    public View[] getExtraViews() {
        // Tags the root view with a fixed label under R.id.item_key before handing it out as this
        // holder's single extra view.
        view.setTag(R.id.item_key, "推荐轮胎");
        return new View[]{view};
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_hub_recommend_tire_holder, null);
    }

    @Override
    public void show() {
        // Only reveals the root; it does not undo showNoMoreTire or the gift visibility set
        // earlier.
        llRecommendRoot.setVisibility(View.VISIBLE);
    }

    public void hideRecommend() {
        // Unlike the bind methods, this path reports false to loadFinishedListener, marking the
        // block as having nothing to show.
        llRecommendRoot.setVisibility(View.GONE);
        if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(false);
    }

    /**
     * Left empty on purpose: content arrives through bindPeltaVik, bindTire and bindGifts instead.
     */
    @Override
    public void bindData(Object data) {

    }

    /**
     * The size text and its arrow both open the size picker; the choose row branches on peltaVik,
     * so with no size bound it calls onChooseEmpty.
     */
    @OnClick({R.id.tv_tire_size, R.id.tv_arrow_down, R.id.rl_choose_tire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tire_size:
            case R.id.tv_arrow_down:
                if (clickListener != null) {clickListener.onPeltaVikClick();}
                break;
            case R.id.rl_choose_tire:
                if (TextUtils.isEmpty(peltaVik)) {
                    if (clickListener != null) {clickListener.onChooseEmpty();}
                } else {
                    if (clickListener != null) {clickListener.onChooseTire();}
                }
                break;
            default:
        }
    }

    public void bindPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
        // Null and empty sizes take the same branch: the size text and arrow become INVISIBLE
        // rather than GONE, so they keep their space in the layout, and the block still reports
        // true.
        if (TextUtils.isEmpty(peltaVik)) {
            tvRecommendTire.setText("选购此轮毂适配轮胎");
            tvPeltaVik.setVisibility(View.INVISIBLE);
            tvArrowDown.setVisibility(View.INVISIBLE);
            if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(true);
        } else {
            tvRecommendTire.setText("推荐轮胎");
            tvPeltaVik.setText(peltaVik);
            tvPeltaVik.setVisibility(View.VISIBLE);
            tvArrowDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list hides the gift area and the promotion row; otherwise both are shown,
     * the divider line is hidden, and tapping a gift row or the promotion arrow opens the same
     * promotion dialog. A null tireBean gives that dialog empty product and variant IDs.
     */
    public void bindGifts(List<Gifts> giftsList, final TireBean tireBean, final String source) {
        giftsData = new TireGiftsData();
        giftsData.setGiftList(giftsList);
        if (giftsList == null || giftsList.isEmpty()) {
            llGiftsRoot.setVisibility(View.GONE);
            rlPromotion.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.GONE);
            llGiftsRoot.setVisibility(View.VISIBLE);
            rlPromotion.setVisibility(View.VISIBLE);
            ProductGiftsAdapterNew adapter = new ProductGiftsAdapterNew(activity, giftsList);
            adapter.setShowDialog(false);
            adapter.setOnGiftsItemClickListener(new ProductGiftsAdapterNew.GiftsClickListener() {
                @Override
                public void onGiftsItemClick(Gifts gifts) {
                    PromotionDialogNewFragment.newInstance(
                            null,
                            giftsData,
                            tireBean != null ? tireBean.getProductID() : "",
                            tireBean != null ? tireBean.getVariantID() : "",
                            true,
                            source).show(activity.getSupportFragmentManager());
                }
            });
            mLvGiftsLayout.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(mLvGiftsLayout);
            tvPromotionRootRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PromotionDialogNewFragment.newInstance(
                            null,
                            giftsData,
                            tireBean != null ? tireBean.getProductID() : "",
                            tireBean != null ? tireBean.getVariantID() : "",
                            true,
                            source).show(activity.getSupportFragmentManager());
                }
            });
        }

    }

    /**
     * Empty handler; the generated binding still attaches a debounced click listener to the gift
     * root that lands here.
     */
    @OnClick(R.id.ll_gifts_root)
    public void onViewClicked() {
    }

    /**
     * 绑定轮胎数据
     *
     * @param bean 轮胎数据
     */
    public void bindTire(final TireBean bean, final int buyNumber) {
        // A null bean leaves every view and listener as it was and reports nothing to
        // loadFinishedListener.
        if (bean != null) {
            final String productId = bean.getProductID();
            final String variantId = bean.getVariantID();
            final String image = bean.getImage();
            // Image, title and price are written only when non-empty, so an empty field keeps
            // whatever an earlier bind put there.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.with(activity).load(image, mIvChooseFitTireListImage);
            }
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTvChooseFitTireListTitle.setText(title);
            }
            String price = bean.getPrice();
            if (!TextUtils.isEmpty(price)) {
                mTvChooseFitTireListPrice.setText(StringUtils.formatPrice(price,
                        20, 14, "#df3348"));
            }
            mTvChooseFitTireDefaultNumber.setVisibility(View.VISIBLE);
            // buyNumber is shown as given, for example 4 becomes "x4".
            mTvChooseFitTireDefaultNumber.setText("x" + buyNumber);
            boolean isSelect = bean.isSelected();
            if (isSelect) {
                mIvChooseFitTireListSelect.setTextColor(Color.parseColor("#DF3348"));
            } else {
                mIvChooseFitTireListSelect.setTextColor(Color.parseColor("#BFBFBF"));
            }
            // Reports the bean's state at bind time: a selected bean is passed along with true, an
            // unselected one as null with false.
            if (clickListener != null) {clickListener.onSelectionChanged(isSelect ? bean : null, isSelect);}

            // The detail page opens only when both IDs are non-empty; otherwise no new click
            // listener is set on the tire row.
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(variantId)) {
                llTireInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(activity, TireInfoUI.class);
                        intent.putExtra("ProductID", productId);
                        intent.putExtra("VariantID", variantId);
                        activity.startActivity(intent);
                    }
                });
            }
            // Toggles the bean's own selected flag, so the state lives in the TireBean and carries
            // over if the same bean is bound again. onTireSelected fires only when selecting, and
            // before setSelected(true), so the listener still sees the bean unselected;
            // deselecting skips it.
            mIvChooseFitTireListSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        mIvChooseFitTireListSelect.setTextColor(Color.parseColor("#BFBFBF"));
                    } else {
                        if (clickListener != null) {clickListener.onTireSelected(bean);}
                        bean.setSelected(true);
                        mIvChooseFitTireListSelect.setTextColor(Color.parseColor("#DF3348"));
                    }
                    // Re-read after the toggle, then reported the same way as at bind time.
                    boolean isSelect = bean.isSelected();
                    if (clickListener != null) {clickListener.onSelectionChanged(isSelect ? bean : null, isSelect);}
                }
            });
            // Made visible again even if showNoMoreTire had hidden it, though that method's
            // no-tire row and hidden tvGo are left as they are.
            llTireInfo.setVisibility(View.VISIBLE);
            if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(true);
        }
    }

    public void setOnHolderClickListener(OnHubTireClickListener l) {
        this.clickListener = l;
    }

    /**
     * Nothing in this class hides the no-tire row or shows tvGo again.
     */
    public void showNoMoreTire() {
        mRlChooseFitTireListNoMore.setVisibility(View.VISIBLE);
        llTireInfo.setVisibility(View.GONE);
        tvGo.setVisibility(View.GONE);
    }

    /**
     * Implemented by the owning screen; onSelectionChanged receives a null bean whenever select is
     * false.
     */
    public interface OnHubTireClickListener {
        void onPeltaVikClick();
        void onChooseTire();
        void onChooseEmpty();
        void onTireSelected(TireBean tireBean);
        void onSelectionChanged(TireBean tireBean, boolean select);
    }
}
