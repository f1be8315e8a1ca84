/*
 * Binds a home-feed card showing the first three tire entries of a channel module, with a
 * fixed-style title bar, a more link and a refresh control. When the extras change, bindView
 * tracks a show event and tags the item view with index and route keys. It then styles the title
 * and binds the three item slots. The refresh control does not page locally: after throttling, it
 * asks the Inotify owner to refresh the item at its current adapter position and saves the click
 * time to preferences.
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
import cn.DorteMex.Activity.home.entity.Tires;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.Inotify;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.viewutil.TrieItemViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.PreferenceUtil;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import tracking.Tracking;

public class HomeRemindTrieViewHolder extends BaseViewHolder {
    private ImageView refreshImage;
    private TextView moreText,titleText;
    private RelativeLayout titleLayout;

    private SpliteLineView splitLine;
    /**
     * Extras of the last tracked show event; the same object then receives the module and PID
     * keys.
     */
    private JSONObject lastExtras;
    /**
     * Module of the current bind, read by the visibility callbacks; it is assigned before
     * validation, so a rejected bind still replaces it, possibly with null.
     */
    private ChannelModuleInfoBean moduleInfo;
    private TrieItemViewUtil item1Util, item2Util, item3Util;
    /**
     * Time in milliseconds of the last accepted refresh click; it stays 0 until the first one, so
     * the first click always passes the one-second gap.
     */
    private long lastClickTime = 0L;

    public HomeRemindTrieViewHolder(View itemView) {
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
     * Needs the module, at least three tires and isFrist false; otherwise the card is hidden.
     * Visibility is tied to the module through setVisibleWithModule.
     */
    public void bindView(ShowViewDelegate delegate, Inotify mInotify, ChannelModuleInfoBean moduleInfo, List<Tires> tyre, int position, JSONObject extra, boolean isFrist) {
        this.moduleInfo = moduleInfo;
        if (moduleInfo == null || tyre == null || tyre.size() < 3 || isFrist) {
            setVisible(false);
            return;
        }

        if (delegate.canShowFloor(position)) {
            setVisibleWithModule(true, this.moduleInfo);
        }

        // Comparing the JSON text makes the show event fire only when the content of the extras
        // changes between binds.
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
            // Null tires are skipped, so the index keys can have gaps: four tires with a null at
            // index 1 give item keys 0, 2 and 3, plus three route URLs in the same order.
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

            // Both tag lists are written only when the event fires, so an unchanged rebind leaves
            // the earlier lists on the view.
            itemView.setTag(R.id.item_key, itemKeys);
            itemView.setTag(R.id.rank_key, rankKeys);
        }

        // This variant always hides the split line and uses a white title background with a fixed
        // text color instead of module config.
        splitLine.setVisibility(View.GONE);

        String title = moduleInfo.getDisplayName();
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);

            titleLayout.setBackgroundColor(Color.WHITE);

            int titleColor = Color.parseColor("");
            titleText.setTextColor(titleColor);
            titleText.setText(title);

            moreText.setTextColor(titleColor);
            // The more link is always wired here and opens the module URL through MyHomeJumpUtil.
            moreText.setOnClickListener(v -> {
                MyHomeJumpUtil.getInstance().jumpFromChannelModule(position, moduleInfo, getActivity(), moduleInfo.getUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            refreshImage.setOnClickListener((view) -> {
                // Two guards apply: ClickUtils rejects fast double clicks, and the local check
                // needs more than 1000 ms since the last accepted click. For example, after a
                // click accepted at 5000 ms, the local check ignores a click at 5800 ms and passes
                // one at 6100 ms.
                if (!ClickUtils.isFastDoubleClick()) {
                    // 1秒内重复点击不处理
                    long timeGap = System.currentTimeMillis() - lastClickTime;
                    if (timeGap > 1000L) {
                        HomeTrackUtil.trackHomeClick(getActivity(), position + "", "");
                        HomeTrackUtil.trackHomeEntryDetail("", null, "false");
                        lastClickTime = System.currentTimeMillis();
                        // Uses getAdapterPosition, the holder's current slot, while the tracking
                        // call above uses the position captured at bind time.
                        mInotify.notifyPosition(getAdapterPosition());
                        PreferenceUtil.putLong(getContext(), "RemindRefitTime", lastClickTime, PreferenceUtil.SP_KEY.TH_HOME_PREF);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        // Only the first three tires are shown, always at indices 0, 1 and 2; each slot's image
        // callback shows the card again if the delegate allows views at this position.
        item1Util.bindData(tyre.get(0), 0);
        item1Util.setImageCallback((view) -> {
            if (delegate.canShowView(position)) {
                setVisibleWithModule(true, this.moduleInfo);
            }
        });
        item2Util.bindData(tyre.get(1), 1);
        item2Util.setImageCallback((view) -> {
            if (delegate.canShowView(position)) {
                setVisibleWithModule(true, this.moduleInfo);
            }
        });
        item3Util.bindData(tyre.get(2), 2);
        item3Util.setImageCallback((view) -> {
            if (delegate.canShowView(position)) {
                setVisibleWithModule(true, this.moduleInfo);
            }
        });
    }

    @NonNull
    private GetImageViewIf createClickListener(ShowViewDelegate delegate, int position) {
        return (view) -> {
            if (delegate.canShowView(position)) {
                setVisibleWithModule(true, this.moduleInfo);
            }
        };
    }
}
