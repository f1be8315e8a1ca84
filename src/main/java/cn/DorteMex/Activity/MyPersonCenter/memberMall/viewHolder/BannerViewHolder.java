/*
 * Renders a member-mall banner carousel from a MyCenterConfig and turns taps into routing or
 * listener callbacks. The constructor fixes the image height from bannerType. bindData either
 * collapses the row or gives CommonActivityBanner the image list, and each tap is looked up in
 * that same content list.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.view.View;

import listener.DisclaimerListener;
import listener.CenterActionListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ItemConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends ModuleViewHolder {
    /**
     * Zero selects the taller 139/360 image ratio in the constructor; any other value selects
     * 77/360.
     */
    private int bannerType = 0;
    private CommonActivityBanner bannerView;
    private CenterActionListener listener;
    public BannerViewHolder(View itemView,int bannerType) {
        super(itemView);
        this.bannerType = bannerType;
        bannerView= (CommonActivityBanner) getView(R.id.bannerLayout);
        if(this.bannerType == 0) {
            // Integer arithmetic truncates: with launchCount 720 the height is 720*139/360 = 278,
            // and for the other type it is 720*77/360 = 154.
            bannerView.setBannerImgHeight((AppConfig.launchCount *139)/360);
        }else {
            bannerView.setBannerImgHeight((AppConfig.launchCount *77)/360);
        }
    }

    @Override
    public void bindData(MyCenterConfig model, CenterActionListener listener) {
        // A missing model or module collapses the row and skips binding.
        if(model==null||model.getMyCenterModule()==null){
            setVisible(false);
            return;
        }
        final List<ItemConfig> contentList=model.getMyCenterModule().getContentList();
        if(contentList==null||contentList.size()<=0){
            setVisible(false);
            return;
        }
        this.listener=listener;
        applyMarginTop(model.getMargin());

        // Images are added in contentList order, so the index passed to onItemClick points at the
        // matching ItemConfig.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            list.add(contentList.get(i).getBannerImage());
        }
        bannerView.setBanner(context,list,new DisclaimerListener() {
            @Override
            public void onItemClick(int index) {
                // Out-of-range indexes are ignored, which also skips the click report below.
                if(index<0||index>=contentList.size())return;
                ItemConfig item=contentList.get(index);
                String url = item.getLinkUrl();
                if (!MyCenterUtil.isBlankOrNull(url)) {
                    // A link containing memberMallBannerType is parsed as JSON instead of being
                    // routed, and its type goes to the listener with code 6. A parse failure is
                    // only printed.
                    if (url.contains("memberMallBannerType")) {
                        try {
                            JSONObject map = JSONObject.parseObject(url);
                            if (map.containsKey("memberMallBannerType")) {
                                String type = map.getString("memberMallBannerType");
                                if (listener != null) {
                                    listener.getOneIntOneString(6, type);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        RouterUtil.open(getActivity(), RouterUtil.buildUrlWithParams(null, url));
                    }
                }

                // Every in-range tap also sends code 3 with the item sort, the item count and the
                // module count as JSON. This happens even when the link is blank or could not be
                // parsed.
                if (listener != null) {
                    JSONObject map = new JSONObject();
                    map.put("sort", item.getSort());
                    map.put("urlCount ", item.getUriCount());
                    map.put("upperurlcount", model.getUriCount());
                    listener.getOneIntOneString(3, JSON.toJSONString(map));
                }
            }
        });
        setVisible(true);
    }
}
