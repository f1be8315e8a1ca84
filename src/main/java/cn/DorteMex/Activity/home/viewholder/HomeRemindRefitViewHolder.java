/*
 * Shows a refit module that pages through a list of Refines three at a time. bindData hides the
 * block with fewer than three items, reveals the module when the delegate allows the floor, and
 * sends an exposure event once for each new set of params. It then sets up the title bar and binds
 * the first page. The "change" button calls bindPage again, which binds the next group of three
 * and wraps back to the first page with a notice once the full pages run out. currentPage carries
 * the paging state between these calls.
 */
package cn.DorteMex.Activity.home.viewholder;

import app.shared.util.helper.ApiHelper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.Refines;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.viewutil.RefitItemViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.util.NotifyMsgHelper;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import tracking.Tracking;

/**
 * 改装模块ViewHolder
 *
 */

public class HomeRemindRefitViewHolder extends BaseViewHolder {

    private TextView titleText;
    private RelativeLayout titleLayout;
    private TextView changeText;
    private TextView moreText;
    private SpliteLineView splitLineView;// 分割线

    private RefitItemViewUtil item1Util;
    private RefitItemViewUtil item2Util;
    private RefitItemViewUtil item3Util;

    private JSONObject trackParams; // 埋点参数
    private String moduleName;

    /**
     * Index of the next page to bind. bindData resets it, and each bindPage call advances it.
     */
    private int currentPage = 0;

    /**
     * Read by the item callbacks at the moment they run, so they use the latest bound module.
     */
    private ChannelModuleInfoBean moduleInfo;

    public HomeRemindRefitViewHolder(View itemView) {
        super(itemView);

        splitLineView = getView(R.id.splitelines);

        titleText = getView(R.id.remindrefit_text1);
        titleLayout = getView(R.id.remindrefit_layout1);
        changeText = getView(R.id.remindrefit_img2);
        moreText = getView(R.id.remindrefit_more);

        item1Util = new RefitItemViewUtil(getContext(), getView(R.id.remindrefit_item1));
        item2Util = new RefitItemViewUtil(getContext(), getView(R.id.remindrefit_item2));
        item3Util = new RefitItemViewUtil(getContext(), getView(R.id.remindrefit_item3));
    }


    public void bindData(ShowViewDelegate showViewDelegate,
                         ChannelModuleInfoBean moduleInfo, List<Refines> refits,
                         JSONObject params, boolean isHidden, int position) {
        // Assigned before validation, so an invalid bind still replaces the module the callbacks
        // read.
        this.moduleInfo = moduleInfo;

        if (moduleInfo == null || refits == null || refits.size() < 3 || isHidden) {
            setContentVisible(false);
            return;
        }

        if (showViewDelegate.canShowFloor(position)) {
            setModuleVisible(true, this.moduleInfo);
        }

        // 埋点
        String params1 = params != null ? params.toJSONString() : "";
        String params2 = trackParams != null ? trackParams.toJSONString() : "";
        if (!TextUtils.equals(params1, params2)) {
            trackParams = params;
            // 曝光埋点
            String handAreaProductPids = "";
            // Builds the PID value from each non-null item's pid; the last element uses the
            // two-argument concat.
            for (int i = 0; i < refits.size(); i++) {
                Refines item = refits.get(i);
                if (item != null) {
                    String pid = item.getPid();
                    if (i != refits.size() - 1) {
                        handAreaProductPids = ApiHelper.concat(handAreaProductPids, pid, "");
                    } else {
                        handAreaProductPids = ApiHelper.concat(handAreaProductPids, pid);
                    }
                }
            }
            params.put("module", "");
            params.put("PID", handAreaProductPids);
            Tracking.trackEvent("home_recommendation_show", params);
        }

        // This variant always hides the split line.
        splitLineView.setVisibility(View.GONE);

        // The title text comes from the module's display name.
        String moduletitle = moduleInfo.getDisplayName();

        if (!TextUtils.isEmpty(moduletitle)) {

            titleLayout.setVisibility(View.VISIBLE);

            titleLayout.setBackgroundColor(Color.WHITE);
            titleText.setTextColor(Color.parseColor(""));
            titleText.setText(moduletitle);
            // The listener captures refits and position from this bind. Each tap records the
            // click, then advances to the next page through bindPage.
            changeText.setOnClickListener(v -> {

                HomeTrackUtil.trackHomeClick(getActivity(), "" + position, "");
                HomeTrackUtil.trackHomeEntryDetail("改装模块换一换", null, "false");
                bindPage(showViewDelegate, position, refits);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            moreText.setTextColor(Color.parseColor(""));
            // "More" opens the module's URL through the channel-module jump, with this floor's
            // position.
            moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MyHomeJumpUtil.getInstance().jumpFromChannelModule(position, moduleInfo, getActivity(), moduleInfo.getUrl());

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
            );
        } else { // 标题为空则隐藏标题栏
            titleLayout.setVisibility(View.GONE);
        }

        // Resetting first makes every bind start from the first page.
        currentPage = 0;
        bindPage(showViewDelegate, position, refits);
    }

    /**
     * Pages are full groups of three, and size / 3 drops any remainder. With 7 refits there are 2
     * pages covering items 0 to 5, and item 6 is never shown. The first call binds 0 to 2 and sets
     * currentPage to 1; the next binds 3 to 5 and sets it to 2. The third finds 2 >= 2, resets to
     * 0, rebinds 0 to 2 and shows the notice. The recursion goes only one level deep because page
     * 0 always exists once size >= 3.
     */
    public void bindPage(ShowViewDelegate showViewDelegate, int position, List<Refines> refits) {
        if (refits == null || refits.size() < 3) {
            return;
        }
        if (currentPage < 0 || currentPage >= refits.size() / 3) {
            currentPage = 0;
            bindPage(showViewDelegate, position, refits);
            NotifyMsgHelper.showMessage(getContext(), "已经到底了，欢迎明天再来", false);
            return;
        }
        // Each slot gets a new callback before its data is bound. Its index argument is the item's
        // absolute position in refits.
        item1Util.setImageCallback(buildItemClickListener(showViewDelegate, position));
        item1Util.bindData(refits.get(currentPage * 3), currentPage * 3);
        item2Util.setImageCallback(buildItemClickListener(showViewDelegate, position));
        item2Util.bindData(refits.get(currentPage * 3 + 1), currentPage * 3 + 1);
        item3Util.setImageCallback(buildItemClickListener(showViewDelegate, position));
        item3Util.bindData(refits.get(currentPage * 3 + 2), currentPage * 3 + 2);
        // Advanced after binding, so currentPage always points at the page the next call will
        // show.
        currentPage++;
    }

    @NonNull
    private GetImageViewIf buildItemClickListener(final ShowViewDelegate showViewDelegate, final int position) {
        // When an item invokes this callback and the delegate allows the position, it reveals the
        // module using the moduleInfo field.
        return view -> {
            if (showViewDelegate.canShowView(position)) {
                setModuleVisible(true, moduleInfo);
            }
        };
    }
}
