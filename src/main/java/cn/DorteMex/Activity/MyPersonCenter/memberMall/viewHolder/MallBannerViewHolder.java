/*
 * Binds a member-mall module to a banner that shows each content item's image in order. A tap on
 * an item does one of two things. If the link is JSON carrying memberMallBannerType, the banner
 * type goes to the listener. Otherwise the link opens through the router. Every valid tap with a
 * listener also sends statistics. The holder hides itself when the module has no content.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import listener.DisclaimerListener;
import listener.CenterActionListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ItemConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员商城Banner
 */

public class MallBannerViewHolder extends ModuleViewHolder {

    private CommonActivityBanner bannerLayout;
    private int bannerMode;// 0 活动banner 1图片banner
    private CenterActionListener callback;

    public MallBannerViewHolder(View root, int bannerMode) {
        super(root);
        this.bannerMode = bannerMode;
        bannerLayout = (CommonActivityBanner) getView(R.id.bannerLayout);
        // Mode 0 gets the taller banner and any other value the shorter one. The product is
        // computed before the integer division, so with pageLoadCount 1000 mode 0 gives 139000/360
        // = 386 and other modes 77000/360 = 213.
        if (this.bannerMode == 0) {
            bannerLayout.setBannerImgHeight(139 * CGlobal.pageLoadCount / 360);
        } else {
            bannerLayout.setBannerImgHeight(77 * CGlobal.pageLoadCount / 360);
        }
    }

    @Override
    public void bindData(final MyCenterConfig module, final CenterActionListener listener) {
        if (module == null || module.getMyCenterModule() == null) {
            setItemVisible(false);
            return;
        }
        final List<ItemConfig> contents = module.getMyCenterModule().getContentList();
        // A null or empty content list hides the holder before the margin or banner is touched, so
        // a reused holder shows nothing from a previous module.
        if (contents == null || contents.size() <= 0) {
            setItemVisible(false);
            return;
        }

        this.callback = listener;

        applyMarginTop(module.getMargin());

        // URLs are collected in content order so a click position maps straight back to the same
        // ItemConfig.
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            imgUrls.add(contents.get(i)
                    .getBannerImage());
        }

        bannerLayout.setBanner(context, imgUrls, new DisclaimerListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the content list are ignored, so neither navigation nor
                // statistics run.
                if (position < 0 || position >= contents.size()) {
                    return;
                }

                ItemConfig item = contents.get(position);
                //跳转
                String linkUrl = item.getLinkUrl();
                if (!MyCenterUtil.isEmpty(linkUrl)) {
                    // A link containing this text is treated as JSON. If parsing throws, the error
                    // is logged and nothing opens. If the key is present, its value goes out with
                    // code 6.
                    if (linkUrl.contains("memberMallBannerType")) {
                        try {
                            JSONObject object = JSON.parseObject(linkUrl);
                            if (object.containsKey("memberMallBannerType")) {
                                String bannerType = object.getString("memberMallBannerType");
                                if (listener != null) {
                                    listener.getOneIntOneString(6, bannerType);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other non-empty link opens as a route with no extra parameters.
                        RouterUtil.openWithIntent((Context) getActivity(),
                                RouterUtil.buildUrlWithParams((Bundle) null, linkUrl), (IgetIntent) null);
                    }
                }

                //统计
                if (listener != null) {
                    // Statistics run after any navigation and even when the link is empty. They
                    // send code 3 with the item's sort, the item's count and the module's count,
                    // under the keys exactly as written.
                    JSONObject object = new JSONObject();
                    object.put("sort", item.getSort());// 模建排序
                    object.put("urlCount ", item.getUriCount());//子模建urlCount
                    object.put("upperurlcount", module.getUriCount());//模建urlCount
                    listener.getOneIntOneString(3, JSON.toJSONString(object));
                }
            }
        });
        setItemVisible(true);
    }
}
