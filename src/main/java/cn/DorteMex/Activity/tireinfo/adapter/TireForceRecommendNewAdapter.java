/*
 * Binds ForceRecommendTireBean items to rows of the item_force_recommend_new layout and reuses
 * rows through a NewViewHolder kept in each row's tag. setData replaces the adapter's own list and
 * triggers a redraw. getView then fills a row from three sources: the TireDetailRecommendTag,
 * which drives the ranking badge, up to two slogans, the arrival and insurance labels and the
 * self_operated_icon mark; the tire's own fields, which give the image, name and size text; and
 * the PriceInfoBean, which drives the price views. A coupon label read once from SpUtil replaces
 * the price description for tag type 3. Clicks on the row or on the buy button go to both optional
 * listeners, the item listener first.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.RulesLinkSpan;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.TireDetailRecommendTag;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :  轮胎图文条目数据适配器
 */
public class TireForceRecommendNewAdapter extends BaseAdapter {
    /**
     * Filled only by setData, which copies the given list into this one.
     */
    private List<ForceRecommendTireBean> mTireList;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imgLoader;
    private OnItemClickListener listener;
    private OnModuleItemClickListener moduleListener;
    private Context mContext;
    /**
     * Read once at construction, so later changes to the stored label do not reach this instance.
     */
    private String mCouponLabel;
    private int godCouponId;

    public TireForceRecommendNewAdapter(Context context) {
        mTireList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        imgLoader = ImageLoader.getInstance(context);
        mContext = context;
        mCouponLabel = SpUtil.getString(mContext, "coupon_label");
    }

