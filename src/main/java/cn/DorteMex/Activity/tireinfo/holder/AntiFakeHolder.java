/*
 * Shows one text block on the tire info page, filled from the security fields of a
 * ProductAdWordInfoBean. It reports through loadFinishedListener whether the block has content.
 * bindAdWord decides visibility, text and click target, and show applies the optional highlight
 * styling and makes the root visible. setHighlight and setLayoutMode only store values, so they
 * take effect on the next show or bindAdWord call.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.util.StringUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;


import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.core.android.R;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AntiFakeHolder extends BaseHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_go)
    ImageView imgGo;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_go)
    IconFontTextView tvGo;

    /**
     * At 0, bindAdWord leaves the root's visibility alone when there is content; any other value,
     * including the default -1, makes it visible.
     */
    private int layoutMode = -1;
    /**
     * Read only by show, so set it before show is called.
     */
    private boolean highlight = false;

    public AntiFakeHolder(AppCompatActivity context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public View[] getTrackViews() {
        // Tags the root view with the item key used when tracking this section.
        view.setTag(R.id.item_key, "防伪正品保");
        return new View[]{view};
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.layout_antifake_holder, null);
    }

    @Override
    public void show() {
        // Highlight styling uses sp text sizes, hides the divider and the image arrow, and shows
        // the icon-font arrow instead; without highlight the layout's own styling stays.
        if (highlight) {
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(16);
            tvTitle.getPaint().setFakeBoldText(true);

            tvDesc.setTextColor(Color.parseColor("#999999"));
            tvDesc.setTextSize(14);

            viewLine.setVisibility(View.GONE);
            llRoot.setBackgroundColor(Color.parseColor("#F8F8F8"));
            imgGo.setVisibility(View.GONE);
            tvGo.setVisibility(View.VISIBLE);
        }
        // Runs whether or not bindAdWord hid the root, so the later of the two calls decides
        // visibility.
        llRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(Object data) {

    }

    public void bindAdWord(final ProductAdWordInfoBean bean) {
        // A null bean hides the root and reports false. So does a bean with isSecurityDisplay
        // false, or one whose title and description are both empty.
        if (bean == null) {
            llRoot.setVisibility(View.GONE);
            if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(false);
            return;
        }
        if (bean.isSecurityDisplay()) {
            boolean isEmptyTitle = TextUtils.isEmpty(bean.getSecurityTitle());
            boolean isEmptyDesc = TextUtils.isEmpty(bean.getSecurityDescription());
            if (isEmptyTitle && isEmptyDesc) {
                llRoot.setVisibility(View.GONE);
                if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(false);
            } else {
                if (layoutMode != 0) {
                    llRoot.setVisibility(View.VISIBLE);
                }
                // Only non-empty values overwrite the text, so with an empty description the
                // layout's own description text stays in place.
                if (!isEmptyTitle) tvTitle.setText(bean.getSecurityTitle());
                if (!isEmptyDesc) tvDesc.setText(bean.getSecurityDescription());
                // With no security URL no listener is set here, so any listener from an earlier
                // bind stays attached.
                if (!TextUtils.isEmpty(bean.getSecurityUrl())) {
                    llRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            String url = bean.getSecurityUrl();
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                Bundle bundle = StringUtils.bundleOf("Url", url);
                                StringUtils.buildRouter(FilterRouterAtivityEnums.webView, bundle).start(context);
                            } else {
                                RouterBuilder.forUrl(url).start(context);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                // Reported true even when layoutMode 0 left the root's visibility unchanged.
                if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(true);
            }
        } else {
            llRoot.setVisibility(View.GONE);
            if (loadFinishedListener != null) loadFinishedListener.onLoadFinished(false);
        }
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

}
