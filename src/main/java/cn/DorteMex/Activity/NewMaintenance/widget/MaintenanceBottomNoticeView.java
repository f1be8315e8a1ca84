/*
 * Shows a bottom notice bar that stays hidden until setData supplies a notice with a content
 * colour. setData applies the background colour and its transparency, an optional icon, the text
 * and its colour. It then makes the whole bar open the notice's URL through the web-view route
 * when tapped. Every tap is also reported to the analytics tracker.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MaintenanceBottomNoticeView extends FrameLayout {
    private Context context;

    private LinearLayout llBottomNotice;
    public TextView tvContent;
    private ImageView ivIcon;

    public MaintenanceBottomNoticeView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaintenanceBottomNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MaintenanceBottomNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's children descendants of this
        // FrameLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_maintenance_bottom_notice, this, true);

        llBottomNotice = findViewById(R.id.llBottomNotice);
        tvContent = findViewById(R.id.content);
        ivIcon = findViewById(R.id.icon);

        // The icon may be at most as wide as the screen and 15 dp tall, so a large remote image is
        // scaled into a one-line strip.
        ivIcon.setMaxWidth(DensityUtil.getScreenWidth(context));
        ivIcon.setMaxHeight(DensityUtil.dp2px(context, 15));
        // Starts hidden, and only setData can make it visible.
        setVisibility(View.GONE);
    }

    public void setData(BottomNoticeBeen notice) {
        // A null notice changes nothing, so a bar that was never shown stays GONE.
        if (notice == null) return;
        if (!TextUtils.isEmpty(notice.getBackgroundColor())) {
            llBottomNotice.setBackgroundColor(ColorUtil.parseColor(notice.getBackgroundColor(), R.color.white));
        }
        // The alpha is applied to whatever background exists, even one not set from this notice. A
        // bgTransparent of 0.5 gives (int) 127.5 = 127.
        if (llBottomNotice.getBackground() != null) {
            llBottomNotice.getBackground().setAlpha((int) (notice.getBgTransparent() * 255));
        }
        if (!TextUtils.isEmpty(notice.getIcon())) {
            ImageLoaderUtil.getInstance(context).loadImage(notice.getIcon(), ivIcon);
        }
        if (!TextUtils.isEmpty(notice.getContent())) {
            tvContent.setText(notice.getContent());
        }
        if (!TextUtils.isEmpty(notice.getContentColor())) {
            tvContent.setTextColor(ColorUtil.parseColor(notice.getContentColor(), R.color.gray_33));
            // Visibility depends only on the content colour, so a notice with text but no content
            // colour stays hidden.
            setVisibility(View.VISIBLE);
        }

        // Each setData call replaces the listener, and the listener captures that notice, so a tap
        // always uses the latest data.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With an empty URL a tap is only tracked and nothing is navigated. The URL is
                // passed under the "Url" key.
                if (!TextUtils.isEmpty(notice.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", notice.getUrl());
                    StringUtils.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                            .navigate(context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
