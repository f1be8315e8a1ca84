/*
 * Renders the same three-item maintenance reminder as the channel variant, but styles it from a
 * HomePageModuleConfigModelsBean. The title background and colors, the "more" button and the split
 * line all come from the config. bindData hides on missing input or fewer than three cares and
 * shows content only when the delegate allows the floor. It sends an exposure event once for each
 * new set of params, retags the item view on every successful bind, and binds cares 0 to 2 into
 * three MaintainItemViewUtil slots. Visibility here goes through setContentVisible rather than a
 * module-level call.
 */
package cn.DorteMex.Activity.home.viewholder;

import app.shared.util.helper.ApiHelper;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.Cares;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.ResultCares;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.viewutil.MaintainItemViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import tracking.Tracking;

/**
 * 保养提醒ViewHolder（模块配置数据）
 *
 */

public class HomeRemindMaintainViewHolderVer1 extends BaseViewHolder {

    private TextView titleText;
    private RelativeLayout titleLayout;
    private TextView moreText;
    private SpliteLineView splitLineView;// 分割线

    private MaintainItemViewUtil item1Util;
    private MaintainItemViewUtil item2Util;
    private MaintainItemViewUtil item3Util;

    private JSONObject trackParams; // 埋点参数
    private String moduleName;


    public HomeRemindMaintainViewHolderVer1(View itemView) {
        super(itemView);

        splitLineView = getView(R.id.splitelines);

        titleText = getView(R.id.remindmaintain_text1);
        titleLayout = getView(R.id.remindmaintain_layout1);
        moreText = getView(R.id.remindmaintain_more);

        item1Util = new MaintainItemViewUtil(getActivity(), getView(R.id.remindmaintain_item1));
        item2Util = new MaintainItemViewUtil(getActivity(), getView(R.id.remindmaintain_item2));
        item3Util = new MaintainItemViewUtil(getActivity(), getView(R.id.remindmaintain_item3));
    }


    public void bindData(ShowViewDelegate showViewDelegate,
                         HomePageModuleConfigModelsBean configBean, ResultCares modulesBeans,
                         JSONObject params, boolean isHidden, int position) {
        if (configBean == null || modulesBeans == null || isHidden) {
            setContentVisible(false);
            return;
        }

        // When the delegate refuses, content visibility is left unchanged.
        if (showViewDelegate.canShowFloor(position)) {
            setContentVisible(true);
        }

        List<Cares> cares = modulesBeans.getCares();

        // Three slots are bound unconditionally below, so fewer than three cares hide the block.
        if (cares == null || cares.size() < 3) {
            setContentVisible(false);
            return;
        }

        this.moduleName = configBean.getModuleName();

        // 埋点
        String params1 = params != null ? params.toJSONString() : "";
        String params2 = trackParams != null ? trackParams.toJSONString() : "";
        // The event fires only when the serialized params differ from the last tracked ones; a
        // null params and an unset trackParams both compare as "".
        if (!TextUtils.equals(params1, params2)) {
            trackParams = params;
            // 曝光埋点
            String handAreaProductPids = "";
            for (int i = 0; i < cares.size(); i++) {
                Cares item = cares.get(i);
                if (item != null) {
                    if (i != cares.size() - 1) {
                        // Comma-joins titles with none after the last, e.g. A, B, C gives "A,B,C".
                        handAreaProductPids = ApiHelper.newBuilder(handAreaProductPids).append(item.getTitle()).append(",").toString();
                    } else {
                        handAreaProductPids = ApiHelper.newBuilder(handAreaProductPids).append(item.getTitle()).toString();
                    }
                }
            }
            params.put("module", "");
            params.put("", handAreaProductPids);
            Tracking.trackEvent("home_recommendation_show", params);
        }

        // Unlike the channel variant, these tags are rebuilt on every bind that gets this far. For
        // three cares, pidList is ["0","1","2"] and rankList holds their three route URLs.
        List<String> pidList = new ArrayList<>();
        List<String> rankList = new ArrayList<>();
        for (int i = 0; i < cares.size(); i++) {
            pidList.add("" + i);
            rankList.add(cares.get(i).getRouteurl());
        }
        itemView.setTag(R.id.item_key, pidList);
        itemView.setTag(R.id.rank_key, rankList);

        // The split line style and margin come from the config.
        splitLineView.setBindUI(configBean.getSpliteLine(), configBean.getMargin());

        String moduletitle = modulesBeans.getModuletitle();

        if (!TextUtils.isEmpty(moduletitle)) {

            // The layout is made visible again here, so a title that reappears after a bind
            // without one is shown.
            titleLayout.setVisibility(View.VISIBLE);
            int titleBgColor = ColorUtil.parseColor(getContext(), configBean.getTitleBgColor());
            // A parsed color of 0 counts as unset, so a fully transparent 0x00000000 also falls
            // back to white.
            if (titleBgColor != 0) {
                titleLayout.setBackgroundColor(titleBgColor);
            } else {
                titleLayout.setBackgroundColor(Color.WHITE);
            }
            int titleColor = ColorUtil.parseColor(getContext(), configBean.getTitleColor());

            // textColor uses the configured title color when it parsed to non-zero, and the
            // default otherwise.
            int textColor = titleColor;
            if (titleColor == 0) {
                textColor = Color.parseColor("");
            }
            titleText.setTextColor(textColor);

            // Bracket highlighting is applied only when no usable title color is configured. With
            // a custom color the title is set as plain text, brackets included.
            if (titleColor == 0 || TextUtils.isEmpty(configBean.getTitleColor())) {
                moduletitle = moduletitle.replace("[", "<font color='#df3348'>");
                moduletitle = moduletitle.replace("]", "</font>");
                titleText.setText(Html.fromHtml(moduletitle));
            } else {
                titleText.setText(moduletitle);
            }

            // Only isMore == 1 shows the "more" button; any other value hides it.
            if (configBean.getIsMore() == 1) {
                moreText.setVisibility(View.VISIBLE);
                // With a custom title color, "more" takes the same color as the title.
                if (titleColor != 0) {
                    moreText.setTextColor(textColor);
                } else {
                    moreText.setTextColor(Color.parseColor(""));
                }

                moreText.setOnClickListener(v -> {
                    // Opens the config's more URI through the config-model jump, passing this
                    // floor's position.
                    MyHomeJumpUtil.getInstance().jumpFromConfigModel(position, configBean, getActivity(), configBean.getMoreUri());

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                moreText.setVisibility(View.GONE);
            }

        } else { // 标题为空则隐藏标题栏
            titleLayout.setVisibility(View.GONE);
        }

        item1Util.bind(cares.get(0), 0);
        item1Util.setImageViewGetter(buildItemClickListener(showViewDelegate, position));
        item2Util.bind(cares.get(1), 1);
        item2Util.setImageViewGetter(buildItemClickListener(showViewDelegate, position));
        item3Util.bind(cares.get(2), 2);
        item3Util.setImageViewGetter(buildItemClickListener(showViewDelegate, position));
    }

    @NonNull
    private GetImageViewIf buildItemClickListener(final ShowViewDelegate showViewDelegate, final int position) {
        // When an item invokes this callback and the delegate allows the position, it shows the
        // content; the view argument is ignored.
        return view -> {
            if (showViewDelegate.canShowView(position)) {
                setContentVisible(true);
            }
        };
    }
}
