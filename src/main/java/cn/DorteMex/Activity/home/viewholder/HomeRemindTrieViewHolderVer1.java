/*
 * Binds a home-feed card showing the first three tire entries of a configured home module, with a
 * title bar styled from the config, an optional more link and a refresh control. When the extras
 * change, bindView tracks a show event and tags the item view with index and route keys. It then
 * applies the split line and title styling and binds the three item slots. Refresh accepts at most
 * one click per second and hands the reload to the Inotify owner at the holder's current adapter
 * position, saving the click time to preferences.
 */
package cn.DorteMex.Activity.home.viewholder;

import app.shared.util.helper.ApiHelper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.Tires;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.Inotify;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.viewutil.TrieItemViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.PreferenceUtil;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import tracking.Tracking;

public class HomeRemindTrieViewHolderVer1 extends BaseViewHolder {
    private ImageView refreshImage;
    private TextView moreText,titleText;
    private RelativeLayout titleLayout;

    private SpliteLineView splitLine;
    /**
     * Extras of the last tracked show event; the same object then receives the module and PID
     * keys.
     */
    private JSONObject lastExtras;
    private TrieItemViewUtil item1Util, item2Util, item3Util;
    /**
     * Time of the last accepted refresh click in milliseconds; because it starts at 0, the first
     * click always passes.
     */
    private long lastClickTime = 0L;

    public HomeRemindTrieViewHolderVer1(View itemView) {
        super(itemView);
        refreshImage = (ImageView) getView(R.id.remindtrie_img2);
        moreText = (TextView) getView(R.id.remindtrie_more);
        titleText = (TextView) getView(R.id.remindtrie_text1);
        titleLayout = (RelativeLayout) getView(R.id.remindtrie_layout1);

        splitLine = (SpliteLineView) getView(R.id.splitelines);
        item1Util = new TrieItemViewUtil(getContext(), getView(R.id.remindtrie_item1));
        item2Util = new TrieItemViewUtil(getContext(), getView(R.id.remindtrie_item2));
        item3Util = new TrieItemViewUtil(getContext(), getView(R.id.remindtrie_item3));
    }

    /**
     * Hides the card when the config or tire list is missing, fewer than three tires exist, or
     * isFrist is set; otherwise the card is shown only if the delegate allows this floor.
     */
    public void bindView(ShowViewDelegate delegate, Inotify mInotify, HomePageModuleConfigModelsBean modelsBean, List<Tires> tyre, int position, JSONObject extra, boolean isFrist) {
        if (modelsBean == null || tyre == null || tyre.size() < 3 || isFrist) {
            setVisible(false);
            return;
        }

        if (delegate.canShowFloor(position)) {
            setVisible(true);
        }

        // The show event fires only when the JSON text of the extras differs from the last tracked
        // one; when both are null they count as equal.
        String e1 = "";
        if (extra != null) {
            e1 = extra.toJSONString();
        }
        String e2 = "";
        if (lastExtras != null) {
            e2 = lastExtras.toJSONString();
        }
        if (!TextUtils.equals(e1, e2)) {
            lastExtras = extra;
            String pidlist = "";
            List<String> itemKeys = new ArrayList<>();
            List<String> rankKeys = new ArrayList<>();
            // Every non-null tire adds its index, route URL and pkid, not only the three shown; a
            // null tire leaves a gap, so four tires with a null at index 1 give index keys 0, 2
            // and 3.
            for (int i = 0; i < tyre.size(); i++) {
                Tires tire = tyre.get(i);
                if (tire != null) {
                    itemKeys.add(i + "");
                    rankKeys.add(tyre.get(i).getRouteUrl());
                    String pid = tire.getPkid();
                    if (i != tyre.size() - 1) {
                        pidlist = ApiHelper.concat(pidlist, pid, "");
                    } else {
                        pidlist = ApiHelper.concat(pidlist, pid);
                    }

                }
            }
            extra.put("module", "");
            extra.put("PID", pidlist);
            Tracking.trackEvent("home_recommendation_show", extra);

            // These tags change only together with the event, so an unchanged rebind keeps the
            // earlier lists.
            itemView.setTag(R.id.item_key, itemKeys);
            itemView.setTag(R.id.rank_key, rankKeys);
        }

        // The split line takes its style and margin from the module config.
        splitLine.setBindUI(modelsBean.getSpliteLine(), modelsBean.getMargin());

        String title = modelsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);

            // A parsed color of 0 means none was configured: the background falls back to white
            // and the title text to a fixed color, which the more link also uses.
            int titleBgColor = ColorUtil.parseColor(getContext(), modelsBean.getTitleBgColor());
            if (titleBgColor != 0) {
                titleLayout.setBackgroundColor(titleBgColor);
            } else {
                titleLayout.setBackgroundColor(Color.WHITE);
            }
            int titleColor = ColorUtil.parseColor(getContext(), modelsBean.getTitleColor());
            if (titleColor == 0) {
                titleColor = Color.parseColor("");
            }
            titleText.setTextColor(titleColor);
            titleText.setText(title);

            // The more link shows only when getIsMore is exactly 1 and opens the configured more
            // URI.
            if (modelsBean.getIsMore() == 1) {
                moreText.setVisibility(View.VISIBLE);
                if (titleColor != 0) {
                    moreText.setTextColor(titleColor);
                } else {
                    moreText.setTextColor(Color.parseColor(""));
                }
                moreText.setOnClickListener(v -> {
                    MyHomeJumpUtil.getInstance().jumpFromConfigModel(position, modelsBean, getActivity(), modelsBean.getMoreUri());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                moreText.setVisibility(View.GONE);
            }


            // Unlike HomeRemindTrieViewHolder, only the one-second gap guards this listener: after
            // a click accepted at 5000 ms, clicks up to 6000 ms are ignored, since the gap must
            // exceed 1000, and a click at 6001 ms passes.
            refreshImage.setOnClickListener((view) -> {
                // 1秒内重复点击不处理
                long time = System.currentTimeMillis();
                long timeGap = time - lastClickTime;
                if (timeGap > 1000) {
                    HomeTrackUtil.trackHomeClick(getActivity(), position + "", "");
                    HomeTrackUtil.trackHomeEntryDetail("", null, "false");
                    lastClickTime = System.currentTimeMillis();
                    // The reload goes through Inotify with the holder's current adapter position,
                    // while the tracking calls use the position captured at bind time.
                    mInotify.notifyPosition(getAdapterPosition());
                    PreferenceUtil.putLong(getContext(), "RemindRefitTime", lastClickTime, PreferenceUtil.SP_KEY.TH_HOME_PREF);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        // Only the first three tires are bound, at fixed indices 0 to 2; each slot's image
        // callback shows the card again if the delegate allows views at this position.
        item1Util.bindData(tyre.get(0), 0);
        item1Util.setImageCallback((view) -> {
            if (delegate.canShowView(position)) {
                setVisible(true);
            }
        });
        item2Util.bindData(tyre.get(1), 1);
        item2Util.setImageCallback((view) -> {
            if (delegate.canShowView(position)) {
                setVisible(true);
            }
        });
        item3Util.bindData(tyre.get(2), 2);
        item3Util.setImageCallback((view) -> {
            if (delegate.canShowView(position)) {
                setVisible(true);
            }
        });
    }

    @NonNull
    private GetImageViewIf createClickListener(ShowViewDelegate delegate, int position) {
        return (view) -> {
            if (delegate.canShowView(position)) {
                setVisible(true);
            }
        };
    }
}
