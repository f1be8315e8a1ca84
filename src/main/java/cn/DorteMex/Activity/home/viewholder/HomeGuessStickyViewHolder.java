/*
 * Renders a sticky tab strip for the guess-you-like feed using a CommonNavigator with a custom
 * title view per tab and a rhombus indicator. The navigator is built when missing or when
 * refreshAdapter is true, and is attached to the PageTabIndicator on every bind. The tab strip
 * does not observe a pager itself: callers push scroll state, selection and scroll offsets through
 * the forwarding methods. Tab taps go to an optional listener set from outside.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.adapter.HomeGuessStickyTabAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.UserFeedsTabBean;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.tabIndicator.base.CommonNavigatorAdapter;
import cn.DorteMex.util.tabIndicator.content.CommonNavigator;
import cn.DorteMex.util.tabIndicator.content.CommonPagerTitleView;
import cn.DorteMex.util.tabIndicator.content.RhombusPagerIndicator;
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator;
import cn.DorteMex.util.tabIndicator.listener.IPagerTitleView;
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeGuessStickyViewHolder extends BaseViewHolder {

    private Context context;
    private LinearLayout rootLayout;
    private PageTabIndicator tabIndicator;

    /**
     * Cached between binds so an unchanged tab list reuses the same title views.
     */
    private CommonNavigator navigator;

    /**
     * Read at click time, so it may be set before or after bindTabs.
     */
    private HomeGuessStickyTabAdapter.OnGuessTabClickListener tabClickListener;

    public HomeGuessStickyViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootLayout = getView(R.id.ll_root);
        tabIndicator = getView(R.id.tab_indicator_guess_like);
    }

    public void setPageScrollState(int state) {
        tabIndicator.onPageScrollStateChanged(state);
    }

    public void selectPage(int position) {
        tabIndicator.onPageSelected(position);
    }

    /**
     * Reads the laid-out height, so it is 0 until the root has gone through layout.
     */
    public int getRootHeight() {
        return rootLayout.getHeight();
    }

    public void setOnGuessTabClickListener(HomeGuessStickyTabAdapter.OnGuessTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void bindTabs(List<UserFeedsTabBean> tabs, boolean refreshAdapter) {
        // The adapter built here captures this call's tabs list; later binds with refreshAdapter
        // false keep using the old list.
        if (navigator == null || refreshAdapter) {
            navigator = new CommonNavigator(context);
            // Default tab width is 28% of CGlobal.pageLoadCount, for example 1080 gives 302.
            // Exactly 3 tabs switch to adjust mode with a third each, so 1080 gives 360.
            int navigatorWidth = CGlobal.pageLoadCount * 28 / 100;
            if (tabs != null && tabs.size() == 3) {
                navigator.setAdjustMode(true);
                navigatorWidth = CGlobal.pageLoadCount / 3;
            } else {
                navigator.setAdjustMode(false);
            }
            navigator.setLayoutTextWidth(navigatorWidth);
            navigator.setSkimOver(true);
            // Effectively final copy so the anonymous adapter below can capture the width chosen
            // above.
            int finalNavigatorWidth = navigatorWidth;
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // The title view uses the holder's context, while inflation uses the context
                    // passed in by the navigator.
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(HomeGuessStickyViewHolder.this.context);
                    View customLayout = LayoutInflater.from(context).inflate(R.layout.title_guess_like, null);
                    ImageView titleImg = customLayout.findViewById(R.id.title_img);
                    ImageView splitImg = customLayout.findViewById(R.id.img_tab_split);
                    UserFeedsTabBean tabBean = tabs.get(index);
                    if (tabBean != null) {
                        // A non-empty title is an image URL loaded at 39dp high with a 70:39
                        // width, for example 117px high gives 117*70/39 = 210px wide.
                        if (!TextUtils.isEmpty(tabBean.getTitle())) {
                            int height = DensityUtils.dp2px(39);
                            int width = height * 70 / 39;
                            ImageLoaderUtil.getInstance(HomeGuessStickyViewHolder.this.context)
                                    .loadImage(tabBean.getTitle(), titleImg, width, height);
                        } else {
                            // Without a title image, only tabType 1 with code CHOSEN, SHOP or
                            // SHARE gets a bundled drawable; every other tab keeps the layout's
                            // default image.
                            if (tabBean.getTabType() == 1) {
                                switch (tabBean.getTabCode()) {
                                    case "CHOSEN":
                                        titleImg.setImageResource(R.drawable.img_chosen);
                                        break;
                                    case "SHOP":
                                        titleImg.setImageResource(R.drawable.img_shop);
                                        break;
                                    case "SHARE":
                                        titleImg.setImageResource(R.drawable.img_share);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The divider is hidden after the last tab only, so dividers appear only
                        // between tabs.
                        if (index == tabs.size() - 1) {
                            splitImg.setVisibility(View.GONE);
                        } else {
                            splitImg.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each title cell is exactly the computed tab width and 40dp high, which keeps
                    // the tabs aligned with the width chosen above.
                    commonPagerTitleView.setContentView(customLayout, new FrameLayout.LayoutParams(finalNavigatorWidth, DensityUtils.dp2px(40)));
                    commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (tabClickListener != null) {
                                // index is the tab's position in the tabs list, captured when the
                                // title view was built.
                                tabClickListener.onTabClick(index);
                            }
                            // Reports the click to the Sensors Data analytics SDK after the
                            // listener has run.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return commonPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    RhombusPagerIndicator indicator = new RhombusPagerIndicator(HomeGuessStickyViewHolder.this.context);
                    indicator.setColor(HomeGuessStickyViewHolder.this.context.getResources().getColor(R.color.colorDF3448));
                    return indicator;
                }
            });
        }
        // Attached on every call, including when the cached navigator is reused unchanged.
        tabIndicator.setNavigator(navigator);
    }

    /**
     * Lets the owner drive indicator movement from its own pager's scroll callbacks.
     */
    public void scrollTabIndicator(int position, float positionOffset, int positionOffsetPixels) {
        tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

}