    @Override
    public int getCount() {
        return mTireList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTireList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item across setData calls.
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewViewHolder viewHolder;
        // Views are looked up only for a newly inflated row; a recycled row reuses the holder from
        // its tag, so each bind below must reset every view it may have changed before.
        if (convertView == null) {
            viewHolder = new NewViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_force_recommend_new, parent, false);
            viewHolder.rootLayout = convertView.findViewById(R.id.ll_item_tire_info_fragment_force_recommend_root);
            viewHolder.iconImage = convertView.findViewById(R.id.iv_item_tire_info_fragment_force_recommend_icon);
            viewHolder.adImage = convertView.findViewById(R.id.force_recommend_ad);
            viewHolder.titleText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_title);
            viewHolder.numText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_num);
            viewHolder.reasonText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_reason);
            viewHolder.descLayout = convertView.findViewById(R.id.layout_item_tire_info_fragment_force_recommend_desc);
            viewHolder.sloganOneText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_slogan_one);
            viewHolder.sloganCodeText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_slogan_code);
            viewHolder.sloganTwoText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_slogan_two);

            viewHolder.tireInfoLayout = convertView.findViewById(R.id.ll_tire_info);
            viewHolder.priceDescText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_price_desc);
            viewHolder.priceText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_price);
            viewHolder.priceUnitText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_price_unit);
            viewHolder.marketingPriceText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_price_marketing);
            viewHolder.cardImage = convertView.findViewById(R.id.iv_item_tire_info_fragment_force_recommend_card);

            viewHolder.arriveText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_arrive);
            viewHolder.insuranceText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_insurance);

            viewHolder.buyButton = convertView.findViewById(R.id.btn_item_tire_info_fragment_force_recommend_buy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewViewHolder) convertView.getTag();
        }
        // Final alias of the holder for the click listeners below, which pass the exact view that
        // was clicked on to the module listener.
        final NewViewHolder boundHolder = viewHolder;
        final ForceRecommendTireBean tire = mTireList.get(position);
        if (tire != null) {

            TireDetailRecommendTag tags = tire.getTireDetailRecommendTag();
            // Without a tag bean every view driven by the tags is hidden, because a recycled row
            // may still show them; the self-operated mark is also skipped further down, since that
            // check needs tags.
            if (tags == null) {
                viewHolder.descLayout.setVisibility(View.GONE);
                viewHolder.insuranceText.setVisibility(View.GONE);
                viewHolder.reasonText.setVisibility(View.GONE);
                viewHolder.arriveText.setVisibility(View.GONE);
            } else {
                //商品榜单
                if (StringUtils.isEmpty(tags.getRankingTag())) {
                    viewHolder.reasonText.setVisibility(View.GONE);
                } else {
                    viewHolder.reasonText.setVisibility(View.VISIBLE);
                    viewHolder.reasonText.setText(tags.getRankingTag());
                }
                //宣传语
                if (tags.getSlogans() == null || tags.getSlogans().isEmpty()) {
                    viewHolder.descLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.descLayout.setVisibility(View.VISIBLE);
                    // All three slogan views are hidden first, and only the ones the loop fills
                    // are shown again; the middle view appears only together with the second
                    // slogan.
                    viewHolder.sloganOneText.setVisibility(View.GONE);
                    viewHolder.sloganCodeText.setVisibility(View.GONE);
                    viewHolder.sloganTwoText.setVisibility(View.GONE);
                    // The bound a <= 1 caps the loop at two slogans: with three entries only
                    // indices 0 and 1 are shown and the third is dropped. A null or empty slogan
                    // is shown as empty text in a visible view.
                    for (int a = 0; a < tags.getSlogans().size() && a <= 1; a++) {
                        String sl = tags.getSlogans().get(a);
                        if (a == 0) {
                            viewHolder.sloganOneText.setVisibility(View.VISIBLE);
                            viewHolder.sloganOneText.setText(StringUtils.isEmpty(sl) ? "" : sl);
                        } else {
                            viewHolder.sloganCodeText.setVisibility(View.VISIBLE);
                            viewHolder.sloganTwoText.setVisibility(View.VISIBLE);
                            viewHolder.sloganTwoText.setText(StringUtils.isEmpty(sl) ? "" : sl);
                        }
                    }
                }
                //背景色
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // The 2dp corner radius is converted to pixels; this drawable is attached only if
                // an arrival label is set below.
                gradientDrawable.setCornerRadius(DensityUtil.dp2px(mContext, 2.0f));
                //预达服务
                String arrivalText = "";
                // A switch on a null String throws NullPointerException, so a null arrival tag is
                // replaced by an empty string, which is written back into the bean and matches no
                // case.
                if (tags.getArrivalTag() == null) {
                    tags.setArrivalTag("");
                }
                // Only "3", "1" and "0" set a label and colors: "3" and "1" share the blue pair,
                // and "0" uses the green pair. Any other value leaves arrivalText empty, which
                // hides the view below.
                switch (tags.getArrivalTag()) {
                    case "3": {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorDBEFFF));
                        viewHolder.arriveText.setTextColor(mContext.getResources().getColor(R.color.color1088EB));
                        arrivalText = "当日达";
                    }
                    break;
                    case "1": {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorDBEFFF));
                        viewHolder.arriveText.setTextColor(mContext.getResources().getColor(R.color.color1088EB));
                        arrivalText = "次日达";
                    }
                    break;
                    case "0": {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.colorD9F7EA));
                        viewHolder.arriveText.setTextColor(mContext.getResources().getColor(R.color.color00CC74));
                        arrivalText = "马上装";
                    }
                    break;
                }
                if (StringUtils.isEmpty(arrivalText)) {
                    viewHolder.arriveText.setVisibility(View.GONE);
                } else {
                    viewHolder.arriveText.setVisibility(View.VISIBLE);
                    viewHolder.arriveText.setBackground(gradientDrawable);
                    viewHolder.arriveText.setText(arrivalText);
                }

                //保障标签
                if (StringUtils.isEmpty(tags.getTireInsuranceTag())) {
                    viewHolder.insuranceText.setVisibility(View.GONE);
                } else {
                    viewHolder.insuranceText.setVisibility(View.VISIBLE);
                    viewHolder.insuranceText.setText(tags.getTireInsuranceTag());
                }
            }

            String image = tire.getImage();
            String displayName = tire.getTireDisplayName();
            imgLoader.loadImageWithOption(image, viewHolder.iconImage, 4);   // 显示图片
            //商品图旁的广告
            String productBannerImage = tire.getProductBannerImage();
            if (!TextUtils.isEmpty(productBannerImage)) {
                imgLoader.loadImageWithOption(productBannerImage, viewHolder.adImage, 4);
                viewHolder.adImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adImage.setVisibility(View.GONE);
            }
            // When the proprietary tag has content, two spaces go before the name and a
            // RulesLinkSpan built from the self_operated_icon drawable covers the first one, which
            // leaves the second as a gap before the name; otherwise only the formatted name is
            // set.
            if (tags != null && !StringUtils.isEmpty(tags.getRealProprietary())) {
                StringBuilder specificationsContent = new StringBuilder("  ").append(StringUtils.formatDisplayText(displayName));
                RulesLinkSpan nSpan = new RulesLinkSpan(mContext, R.drawable.self_operated_icon);
                SpannableStringBuilder s = new SpannableStringBuilder(specificationsContent.toString());
                s.setSpan(nSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.titleText.setText(s);   // 标题
            } else {
                viewHolder.titleText.setText(StringUtils.formatDisplayText(displayName));   // 标题
            }
            // Builds the size text from the PeltaVik value plus a space, then the load index and
            // speed rating with no gap between them, adding each part only when it is non-empty;
            // for "A", "91" and "V" the text is "A 91V". When all three parts are empty, the view
            // is hidden.
            StringBuffer stringBuffer = new StringBuffer();
            if (!StringUtils.isEmpty(tire.getPeltaVik())) {
                stringBuffer.append(tire.getPeltaVik() + " ");
            }
            if (!StringUtils.isEmpty(tire.getLoadIndex())) {
                stringBuffer.append(tire.getLoadIndex());
            }
            if (!StringUtils.isEmpty(tire.getSpeedRating())) {
                stringBuffer.append(tire.getSpeedRating());
            }
            if (stringBuffer.toString().length() <= 0) {
                viewHolder.numText.setVisibility(View.GONE);
            } else {
                viewHolder.numText.setVisibility(View.VISIBLE);
                viewHolder.numText.setText(stringBuffer.toString());
            }

            PriceInfoBean tagInfoBean = tire.getPriceInfo();
            if (tagInfoBean != null) {
                // The coupon label is written into the bean, as in the other adapter, so for tag
                // type 3 the item keeps that description even after the row is drawn.
                if (tagInfoBean.getTagType() == 3) {
                    tagInfoBean.setDescription(mCouponLabel);
                }
                if (!StringUtils.isEmpty(tagInfoBean.getDescription())) {
                    viewHolder.priceDescText.setText(tagInfoBean.getDescription());
                    viewHolder.priceDescText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.priceDescText.setVisibility(View.GONE);
                }

                // The unit view is shown only together with a take price and uses the same red as
                // the formatted price.
                if (!StringUtils.isEmpty(tagInfoBean.getTakePrice())) {
                    viewHolder.priceUnitText.setVisibility(View.VISIBLE);
                    viewHolder.priceText.setText(StringUtils.formatPriceSpan(tagInfoBean.getTakePrice(), 16, 16, "#FF270A"));
                    viewHolder.priceUnitText.setTextColor(Color.parseColor("#FF270A"));
                } else {
                    viewHolder.priceText.setText("");
                    viewHolder.priceUnitText.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(tagInfoBean.getReferencePrice())) {
                    viewHolder.marketingPriceText.setText(StringUtils.formatMarketingPrice(tagInfoBean.getReferencePrice(),
                            mContext.getResources().getString(R.string.RMB), false));
                } else {
                    viewHolder.marketingPriceText.setText("");
                }
                // The card image shows only for price level 1; every other level hides it.
                viewHolder.cardImage.setVisibility(tagInfoBean.getPriceLevel() == 1 ? View.VISIBLE : View.GONE);
            } else {
                // Without price info, each price view is cleared or hidden one by one so a
                // recycled row shows no price left over from an earlier item.
                viewHolder.priceDescText.setVisibility(View.GONE);
                viewHolder.priceText.setText("");
                viewHolder.priceUnitText.setVisibility(View.GONE);
                viewHolder.marketingPriceText.setText("");
                viewHolder.cardImage.setVisibility(View.GONE);
            }
            // New listeners are set on every bind so that a recycled row reports its current tire;
            // a click calls the item listener and then the module listener with the root layout.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(tire);
                    }
                    if (moduleListener != null) {
                        moduleListener.onModuleItemClick(boundHolder.rootLayout, tire);
                    }
                }
            });
            // The buy button reports the same tire as a row click but passes the button itself, so
            // a module listener can tell the two clicks apart by their view.
            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(tire);
                    }
                    if (moduleListener != null) {
                        moduleListener.onModuleItemClick(boundHolder.buyButton, tire);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's views, which are found once per inflated row and reused on every later bind
     * of that row.
     */
    class NewViewHolder {
        RelativeLayout rootLayout;
        ImageView iconImage, adImage;
        TextView titleText, numText, reasonText, priceText, priceUnitText,
                priceDescText, marketingPriceText, buyButton;
        TextView arriveText, insuranceText;
        ImageView cardImage;
        LinearLayout descLayout, tireInfoLayout;
        TextView sloganOneText, sloganCodeText, sloganTwoText;
    }

    /**
     * God-coupon id of the current user, kept as TireRecommendImageDialog.Builder keeps it.
     */
    public void setGodCouponId(int godCouponId) {
        this.godCouponId = godCouponId;
    }

    /**
     * Clears the list, copies the given items into it, and redraws; a null list makes addAll throw
     * NullPointerException after the clear.
     */
    public void setData(List<ForceRecommendTireBean> data) {
        mTireList.clear();
        mTireList.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ForceRecommendTireBean forceRecommendTireBean);
    }

    /**
     * Replaces any earlier item listener; null stops item callbacks, while the module listener
     * stays as it was.
     */
    public void setForceRecommendItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //增加 Module 回调 点击事件用
    public interface OnModuleItemClickListener {
        /**
         * moduleView is either the row's root layout or its buy button, whichever was clicked.
         */
        void onModuleItemClick(View moduleView, ForceRecommendTireBean forceRecommendTireBean);
    }

    /**
     * Kept apart from the item listener; both can be set, and on each click both fire, the item
     * listener first.
     */
    public void setForceRecommendModuleItemClickListener(OnModuleItemClickListener modulelistener) {
        this.moduleListener = modulelistener;
    }

}
