/*
 * Shows a list of module items as an image banner, in one of two layouts chosen by type at
 * construction. Type 0 pads the root, sizes a horizontal image banner from the screen width and
 * routes each image click to its link, then logs a module click event. Type 1 shows a vertical
 * banner fed through an adapter that also receives the refresh flag. Views are bound by
 * ButterKnife in the constructor, so bindData must run after it.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MyCenterVerticalBannerAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.Router2;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import listener.DisclaimerListener;
import cn.DorteMex.util.TuHuLog;

public class PersonCenterBannerViewHolder {
    protected View rootView;
    protected Context context;
    /**
     * Layout mode: 0 horizontal, 1 vertical. bindData treats any value other than 0 as vertical,
     * but the constructor sets visibility only for 0 and 1.
     */
    protected int type;

    private MyCenterVerticalBannerAdapter verticalAdapter;

    @BindView(R.id.layout_banner_horizontal)
    CommonActivityBanner layoutBannerHorizontal;
    @BindView(R.id.layout_banner_vertical)
    NewsHotBanner layoutBannerVertical;


    public PersonCenterBannerViewHolder(Context context, int type) {
        this.context = context;
        this.type = type;
        verticalAdapter = new MyCenterVerticalBannerAdapter(context);

        rootView = View.inflate(context, R.layout.item_person_center_banner, null);
        // Fills the two banner fields; they are null before this call.
        ButterKnife.bind(this, rootView);

        if (type == 0) {
            rootView.setPadding(DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(8.0F), 0);

            layoutBannerVertical.setVisibility(View.GONE);
            layoutBannerHorizontal.setVisibility(View.VISIBLE);
            layoutBannerHorizontal.setBackgroundTransparent();
            layoutBannerHorizontal.setBannerCornerRadius(4);
            // Images span the screen minus 16dp of padding, at a 25:6 width to height ratio. With
            // screenWidth 1080 and 16dp as 48px, the width is 1032 and the height is 1032*6/25 =
            // 247 after integer division.
            layoutBannerHorizontal.setBannerImgWidth(ScreenUtil.screenWidth - DensityUtil.dp2px(16.0F));
            layoutBannerHorizontal.setBannerImgHeight(((ScreenUtil.screenWidth - DensityUtil.dp2px(16.0F)) * 6 / 25));
        } else if (type == 1) {
            layoutBannerHorizontal.setVisibility(View.GONE);
            layoutBannerVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * items must be non-null; in horizontal mode, banner position i maps to items index i because
     * the URL list is built in the same order.
     */
    public void bindData(List<ModuleItem> items, boolean hasRefreshed) {
        if (type == 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                list.add(items.get(i).getImageUrl());
            }
            layoutBannerHorizontal.setBanner(context, list, new DisclaimerListener() {
                @Override
                public void onItemClick(int position) {
                    ModuleItem item = items.get(position);
                    // A null item or an empty link does nothing, so such clicks are neither routed
                    // nor tracked.
                    if (item != null && !TextUtils.isEmpty(item.getLink())){
                        String link = item.getLink();
                        // Casts context to Activity, so the holder must be built with an Activity.
                        Router2.open((Activity)context, Router2.build(null, link), null);

                        trackModuleClick(item, position, hasRefreshed);
                        TrackUtil.reportBannerContentClick(item.getModuleContentID(), "my_middle", item.getImageUrl(), item.getLink(), position);
                    }
                }
            });
        } else {
            verticalAdapter.setData(items);
            verticalAdapter.setHasRefreshed(hasRefreshed);
            layoutBannerVertical.InitData(verticalAdapter);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Builds one JSON event for a module click and logs it. The badge recomputes what the card
     * would show. showType 2 gives the dot badge only when corner marks are enabled and num is
     * positive and differs from the stored read count. showType 1 gives the number, capped so that
     * 120 becomes "99+". Anything else gives an empty string.
     */
    protected void trackModuleClick(ModuleItem item, int position, boolean hasRefreshed) {
        JSONObject data = SingleJsonBuilder.singleEntryJson("action","submodule"); //固定参数
        data.put("afterUpdate", hasRefreshed);
        data.put("id", item.getModuleContentID());         // 模块id
        data.put("showType", item.getShowType());      // 0是推荐卡片、1是数字序标签、2是绿点标签
        data.put("dataType", item.getDataType());      // 模块数据类型


        int num;
        if (item.getNum() < 0) {
            num = 0;
        } else {
            num = item.getNum();
        }
        // 前端已读的数量
        int recDataType = PreferenceUtil.getInt(context, "PersonCenter_DataType:" + item.getDataType(), -1, PreferenceUtil.SP_KEY.TH_TABLE);

        // The -1 default from the lookup means a data type with nothing saved always differs from
        // a positive num.
        String badge = "";
        if (item.getShowType() == 2 && num > 0
                && num != recDataType && item.isEnableCornerMark()) {
            badge = "点";
        } else if (item.getShowType() == 1 && num > 0) {
            badge = num > 99 ? "99+" : num + "";
        }
        data.put("badge", badge);                          // 角标

        data.put("title", item.getTitle());
        data.put("description", item.getDescription());
        data.put("buttonText", item.getButtonText());
        data.put("url", item.getLink());  // 跳转url

        data.put("index", position); // 点击位置

        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "MyCenterUI", "my_module_click", JSON.toJSONString(data)); //固定参数
    }
}
