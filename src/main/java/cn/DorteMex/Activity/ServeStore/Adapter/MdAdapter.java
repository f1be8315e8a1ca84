/*
 * Adapts a list of Shop records into rows of a list view, reusing each row's view lookups through
 * a ViewHolder stored as the view's tag. The adapter-wide type chooses the layout each row shows:
 * type 3 fills the beauty layout, and every other value fills the normal layout, where types 6, 4
 * and 5 change which parts are visible. A location state, read from ScreenManager when the adapter
 * is built and again on request, decides whether distances are shown. When animation is enabled,
 * each row slides vertically into place, upward or downward depending on whether the list is
 * moving toward later or earlier positions.
 */
package cn.DorteMex.Activity.ServeStore.Adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Store.AnimatableAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Implements AnimatableAdapter so its owner can turn the row entrance animation on and off and
 * cancel it.
 */
public class MdAdapter extends BaseAdapter implements AnimatableAdapter {

    /**
     * True on API level 14 (Ice Cream Sandwich) and above. Both getView and cancelAnimation check
     * it before touching any animator.
     */
    public final static boolean IS_POST_ICS_ANIMATION_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    private Context context;
    /**
     * Rows in display order. getCount, getItem and getView all index into this list.
     */
    private List<Shop> list = new ArrayList<>();
    private FinalBitmap fb;
    /**
     * Chosen by the owner through setType and read on every getView call, so changing it affects
     * rows drawn after that point.
     */
    private int type;
    /**
     * Three classification labels read from string resources. A shop's classification is compared
     * against them to pick the background of its type badge.
     */
    private String fastRepairType, fourSType, maintenanceType;
    /**
     * Only the value 1 shows the distance text. It is a copy taken from ScreenManager, so it
     * changes only in the constructor or in notifyLocationstateChanged.
     */
    private int Locationstate;
    private boolean mAnimate;
    /**
     * Position of the row drawn last, starting at -1. Fire compares it with the new position to
     * pick the slide direction.
     */
    private int mPreviousPosition = -1;
    /**
     * Holds the animators of the latest Fire call. cancelAnimation works through this list.
     */
    private ArrayList<Animator> mAnimatorList = new ArrayList<>();

    public MdAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<Shop>();
        // FinalBitmap loads shop images into ImageViews asynchronously and shows the configured
        // loading drawable until each image arrives.
        fb = FinalBitmap.create(context);
        fb.configLoadingImage(R.drawable.ico_load_store);
        fastRepairType = context.getResources().getString(R.string.kxd);
        fourSType = context.getResources().getString(R.string.ssd);
        maintenanceType = context.getResources().getString(R.string.wxc);
        Locationstate = ScreenManager.getInstance().getLocationstate();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Re-reads the location state and redraws the rows, so distances appear or disappear without
     * rebuilding the adapter.
     */
    public void notifyLocationstateChanged() {
        Locationstate = ScreenManager.getInstance().getLocationstate();
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows and ignores a null list. It does not notify, so the list view keeps showing the
     * old rows until notifyDataSetChanged is called.
     */
    public void addItemData(List<Shop> lis) {
        if (lis != null) {
            list.addAll(lis);
        }
    }

    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int arg0) {
        return list.get(arg0);
    }

