/*
 * Image view for a sticky banner that shows the first item of a CMS module. setStickBannerData
 * parses that item and hides the view when there is no module, no item or no image URL. Otherwise
 * it loads the image with Glide and stores the item's uri, link, request, page and track ids as
 * view tags. It also installs a click listener that navigates with those values and reports the
 * click to Sensors Data auto-tracking. The monochrome flag is cached, so the filter is reapplied
 * only when it changes.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import navigation.ActivityNavigator;
import ui.MonochromeUtil;

/**
 * 吸顶组件
 */
public class HomeStickyBannerView extends AppCompatImageView {

    /**
     * Last monochrome flag applied. It starts false, so the first monochrome module calls
     * setMonochrome(true) and a non-monochrome module does nothing.
     */
    private boolean isDarkMode;
    /**
     * Kept from construction and used as the Glide context. The click handler casts it to
     * Activity, so the view must be created with an Activity context.
     */
    public Context context;

    public HomeStickyBannerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HomeStickyBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HomeStickyBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;

    }


    public void setStickBannerData(CMSModuleEntity entity, String pageInstanceId, String requestId) {
        if (entity != null && entity.getItems() != null && entity.getItems().size() != 0) {
            // Only the first item is used; it is turned back into a string and parsed as
            // CmsItemsInfo.
            final CmsItemsInfo model = JsonUtil.fromJson(entity.getItems().get(0).toString(), CmsItemsInfo.class);
            String imageUrl = model.getItemMaterials().getLocalProspect1();
            // An empty image URL hides the banner and clears the plain tag and every id tag, so
            // code that reads the tags sees no item left over from an earlier module.
            if (TextUtils.isEmpty(imageUrl)) {
                setTag(null);
                setVisibility(View.GONE);
                setTag(R.id.cms_uri, null);
                setTag(R.id.cms_link, null);
                setTag(R.id.cms_request_id, null);
                setTag(R.id.cms_pageInstance_id, null);
                setTag(R.id.cms_track_id, null);
                return;
            }
            final boolean monochromeMode = entity.isMonochromeMode();
            // Example: the previous flag was false and the module is monochrome, so the filter
            // turns on; a second monochrome module then skips the call.
            if (isDarkMode != monochromeMode) {
                isDarkMode = monochromeMode;
                MonochromeUtil.setMonochrome(this, monochromeMode);
            }
            setVisibility(View.VISIBLE);
            if (context != null) {
                GlideImageLoader.withContext(context).setLowQualityMode(true).loadSimple(imageUrl, this);
            }
            // The + "" turns each value into a string, so a null uri or id is stored as the text
            // "null" rather than as a null tag.
            setTag(imageUrl);
            setTag(R.id.cms_uri, model.getUri() + "");
            setTag(R.id.cms_link, model.getItemMaterials().getLink() + "");
            setTag(R.id.cms_request_id, requestId + "");
            setTag(R.id.cms_pageInstance_id, pageInstanceId + "");
            setTag(R.id.cms_track_id, entity.getTrackId() + "");
            // The lambda captures this call's model, entity and ids; each call replaces the
            // earlier listener.
            setOnClickListener(view -> {
                HomeTrackInfo trackingInfo = new HomeTrackInfo(model.getUri()
                        , model.getItemMaterials().getLink()
                        , entity.getTrackId());
                trackingInfo.setRequestId(requestId+"");
                // The page instance id is filled from pageInstanceId.
                trackingInfo.setPageInstanceId(pageInstanceId+"");
                ActivityNavigator.getInstance().navigateToTrackInfo((Activity) context, trackingInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            });
        } else {
            setTag(null);
            setTag(R.id.cms_uri, null);
            setTag(R.id.cms_link, null);
            setTag(R.id.cms_track_id, null);
            setVisibility(View.GONE);
        }
    }

}
