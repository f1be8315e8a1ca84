/*
 * Binds a home-feed card that shows refit recommendations three at a time, with an optional title
 * bar, a refresh control that pages through the list and a more link. bindView checks the data and
 * records a show event when the extras change. It then styles the title from the module config,
 * resets pageIndex and calls showNextPage for the first page. showNextPage is the shared paging
 * step, used by bindView and by the refresh listener, and pageIndex is the state they carry
 * between clicks.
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
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.Refines;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Activity.home.viewutil.RefitItemViewUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import tracking.Tracking;

public class HomeRemindRefitViewHolderVer1 extends BaseViewHolder {
    private TextView titleText;
    private RelativeLayout titleLayout;
    private SpliteLineView splitLine;
    private TextView refreshText;
    private TextView moreText;

    /**
     * Extras from the last tracked show event; this is the same object as the caller's extra,
     * which then receives the module and PID keys, so later comparisons see those keys too.
     */
    private JSONObject lastExtras;

    private RefitItemViewUtil item1Util, item2Util, item3Util;

    /**
     * Index of the next three-item page to display; bindView resets it to 0 and each shown page
     * moves it up by one.
     */
    private int pageIndex = 0;
    private String moduleName;// 模块名称
    /**
     * Looks up the title views and wraps each of the three item slots in its own
     * RefitItemViewUtil.
     */
    public HomeRemindRefitViewHolderVer1(View itemView) {
        super(itemView);

        titleText = (TextView) getView(R.id.remindrefit_text1);
        titleLayout = (RelativeLayout) getView(R.id.remindrefit_layout1);
        refreshText = (TextView) getView(R.id.remindrefit_img2);
        moreText = (TextView) getView(R.id.remindrefit_more);
        splitLine = (SpliteLineView) getView(R.id.splitelines);
        item1Util = new RefitItemViewUtil(getContext(), getView(R.id.remindrefit_item1));
        item2Util = new RefitItemViewUtil(getContext(), getView(R.id.remindrefit_item2));
        item3Util = new RefitItemViewUtil(getContext(), getView(R.id.remindrefit_item3));
    }

    /**
     * Hides the card and stops when the config or list is missing, the list has fewer than three
     * entries (one full page), or isFrist is set; otherwise the card is shown only if the delegate
     * allows this floor position.
     */
    public void bindView(ShowViewDelegate delegate, HomePageModuleConfigModelsBean modelsBean, List<Refines> refinesList, JSONObject extra, boolean isFrist, int position) {
        if (modelsBean == null || refinesList == null || refinesList.size() < 3 || isFrist) {
            setVisible(false);
            return;
        }

        if(delegate.canShowFloor(position)){
            setVisible(true);
        }

        moduleName = modelsBean.getModuleName();
        modelsBean.getTagContent();

        // Extras are compared by their JSON text, so a rebind with equal content does not fire the
        // show event again; a null extra and a null lastExtras both become empty strings and count
        // as equal.
        String e1 = "";
        if(extra!=null){
            e1 = extra.toJSONString();
        }
        String e2 = "";
        if(lastExtras!=null){
            e2 = lastExtras.toJSONString();
        }
        if (!TextUtils.equals(e1,e2)) {
            lastExtras = extra;
            String pidlist = "";
            // Builds the PID list from every non-null entry, not just the visible page; null
            // entries are skipped, and each element except the last is passed to ApiHelper.concat
            // with an extra empty argument.
            for (int i = 0; i < refinesList.size(); i++) {
                Refines refines = refinesList.get(i);
                if (refines != null) {
                    String pid = refines.getPid();
                    if(i!=refinesList.size()-1){
                        pidlist = ApiHelper.concat(pidlist,pid,"");
                    }else{
                        pidlist = ApiHelper.concat(pidlist,pid);
                    }
                }
            }
            extra.put("module", "");
            extra.put("PID",pidlist);
            Tracking.trackEvent("home_recommendation_show", extra);
        }

        splitLine.setBindUI(modelsBean.getSpliteLine(), modelsBean.getMargin());

        String title = modelsBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);

            // A result of 0 from ColorUtil.parseColor counts as no configured color, so the
            // background falls back to white.
            int titleBgColor = ColorUtil.parseColor(getContext(), modelsBean.getTitleBgColor());
            if (titleBgColor != 0) {
                titleLayout.setBackgroundColor(titleBgColor);
            } else {
                titleLayout.setBackgroundColor(Color.WHITE);
            }
            // The same 0 rule applies to the title text color, which the more link below reuses.
            int titleColor = ColorUtil.parseColor(getContext(), modelsBean.getTitleColor());
            if (titleColor == 0) {
                titleColor = Color.parseColor("");
            }
            titleText.setTextColor(titleColor);
            titleText.setText(title);

            // The refresh listener captures this bind's delegate, position and list, records the
            // click and advances one page; it is attached only when a title is shown.
            refreshText.setOnClickListener(v -> {
                HomeTrackUtil.trackHomeClick(getActivity(), position + "", "");
                HomeTrackUtil.trackHomeEntryDetail("改装模块换一换", null, "false");
                showNextPage(delegate,position,refinesList);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The more link appears only when getIsMore is exactly 1 and opens the configured more
            // URI through MyHomeJumpUtil.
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
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // Each bind starts again at the first page, so a rebind discards whatever page the refresh
        // control had reached.
        pageIndex = 0;
        showNextPage(delegate,position,refinesList);
    }

    /**
     * 展示下一页数据
     */
    public void showNextPage(ShowViewDelegate delegate,int position,List<Refines> refinesList){
        // Pages are whole groups of three, so size / 3 pages exist and any remainder is never
        // shown; with seven entries the pages cover 0 to 2 and 3 to 5, and entry 6 is skipped.
        if(refinesList==null||refinesList.size()<3) return;
        // For a valid page p the slots get entries 3p, 3p+1 and 3p+2, each with a fresh visibility
        // callback, and then pageIndex moves on.
        if(pageIndex>=0&&pageIndex<refinesList.size()/3){
            item1Util.setImageCallback(createClickListener(delegate,position));
            item1Util.bindData(refinesList.get(pageIndex*3),pageIndex*3);
            item2Util.setImageCallback(createClickListener(delegate,position));
            item2Util.bindData(refinesList.get(pageIndex*3+1),pageIndex*3+1);
            item3Util.setImageCallback(createClickListener(delegate,position));
            item3Util.bindData(refinesList.get(pageIndex*3+2),pageIndex*3+2);

            pageIndex++;
        }else{
            // Past the last page the paging wraps: it resets to 0, the recursive call binds page 0
            // and leaves pageIndex at 1, and then a toast says the end was reached. The recursion
            // stops because the size check guarantees page 0 exists. With six entries, bind shows
            // page 0, the first refresh shows page 1, and the second refresh wraps.
            pageIndex = 0;
            showNextPage(delegate,position,refinesList);
            NotifyMsgHelper.showMessage(getContext(),"已经到底了，欢迎明天再来",false);
        }
    }

    @NonNull
    private GetImageViewIf createClickListener(ShowViewDelegate delegate, int position) {
        // When an item's image callback fires, the card is made visible again if the delegate
        // allows views at this position.
        return (view) -> {
            if(delegate.canShowView(position)){
                setVisible(true);
            }
        };
    }
}