    /**
     * The row id is just the position, so ids change whenever rows are inserted before or removed
     * from the list.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the rows and notifies immediately, unlike addItemData.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds or refreshes one row. Lookups are done once per new view and then cached in the tag.
     * Every visibility and image is reset before it is set, because a recycled view still shows
     * whatever the previous shop put there.
     */
    @Override public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse, so the layout is inflated and every
        // child view is looked up and stored in a new holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.md_item_layout, null);
            holder.normalLayout = view.findViewById(R.id.ltby_item_layout);
            holder.beautyLayout = view.findViewById(R.id.mr_item_layout);
            holder.shopName = (TextView) view.findViewById(R.id.tv_shop_name);
            holder.shopAddress = (TextView) view.findViewById(R.id.tv_shop_address);
            holder.shopDistance = (TextView) view.findViewById(R.id.tv_shop_juli);
            holder.shopInstallCount = (TextView) view.findViewById(R.id.tv_shop_points);
            holder.shopStarIcon = (ImageView) view.findViewById(R.id.tv_shop_xing);
            holder.shopHsIcon = (ImageView) view.findViewById(R.id.tv_shop_hs);
            holder.shopZsIcon = (ImageView) view.findViewById(R.id.tv_shop_zs);
            holder.evaluateText = (TextView) view.findViewById(R.id.tv_evaluate_text);
            holder.shopImage = (ImageView) view.findViewById(R.id.tv_shop_img);
            holder.shopType = (TextView) view.findViewById(R.id.shopbusinesstype);
            holder.shopLevelIcon = (ImageView) view.findViewById(R.id.shop_jb);
            /*支付图标View*/
            holder.payWechat = (ImageView) view.findViewById(R.id.wx);// 微信
            holder.payCash = (ImageView) view.findViewById(R.id.xj);// 现金
            holder.payCard = (ImageView) view.findViewById(R.id.yhk);// 银行卡
            holder.payAlipay = (ImageView) view.findViewById(R.id.zfb);// 支付宝
            holder.evaluateLabel = (TextView) view.findViewById(R.id.tv_evaluate);

            holder.serviceTire = view.findViewById(R.id.all_lt);
            holder.serviceMaintenance = view.findViewById(R.id.all_by);
            holder.serviceBeauty = view.findViewById(R.id.all_mr);
            holder.serviceInstall = view.findViewById(R.id.all_az);

