/*
 * Renders a home-page promotion module as a vertical container of horizontal rows built from
 * promotion zones, with an optional hot-headlines banner below them. bind decides visibility from
 * the module info, paints a top-to-bottom gradient from the skin colours, and shows either the
 * headline banner or the bottom spacer view. It then rebuilds the rows only when an MD5 of the
 * zone data's JSON differs from the key stored as the container's tag. Each row holds at most two
 * child holders chosen by item type, and their names and links are gathered into itemKeys and
 * rankKeys and published as item tags, with one extra blank slot for the headline banner.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Adapter.HotNewsAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.HomeModuleSkinInfo;
import cn.DorteMex.domain.home.HomePagePromotionZone;
import cn.DorteMex.domain.home.HomePagePromotionZoneBean;
import cn.DorteMex.domain.home.HomePagePromotionZoneItem;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.MD5Util;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;
import cn.dortemex.router.api.IgetIntent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomePromotionViewHolder extends BaseViewHolder {

    private LinearLayout containerLayout;
    private View bottomView;
    private View hotNewsRoot;
    private NewsHotBanner hotNewsBanner;
    /**
     * Names and links of the child holders now shown in containerLayout; they outlive a bind so
     * that an unchanged data hash can republish them without recreating any row.
     */
    private List<String> itemKeys, rankKeys;

    public HomePromotionViewHolder(View itemView) {
        super(itemView);

        containerLayout = (LinearLayout) getView(R.id.ll_home_promotion_container);
        bottomView = getView(R.id.view_home_promotion_bottom);

        ImageView ivHot = (ImageView) getView(R.id.homehotnew_img);
        SpliteLineView splitelines = (SpliteLineView) getView(R.id.splitelines);

        // Styling is applied once here, and the headline root stays hidden until a bind finds
        // headlines to show.
        ivHot.setBackgroundResource(R.drawable.toutiao_round_bottom);
        splitelines.setVisibility(View.GONE);

        hotNewsRoot = getView(R.id.ll_hot_new_root);
        hotNewsRoot.setBackgroundResource(R.drawable.shape_round4_bg_white_bottom);
        hotNewsBanner = (NewsHotBanner) getView(R.id.homehotnew_banner);
        hotNewsRoot.setVisibility(View.GONE);
        itemKeys = new ArrayList<>();
        rankKeys = new ArrayList<>();
    }

    /**
     * bean and headlines may be null, and intGetter is only handed to type-1 children. The whole
     * item is hidden, and nothing else is touched, when infoBean is null or there are neither
     * zones nor headlines.
     */
    @SuppressLint("WrongConstant")
    public void bind(ChannelModuleInfoBean infoBean, HomePagePromotionZoneBean bean,
                     List<Headlines> headlines, IgetOneInt intGetter) {
        if (infoBean == null) {
            setItemVisible(false);
            return;
        }

        List<HomePagePromotionZone> data = bean == null ? null : bean.getData();
        boolean hasPromotion = !(data == null || data.isEmpty());
        // Headlines only count when the module info enables them; a non-empty list is ignored
        // otherwise.
        boolean hasHeadLines = infoBean.showCarMadeHeadLines() && !(headlines == null || headlines.isEmpty());

        if (!hasPromotion && !hasHeadLines) {
            setItemVisible(false);
            return;
        }
        setModuleVisible(true, infoBean);

        HomeModuleSkinInfo skinInfo = infoBean.getSkinInfo();
        if (skinInfo != null) {
            int topColor = ColorUtil.parseColor(skinInfo.getStartColor(), Color.TRANSPARENT);
            int bottomColor = ColorUtil.parseColor(skinInfo.getEndColor(), Color.TRANSPARENT);
            // Both skin colours missing or unparsable fall back to TRANSPARENT, and the background
            // is then cleared instead of drawing an invisible gradient.
            if (topColor == Color.TRANSPARENT && bottomColor == Color.TRANSPARENT) {
                itemView.setBackground(null);
            } else {
                topColor = topColor == Color.TRANSPARENT ? Color.TRANSPARENT : topColor;
                bottomColor = bottomColor == Color.TRANSPARENT ? Color.TRANSPARENT : bottomColor;
                GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                        topColor, bottomColor
                });
                bg.setGradientRadius(270);
                bg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                itemView.setBackground(bg);
            }
        } else {
            itemView.setBackground(null);
        }

        List<String> tempItemKeys = new ArrayList<>();
        List<String> tempRankKeys = new ArrayList<>();

        // Exactly one of the headline root and the bottom spacer is visible after this step.
        if (hasHeadLines) {
            hotNewsRoot.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            bindHotNews(headlines);
        } else {
            hotNewsRoot.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }

        // skip rebuilding the rows when the promotion data has not changed
        String key = MD5Util.md5(new Gson().toJson(data));
        // The container tag holds the hash from the last rebuild. On a match the rows stay and
        // only the key tags are republished from the cached lists, with the headline slot re-added
        // because hasHeadLines can differ between binds.
        Object tag = containerLayout.getTag();
        if (tag != null && TextUtils.equals(key, tag.toString())) {
            tempItemKeys.addAll(itemKeys);
            tempRankKeys.addAll(rankKeys);
            if (hasHeadLines) {
                tempItemKeys.add("");
                tempRankKeys.add("");
            }
            // The tags get fresh lists, so a later rebuild that clears itemKeys and rankKeys does
            // not change what an earlier reader of the tag holds.
            itemView.setTag(R.id.item_key, tempItemKeys);
            itemView.setTag(R.id.rank_key, tempRankKeys);
            return;
        }

        // The new hash is stored, and old rows and keys are dropped together, so the container and
        // the key lists describe the same data.
        containerLayout.setTag(key);
        containerLayout.removeAllViews();
        itemKeys.clear();
        rankKeys.clear();

        if (hasPromotion) {
            for (int i = 0; i < data.size(); i++) {

                HomePagePromotionZone zone = data.get(i);
                List<HomePagePromotionZoneItem> zoleLine = zone.getLineData();
                // A zone whose line data is null or has fewer than two items is skipped, and no
                // row is created for it.
                if (zoleLine == null || zoleLine.size() < 2) {
                    continue;
                }

                // A horizontal divider goes under every row except the one built for the last zone
                // index, unless the headline banner follows. If the last zone is skipped, the
                // previous row keeps its divider.
                LinearLayout lineLayout = createLineLayout(containerLayout,
                        i != data.size() - 1 || hasHeadLines);
                int itemCount = 0;
                for (HomePagePromotionZoneItem item : zoleLine) {
                    if (item == null) {
                        continue;
                    }
                    HomePromotionChildBaseHolder holder = null;
                    // Type 1 also needs intGetter and the bean's current time, 3 and 4 share one
                    // holder with 4 as the black variant, and any other type besides 100 adds no
                    // view and no keys.
                    switch (item.getType()) {
                        case 1:
                            holder = new HomePromotionSecKillViewHolder(lineLayout)
                                    .bind(item, intGetter, bean.getNowTime());
                            break;
                        case 2:
                            holder = new HomePromotionPinTuanViewHolder(lineLayout)
                                    .bind(item);
                            break;
                        case 3:
                        case 4:
                            boolean isBlack = item.getType() == 4;
                            holder = new HomePromotionZCKJViewHolder(lineLayout)
                                    .bind(item, isBlack);
                            break;
                        case 100:
                            holder = new HomePromotionSplitViewHolder(lineLayout)
                                    .bindItem(item);
                            break;
                        default:
                            break;
                    }
                    // A holder is added even if its own bind hid it. Trace: the first holder gives
                    // itemCount 1 and is followed by a vertical divider; the second gives
                    // itemCount 2 and the loop breaks before another divider, so a row is item,
                    // divider, item and any later items are dropped.
                    if (holder != null) {
                        itemKeys.addAll(holder.getNames());
                        rankKeys.addAll(holder.getLinks());
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Equal weight on both MATCH_PARENT children makes them share the row
                        // width equally.
                        itemParams.weight = 1;
                        lineLayout.addView(holder.itemView, itemParams);
                        itemCount++;
                        if (itemCount >= 2) {
                            break;
                        }
                        addDivider(lineLayout, 1);
                    }
                }

            }
        }

        // The published lists are copies, again, so later rebuilds do not mutate them.
        tempItemKeys.addAll(itemKeys);
        tempRankKeys.addAll(rankKeys);

        // 加热门头条的key
        if (hasHeadLines) {
            tempItemKeys.add("");
            tempRankKeys.add("");
        }

        itemView.setTag(R.id.item_key, tempItemKeys);
        itemView.setTag(R.id.rank_key, tempRankKeys);
    }

    /**
     * Appends a new horizontal row to parent, then optionally a horizontal divider below it, and
     * returns the row for the caller to fill.
     */
    private LinearLayout createLineLayout(LinearLayout parent, boolean isBottomSplit) {
        LinearLayout lineLayout = new LinearLayout(context);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(lineLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (isBottomSplit) {
            addDivider(parent, 0);
        }
        return lineLayout;
    }

    /**
     * An orientation of 1 gives a 0.5dp-wide line filling the row height, used between items in a
     * row. Any other value gives a full-width 0.5dp-high line, used between rows.
     */
    private void addDivider(LinearLayout parent, int orientation) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor(""));
        int height = DensityUtils.dp2px(0.5f);
        if (orientation == 1) {
            divider.setLayoutParams(new LinearLayout.LayoutParams(height, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        parent.addView(divider);
    }

    /**
     * A fresh adapter is built on each call and installed on the banner; the click listener
     * captures this headlines list, not a later one.
     */
    private void bindHotNews(final List<Headlines> headlines) {
        HotNewsAdapter hotNewsAdapter = new HotNewsAdapter(getActivity());
        hotNewsAdapter.setData(headlines);
        hotNewsBanner.InitData(hotNewsAdapter);
        hotNewsBanner.setHot_News_Click(position ->  {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A position beyond the captured list is ignored.
            if (headlines.size() > position) {
                Headlines headlines1 = headlines.get(position);
                // A null headline or one without a route switches the host activity's bottom menu
                // to its "BBS" tab instead of routing. The cast requires the holder's activity to
                // be a TuHuTabActivity.
                if (headlines1 == null || TextUtils.isEmpty(headlines1.getRoute())) {
                    ((TuHuTabActivity) getActivity()).mBottomMenuView.selectTab("BBS");
                    HomeTrackUtil.trackHomeEntryDetail( "", "", "false");
                } else {
                    RouterUtil.openWithIntent((Context) getActivity(), headlines1.getRoute(), (IgetIntent) null);
                    HomeTrackUtil.trackHomeEntryDetail( "", headlines1.getRoute(), "false");
                }

            }
        });
    }

}
