/*
 * Shows a row of notices in a scrolling MarqueeView with a close icon, starting hidden. The
 * constructors store the context and inflate the layout, and setData then fills the marquee,
 * attaches its click listener and installs the close handler. Closing hashes the notice texts plus
 * the current date into shared preferences under "mt_notice", hides this view, then calls the
 * caller's close listener and the analytics click tracker, in that order. Making the whole view
 * visible is left to the caller, because setData only switches the marquee itself on or off.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.domain.NoticeBean;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.SpUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.utils.Md5Utils;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceTopNoticeView extends FrameLayout {
    private Context mContext;
    private View itemView;
    private MarqueeView mMarqueeView;
    private IconFontTextView ivMore;

    public MaintenanceTopNoticeView(@NonNull Context context) {
        super(context);
        // Must be set before initView, which inflates with this context.
        this.mContext = context;
        initView();
    }

    public MaintenanceTopNoticeView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public MaintenanceTopNoticeView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Attaching the layout to this FrameLayout lets the findViewById lookups below reach its
        // children.
        LayoutInflater.from(mContext).inflate(R.layout.view_maintenance_top_notice, this, true);
        mMarqueeView = findViewById(R.id.marqueeView);
        ivMore = findViewById(R.id.iv_more);
        // Gives the close icon this fixed analytics ID so its click events can be told apart.
        SensorsDataAPI.sharedInstance().setViewID(ivMore, "maint_notice_close");
        setVisibility(GONE);
    }

    public void setData(List<NoticeBean> data, marquee.MarqueeClickListener listener) {
        // Passes no close listener, so closing only stores the hash and hides the view.
        setData(data, listener, null);
    }

    public void setData(List<NoticeBean> data, marquee.MarqueeClickListener listener, View.OnClickListener closeClickListener) {
        // A null or empty list hides just the marquee; click handlers from an earlier call stay
        // attached.
        if (data == null || data.isEmpty()) {
            mMarqueeView.setVisibility(GONE);
            return;
        }
        mMarqueeView.setVisibility(VISIBLE);
        List<String> noticeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each element is dereferenced here, so the list must hold no null entries, though a
            // null content string is added as it is.
            noticeList.add(data.get(i).getContent());
        }
        mMarqueeView.setClickListener(listener);
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured list is read at click time, so later changes to it show up in the
                // hash. Example: contents "A", an empty string and "B" build "AB-" followed by
                // DateUtil.getCurrentDate(), and only that string's MD5 is stored.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    NoticeBean noticeBean = data.get(i);
                    if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getContent())) {
                        stringBuilder.append(noticeBean.getContent());
                    }
                }
                stringBuilder.append("-").append(DateUtil.getCurrentDate());
                // The stored value changes whenever any notice text or the date changes, so the
                // same notices closed on another day give a different hash.
                SpUtil.putString(getContext(), "mt_notice", Md5Utils.getMD5(stringBuilder.toString()));
                setVisibility(GONE);
                // Runs after the view is hidden, so the caller's listener already sees it GONE.
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Started only after the marquee click listener is in place.
        mMarqueeView.startMarquee(noticeList);
    }
}