            holder.beautyShopName = (TextView) view.findViewById(R.id.mr_shop_name);
            holder.beautyShopAddress = (TextView) view.findViewById(R.id.mr_shop_address);
            holder.beautyShopDistance = (TextView) view.findViewById(R.id.mr_shop_juli);
            holder.beautyShopInstallCount = (TextView) view.findViewById(R.id.mr_shop_points);
            holder.beautyEvaluateText = (TextView) view.findViewById(R.id.mr_evaluate_text);
            holder.beautyShopImage = (ImageView) view.findViewById(R.id.mr_shop_img);
            holder.beautyShopType = (TextView) view.findViewById(R.id.mr_shopbusinesstype);
            holder.beautyShopPrice = (TextView) view.findViewById(R.id.mr_shop_jiege);
            // 支付图片集合
            holder.beautyPayWechat = (ImageView) view.findViewById(R.id.mr_wx);
            holder.beautyPayCash = (ImageView) view.findViewById(R.id.mr_xj);
            holder.beautyPayCard = (ImageView) view.findViewById(R.id.mr_yhk);
            holder.beautyPayAlipay = (ImageView) view.findViewById(R.id.mr_zfb);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 判断各自类型
        holder.normalLayout.setVisibility(View.GONE);
        holder.beautyLayout.setVisibility(View.GONE);
        if (type == 3) {
            holder.beautyLayout.setVisibility(View.VISIBLE);
            Shop shop = list.get(position);
            holder.beautyShopName.setText(shop.getCarParName());
            holder.beautyShopAddress.setText(shop.getAddress());
            // For example, with Locationstate 0 the distance is hidden. With 1 it shows the raw
            // distance plus "km", without the formatting the normal layout applies.
            if (Locationstate != 1) {
                holder.beautyShopDistance.setVisibility(View.GONE);
            } else {
                holder.beautyShopDistance.setVisibility(View.VISIBLE);
                holder.beautyShopDistance.setText(shop.getDistance() + "km");
            }
            holder.beautyShopInstallCount.setText(shop.getInstallQuantity() + "单");
            // A rate of exactly "0.00" means no score and shows the placeholder text. Any other
            // string, such as "4.80", is shown unchanged.
            if ("0.00".equals(shop.getCommentRate())) {
                holder.beautyEvaluateText.setText("暂无评分");
            } else {
                holder.beautyEvaluateText.setText(shop.getCommentRate());
            }
            shop.getPOS().split(",");

            // Payment icons are cleared and hidden before any are shown, so icons from a recycled
            // row cannot carry over.
            holder.beautyPayWechat.setImageBitmap(null);
            holder.beautyPayCash.setImageBitmap(null);
            holder.beautyPayCard.setImageBitmap(null);
            holder.beautyPayAlipay.setImageBitmap(null);

            holder.beautyPayWechat.setVisibility(View.GONE);
            holder.beautyPayCash.setVisibility(View.GONE);
            holder.beautyPayCard.setVisibility(View.GONE);
            holder.beautyPayAlipay.setVisibility(View.GONE);

            // 所有支付 初始化全部支付宝和微信
            holder.beautyPayAlipay.setImageResource(R.drawable.ico_zf_zfb);
            holder.beautyPayAlipay.setVisibility(View.VISIBLE);
            holder.beautyPayWechat.setImageResource(R.drawable.ico_zf_wx);
            holder.beautyPayWechat.setVisibility(View.VISIBLE);

            holder.beautyShopPrice.setText("¥" + shop.getPrice());
            holder.beautyShopType.setText(shop.getShopClassification());
            // Only the three known labels change the badge background. Any other classification
            // still sets the text but leaves the background as it was.
            if (fastRepairType.equals(shop.getShopClassification())) {
                holder.beautyShopType.setBackgroundResource(R.drawable.shop_typekxd);
            } else if (maintenanceType.equals(shop.getShopClassification())) {
                holder.beautyShopType.setBackgroundResource(R.drawable.shop_typewxc);
            } else if (fourSType.equals(shop.getShopClassification())) {
                holder.beautyShopType.setBackgroundResource(R.drawable.shop_type4s);
            }

            // Shows the first image URL, or passes an empty string when the shop has no images.
            fb.display(holder.beautyShopImage, shop.getImages().size() > 0 ? (String) shop.getImages().get(0) : "");
        } else {
            holder.normalLayout.setVisibility(View.VISIBLE);
            Shop shop = list.get(position);
            holder.shopName.setText(shop.getCarParName());
            holder.shopAddress.setText(shop.getAddress());
            if (Locationstate != 1) {
                holder.shopDistance.setVisibility(View.GONE);
            } else {
                holder.shopDistance.setVisibility(View.VISIBLE);
                holder.shopDistance.setText(StringUtils.formatDistance(shop.getDistance()) + "km");
            }
            // Type 6 turns on each service marker from one bit of the shop's service type. For
            // example, serviceType 5 (binary 0101) sets bits 1 and 4, which shows serviceTire and
            // serviceBeauty, while maintenance and install stay hidden.
            if (type == 6) {
                holder.serviceTire.setVisibility(View.GONE);
                holder.serviceMaintenance.setVisibility(View.GONE);
                holder.serviceBeauty.setVisibility(View.GONE);
                holder.serviceInstall.setVisibility(View.GONE);
                holder.evaluateLabel.setVisibility(View.GONE);
                holder.evaluateText.setVisibility(View.GONE);
                holder.shopInstallCount.setVisibility(View.GONE);
                // 服务类型按位标记
                int serviceType = shop.getServiceType();
                if ((serviceType & 1) == 1) {
                    holder.serviceTire.setVisibility(View.VISIBLE);
                }
                if ((serviceType & 2) == 2) {
                    holder.serviceMaintenance.setVisibility(View.VISIBLE);
                }
                if ((serviceType & 4) == 4) {
                    holder.serviceBeauty.setVisibility(View.VISIBLE);
                }
                if ((serviceType & 8) == 8) {
                    holder.serviceInstall.setVisibility(View.VISIBLE);
                }
            } else {
                holder.serviceTire.setVisibility(View.GONE);
                holder.serviceMaintenance.setVisibility(View.GONE);
                holder.serviceBeauty.setVisibility(View.GONE);
                holder.serviceInstall.setVisibility(View.GONE);
                holder.evaluateLabel.setVisibility(View.VISIBLE);
                holder.evaluateText.setVisibility(View.VISIBLE);
                holder.shopInstallCount.setVisibility(View.VISIBLE);
            }
            // Types 4 and 5 hide the install count and the level icon, which overrides the
            // visibility set just above for the count.
            if (type == 4 || type == 5) {
                holder.shopInstallCount.setVisibility(View.GONE);
                holder.shopLevelIcon.setVisibility(View.GONE);
            } else {
                holder.shopInstallCount.setText(shop.getInstallQuantity() + "单");
                int shopLevel = shop.getShopLevel();
                // Level 0 hides the icon, levels 1 to 5 pick a matching drawable, and any other
                // value, such as 7, leaves the id at 0 and hides the icon as well.
                if (shopLevel == 0) {
                    holder.shopLevelIcon.setVisibility(View.GONE);
                } else {
                    holder.shopLevelIcon.setVisibility(View.VISIBLE);
                    int imageResId = 0;
                    switch (shopLevel) {
                        case 1:
                            imageResId = R.drawable.ico_store_1;
                            break;
                        case 2:
                            imageResId = R.drawable.ico_store_2;
                            break;
                        case 3:
                            imageResId = R.drawable.ico_store_3;
                            break;
                        case 4:
                            imageResId = R.drawable.ico_store_4;
                            break;
                        case 5:
                            imageResId = R.drawable.ico_store_5;
                            break;
                    }
                    if (imageResId != 0) {
                        holder.shopLevelIcon.setImageResource(imageResId);
                    } else {
                        holder.shopLevelIcon.setVisibility(View.GONE);
                    }
                }
            }
            String commentRate = shop.getCommentRate();
            if ("0.00".equals(commentRate)) {
                holder.evaluateText.setText("暂无评分");
            } else {
                holder.evaluateText.setText(commentRate);
            }
            // POS is split on commas, and each token is compared whole. "支付宝,现金" shows the Alipay
            // and cash icons. A token with a leading space, such as " 现金", matches nothing.
            String[] POS = shop.getPOS().split(",");

            holder.payWechat.setImageBitmap(null);
            holder.payCash.setImageBitmap(null);
            holder.payCard.setImageBitmap(null);
            holder.payAlipay.setImageBitmap(null);

            holder.payWechat.setVisibility(View.GONE);
            holder.payCash.setVisibility(View.GONE);
            holder.payCard.setVisibility(View.GONE);
            holder.payAlipay.setVisibility(View.GONE);
            if (POS != null && POS.length > 0) {
                for (int i = 0; i < POS.length; i++) {
                    if ("支付宝".equals(POS[i])) {
                        holder.payAlipay.setImageResource(R.drawable.ico_zf_zfb);
                        holder.payAlipay.setVisibility(View.VISIBLE);
                    }
                    if ("微信".equals(POS[i])) {
                        holder.payWechat.setImageResource(R.drawable.ico_zf_wx);
                        holder.payWechat.setVisibility(View.VISIBLE);
                    }
                    if ("现金".equals(POS[i])) {
                        holder.payCash.setImageResource(R.drawable.ico_zf_xj);
                        holder.payCash.setVisibility(View.VISIBLE);
                    }
                    if ("刷卡".equals(POS[i])) {
                        holder.payCard.setImageResource(R.drawable.ico_zf_yhk);
                        holder.payCard.setVisibility(View.VISIBLE);
                    }
                }
            }

            // This local variable hides the adapter's type field. From here on, type means the
            // shop's own type flags parsed from its string value, and a string that is not a
            // number throws NumberFormatException.
            int type = Integer.parseInt(shop.getShopType());
            holder.shopType.setText(shop.getShopClassification());

            if (fastRepairType.equals(shop.getShopClassification())) {
                holder.shopType.setBackgroundResource(R.drawable.shop_typekxd);
            } else if (maintenanceType.equals(shop.getShopClassification())) {
                holder.shopType.setBackgroundResource(R.drawable.shop_typewxc);
            } else if (fourSType.equals(shop.getShopClassification())) {
                holder.shopType.setBackgroundResource(R.drawable.shop_type4s);
            }
            // Each badge follows one bit of the shop type. For example, a shop type of 152 (0x98)
            // sets 0x80, 0x10 and 8, so the star, Hs and Zs icons all show, while 0 hides all
            // three.
            if ((type & 0x80) == 0x80) {
                holder.shopStarIcon.setVisibility(View.VISIBLE);
            } else {
                holder.shopStarIcon.setVisibility(View.GONE);
            }
            if ((type & 0x10) == 0x10) {
                holder.shopHsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.shopHsIcon.setVisibility(View.GONE);
            }
            if ((type & 8) == 8) {
                holder.shopZsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.shopZsIcon.setVisibility(View.GONE);
            }

            fb.display(holder.shopImage, shop.getImages().size() > 0 ? (String) shop.getImages().get(0) : "");
        }

