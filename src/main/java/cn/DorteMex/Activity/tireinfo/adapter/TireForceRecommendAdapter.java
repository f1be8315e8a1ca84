/*
 * Binds a list of ForceRecommendTireBean items to list rows, one inflated row per item, and reuses
 * rows through a ViewHolder kept in each row's tag. setData replaces the whole list and asks the
 * widget to redraw. getView then fills each row in turn: the product image and an optional banner,
 * the display name, an optional reason badge and title strip driven by the item's
 * RecommendTireTagsBean, and a price block driven by its PriceInfoBean. A coupon label is read
 * once from SpUtil at construction and replaces the price description for tag type 3. Row clicks
 * go to the single OnItemClickListener, when one is set.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.RecommendTireTagsBean;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.BlackCardTextView;

import java.util.ArrayList;
import java.util.List;

public class TireForceRecommendAdapter extends BaseAdapter {
    /**
     * The adapter's own copy of the rows; setData empties and refills it instead of keeping the
     * caller's list, so later changes to that list do not reach the adapter until setData runs
     * again.
     */
    private List<ForceRecommendTireBean> mTireList;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imgLoader;
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * Read once in the constructor, so a value saved later under "coupon_label" is not seen by
     * this adapter instance.
     */
    private String mCouponLabel;

    public TireForceRecommendAdapter(Context mContext) {
        mTireList = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        imgLoader = ImageLoader.getInstance(mContext);
        this.mContext = mContext;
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
        // The id is just the position, so ids do not stay with an item across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // from the tag, so each branch below sets both the shown and the hidden state of its
        // views, or a recycled row would keep the previous item's content.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_fragment_tire_info_force_recommend, parent, false);
            viewHolder.rootLayout = convertView.findViewById(R.id.ll_item_tire_info_fragment_force_recommend_root);
            viewHolder.iconImage = convertView.findViewById(R.id.iv_item_tire_info_fragment_force_recommend_icon);
            viewHolder.adImage = convertView.findViewById(R.id.force_recommend_ad);
            viewHolder.titleText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_title);
            viewHolder.reasonText = convertView.findViewById(R.id.tv_item_tire_info_fragment_force_recommend_reason);
            viewHolder.recommendTitleText = convertView.findViewById(R.id.tv_recommend_title);
            viewHolder.recommendTitleLayout = convertView.findViewById(R.id.ll_recommend_title);
            viewHolder.tireInfoLayout = convertView.findViewById(R.id.ll_tire_info);
            viewHolder.descriptionText = convertView.findViewById(R.id.tv_description);
            viewHolder.takePriceText = convertView.findViewById(R.id.tv_take_price);
            viewHolder.memberPlusPriceView = convertView.findViewById(R.id.tv_tire_black_price);
            viewHolder.referencePriceText = convertView.findViewById(R.id.tv_marketing_price);
            viewHolder.priceInfoLayout = convertView.findViewById(R.id.ll_price_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ForceRecommendTireBean tire = mTireList.get(position);
        if (tire != null) {
            String image = tire.getImage();
            String displayName = tire.getDisplayName();
            imgLoader.loadImage(image, viewHolder.iconImage);   // 显示图片
            //商品图旁的广告
            String productBannerImage = tire.getProductBannerImage();
            // The banner is set to GONE when empty so a recycled row does not keep the previous
            // item's banner.
            if (!TextUtils.isEmpty(productBannerImage)) {
                imgLoader.loadImage(productBannerImage, viewHolder.adImage);
                viewHolder.adImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adImage.setVisibility(View.GONE);
            }
            viewHolder.titleText.setText(StringUtils.formatDisplayText(displayName));   // 标题
            RecommendTireTagsBean tireTags = tire.getRecommendTireTags();
            if (tireTags != null) {
                TagInfoBean reasonTag = tireTags.getReasonTag();
                // The badge shows only when the reason tag has content; the font color falls back
                // to white and the background to #333333 when the tag leaves them empty.
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                if (reasonTag != null && !TextUtils.isEmpty(reasonTag.getContent())) {
                    viewHolder.reasonText.setText(reasonTag.getContent());
                    if (!TextUtils.isEmpty(reasonTag.getFontColor())) {
                        viewHolder.reasonText.setTextColor(Color.parseColor(reasonTag.getFontColor()));
                    } else {
                        viewHolder.reasonText.setTextColor(Color.WHITE);
                    }
                    //背景色
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    // A new drawable is built on every bind, so each row gets its own background;
                    // the 2dp corner radius is converted to pixels for the screen density.
                    gradientDrawable.setCornerRadius(DensityUtil.dp2px(mContext, 2.0f));
                    if (!TextUtils.isEmpty(reasonTag.getBgColor())) {
                        gradientDrawable.setColor(Color.parseColor(reasonTag.getBgColor()));
                    } else {
                        gradientDrawable.setColor(Color.parseColor("#333333"));
                    }
                    viewHolder.reasonText.setBackground(gradientDrawable);
                    //显示
                    viewHolder.reasonText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.reasonText.setText("");
                    viewHolder.reasonText.setVisibility(View.GONE);
                }
                TagInfoBean titleTag = tireTags.getTitleTag();
                //标题处理
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.tireInfoLayout.getLayoutParams();
                // With a title strip the info block gets a top margin of 0, and without one it
                // gets 8dp; the changed params are set back on the view so the new margin is laid
                // out.
                if (titleTag != null && !TextUtils.isEmpty(titleTag.getContent())) {
                    //标题
                    viewHolder.recommendTitleText.setText(titleTag.getContent());
                    viewHolder.recommendTitleLayout.setVisibility(View.VISIBLE);
                    //设置推荐标题那个地方
                    params.topMargin = 0;
                } else {
                    viewHolder.recommendTitleLayout.setVisibility(View.GONE);
                    params.topMargin = DensityUtil.dp2px(mContext, 8.0f);
                }
                viewHolder.tireInfoLayout.setLayoutParams(params);
            } else {
                // No tag bean also means no title strip, so use the same 8dp margin as the
                // no-title case and hide the reason and title views.
                viewHolder.reasonText.setText("");
                viewHolder.reasonText.setVisibility(View.GONE);
                viewHolder.recommendTitleLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.tireInfoLayout.getLayoutParams();
                params.topMargin = DensityUtil.dp2px(mContext, 8.0f);
                viewHolder.tireInfoLayout.setLayoutParams(params);
            }
            PriceInfoBean tagInfoBean = tire.getPriceInfo();
            if (tagInfoBean != null) {
                if (tagInfoBean.getTagType() == 3) {
                    // Writes the coupon label into the bean itself, so the item keeps that
                    // description after drawing; for tag type 3 the stored label always wins, and
                    // an empty label hides the description.
                    tagInfoBean.setDescription(mCouponLabel);
                }
                if (!StringUtils.isEmpty(tagInfoBean.getDescription())) {
                    viewHolder.descriptionText.setText(tagInfoBean.getDescription());
                    viewHolder.descriptionText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.descriptionText.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(tagInfoBean.getTakePrice())) {
                    // An empty take price clears the text but leaves the view visible, unlike the
                    // description and member price, which are hidden.
                    viewHolder.takePriceText.setText(StringUtils.formatPriceSpan(tagInfoBean.getTakePrice(), 24, 14, "#DF3348"));
                } else {
                    viewHolder.takePriceText.setText("");
                }

                if (!StringUtils.isEmpty(tagInfoBean.getReferencePrice())) {
                    // The reference price is formatted together with the RMB string resource.
                    viewHolder.referencePriceText.setText(StringUtils.formatMarketingPrice(tagInfoBean.getReferencePrice(),
                            mContext.getResources().getString(R.string.RMB), false));
                } else {
                    viewHolder.referencePriceText.setText("");
                }
                if (!StringUtils.isEmpty(tagInfoBean.getMemberPlusPrice())) {
                    viewHolder.memberPlusPriceView.setPrice(StringUtils.formatPrice(tagInfoBean.getMemberPlusPrice()));
                    viewHolder.memberPlusPriceView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.memberPlusPriceView.setVisibility(View.GONE);
                }
                // The whole price block is hidden only when the item has no PriceInfoBean;
                // otherwise it is shown even if every price field is empty.
                viewHolder.priceInfoLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceInfoLayout.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so that a recycled row reports the tire now at
            // this position; when no listener is set, clicks do nothing.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(tire);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated row, so that rebinding a recycled row needs
     * no further findViewById calls.
     */
    class ViewHolder {
        RelativeLayout rootLayout;
        ImageView iconImage;
        ImageView adImage;
        TextView titleText;
        TextView reasonText;
        TextView recommendTitleText;
        LinearLayout recommendTitleLayout;
        LinearLayout tireInfoLayout;
        TextView descriptionText;
        TextView takePriceText;
        TextView referencePriceText;
        BlackCardTextView memberPlusPriceView;
        LinearLayout priceInfoLayout;
    }

    /**
     * Clears the list, copies the given items into it, and redraws. A null list makes addAll throw
     * NullPointerException after the list has already been cleared.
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
     * Only one listener is kept; a new call replaces the earlier one, and null turns click
     * handling off.
     */
    public void setForceRecommendItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
