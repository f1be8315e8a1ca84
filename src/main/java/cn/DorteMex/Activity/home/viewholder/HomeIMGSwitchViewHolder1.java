/*
 * Shows a module's content as an auto-playing, scaled image carousel and opens the first zone's
 * link on tap. The constructor sizes the banner once from CGlobal.pageLoadCount. bindData hides
 * the item, returns early on missing content, and skips rebuilding the banner when an MD5 of the
 * content's JSON matches the tag stored on the banner. The nested IMGSwitchViewHolder renders each
 * page and carries the module's list position into the jump call.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.domain.home.ModuleContentBean;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.MD5Util;
import cn.talbelix.leftbanner.Banner;
import cn.talbelix.leftbanner.transformer.ScaleTransformer;
import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeIMGSwitchViewHolder1 extends BaseViewHolder {

    private Banner banner;
    private SpliteLineView splitLine;
    private int margin;
    private int size;

    public HomeIMGSwitchViewHolder1(View itemView) {
        super(itemView);
        splitLine = getView(R.id.splitelines);
        banner = getView(R.id.speed_banner1);
        // Banner width is pageLoadCount, height is width*289/1080 and side margin is width*30/360,
        // for example 1080 gives height 289 and margin 90.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = CGlobal.pageLoadCount;
        layoutParams.height = layoutParams.width * 289 / 1080;
        margin = layoutParams.width * 30 / 360;
        // 5dp in pixels, used both as page spacing and as the single-page layout size below.
        size = DensityUtils.dp2px(getContext(), 5);

        setItemVisible(false);
    }

    public void bindData(final int position, ChannelModuleInfoBean bean) {
        setItemVisible(false);
        if (bean == null) {
            return;
        }
        final List<ModuleContentBean> contentList = bean.getModuleContentList();
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        // Skip rebinding when the content is unchanged
        String md5 = MD5Util.md5(new Gson().toJson(contentList));
        // The hash is stored on the banner view, so it survives this holder being rebound. It
        // comes from the JSON form, so reordered or edited items count as a change.
        Object lastTag = banner.getTag();
        if (lastTag != null && TextUtils.equals(md5, lastTag.toString())) {
            // The item was hidden at the start of this bind, so it must be shown again even when
            // nothing else is rebuilt.
            setModuleVisible(true, bean);
            return;
        }
        // Tagged before the banner is rebuilt, so the next bind with the same content takes the
        // early return above.
        banner.setTag(md5);
        setModuleVisible(true, bean);
        // The split line is hidden only on a full rebind; the early return leaves it as it was.
        splitLine.setVisibility(View.GONE);
        int count = contentList.size();
        List<String> uris = new ArrayList<>();
        List<String> linkUrls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only the first zone of each item is used; items with no zones are skipped.
            if (contentList.get(i).getModuleZoneList() != null && !contentList.get(i).getModuleZoneList().isEmpty()) {
                uris.add(contentList.get(i).getModuleZoneList().get(0).getUri());
                linkUrls.add(contentList.get(i).getModuleZoneList().get(0).getLinkUrl());
            }
        }
        // These lists skip items with no zones, so their indices can differ from contentList
        // indices, for example zones missing on item 0 put item 1's URI at index 0.
        itemView.setTag(R.id.item_key, uris);
        itemView.setTag(R.id.rank_key, linkUrls);
        Banner b = banner.setAutoPlay(true).setBannerStyle(0).setDelayTime(5000)
                .setLayoutParams(size, margin);
        // The offscreen limit equals the item count, so every page stays created. Pages are built
        // from the full contentList, so items with no zones still get a page that bindView leaves
        // blank.
        b.setOneLayoutParamsStyle(size, size).setOffscreenPageLimit(count)
                .setPages(contentList, () -> new IMGSwitchViewHolder(position))
                .setBannerAnimation(ScaleTransformer.class)
                .start();
    }

    public static class IMGSwitchViewHolder implements BannerViewHolder<ModuleContentBean> {
        private ImageView imageView;
        /**
         * Position of this module in the home list, not of the banner page; it is passed to the
         * jump utility for every page.
         */
        private int position;

        public IMGSwitchViewHolder(int position) {
            this.position = position;
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homeimgswitch_img, null, false);
            imageView = view.findViewById(R.id.homeimgswitch_img);
            return view;
        }

        @Override
        public void bindView(final Context context, int postion, ModuleContentBean homeIMGSwitchImg) {
            if (homeIMGSwitchImg == null || homeIMGSwitchImg.getModuleZoneList() == null
                    || homeIMGSwitchImg.getModuleZoneList().isEmpty()) {
                return;
            }
            // Only the first zone drives the click, while the shown image comes from the item's
            // bgImageUrl instead of the zone's URI.
            final ZoneInfoBean dataInfo = homeIMGSwitchImg.getModuleZoneList().get(0);
            if (dataInfo == null) {
                return;
            }
            ImageLoaderUtil.getInstance(context)
                    .setOption(true)
                    .loadImage(homeIMGSwitchImg.getBgImageUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The binding context must be an Activity, because it is cast before the jump.
                    MyHomeJumpUtil.getInstance().jumpFromZoneInfo(position, dataInfo, (Activity) context, dataInfo.getLinkUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