        // The animation runs only when the platform supports it and the owner has enabled it. The
        // previous position is updated either way, so the direction stays correct when animation
        // is turned back on.
        if (IS_POST_ICS_ANIMATION_ENABLED && mAnimate) {
            Fire(position, view);
        }
        mPreviousPosition = position;
        return view;
    }

    @Override public void setAnimate(boolean flag) {
        this.mAnimate = flag;
    }

    /**
     * Cancels the animators from the newest to the oldest. Because Fire clears the list each time,
     * it holds at most the animator of the last row that was animated.
     */
    @Override public void cancelAnimation() {
        if (IS_POST_ICS_ANIMATION_ENABLED) {
            for (int i = mAnimatorList.size() - 1; i >= 0; i--) {
                Animator tmp = mAnimatorList.get(i);
                tmp.cancel();
                tmp = null;
            }
        }
    }

    /**
     * Slides the row from 30 pixels offset back to 0 over 1000 ms. If the new position is after
     * the previous one, for example going from 4 to 5 or from the initial -1 to 0, the row starts
     * 30 pixels below its place. Otherwise it starts 30 pixels above.
     */
    public void Fire(int position, View view) {
        float startY = mPreviousPosition < position ? 30 : -30;

        AnimatorSet moveAnim = new AnimatorSet();
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, 0);
        // The list is emptied before the new animator is added, so it tracks only the current
        // row's animation.
        mAnimatorList.clear();
        Collections.addAll(mAnimatorList, transAnim);
        transAnim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {
            }

            @Override public void onAnimationEnd(Animator animator) {
            }

            @Override public void onAnimationCancel(Animator animator) {
            }

            @Override public void onAnimationRepeat(Animator animator) {
            }
        });
        moveAnim.playTogether(mAnimatorList);
        moveAnim.setDuration(1000);
        moveAnim.start();
    }

    /**
     * Caches the child views of one inflated row. A single holder covers both layouts, since every
     * row carries both and getView shows only one of them.
     */
    class ViewHolder {
        View normalLayout, beautyLayout;
        TextView shopName, shopAddress, shopDistance, shopInstallCount, evaluateLabel, evaluateText, shopType,
                beautyShopName, beautyShopAddress, beautyShopDistance, beautyShopInstallCount, beautyEvaluateText,
                beautyShopType, beautyShopLabel, beautyShopPrice;
        ImageView shopHsIcon, shopZsIcon, shopStarIcon, shopImage, shopLevelIcon, payWechat, payCash, payCard, payAlipay,
                beautyShopImage, beautyPayWechat, beautyPayCash, beautyPayCard, beautyPayAlipay;
        View serviceTire, serviceMaintenance, serviceBeauty, serviceInstall;
    }
}
