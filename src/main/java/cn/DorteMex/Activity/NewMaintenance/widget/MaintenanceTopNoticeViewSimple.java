/*
 * Shows notices in a MarqueeView with a close icon, like MaintenanceTopNoticeView but inflating
 * the simple notice layout, which must provide the same marqueeView and iv_more IDs. The
 * constructors keep the context and inflate the layout with the view hidden. setData fills the
 * marquee and sets the close handler. Closing saves an MD5 of the joined notice texts and the
 * current date under "mt_notice", hides the view, then calls the optional close listener and the
 * analytics tracker. Showing the view as a whole is up to the caller.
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

public class MaintenanceTopNoticeViewSimple extends FrameLayout {
    private Context mContext;
    private View itemView;
    private MarqueeView mMarqueeView;
    private IconFontTextView ivMore;

    public MaintenanceTopNoticeViewSimple(@NonNull Context context) {
        super(context);
        // Assigned ahead of initView, which needs it for LayoutInflater.
        this.mContext = context;
        initView();
    }

    public MaintenanceTopNoticeViewSimple(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public MaintenanceTopNoticeViewSimple(@NonNull Context context,
                                          @Nullable AttributeSet attrs,
                                          @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated straight into this FrameLayout, so the child lookups below search that layout.
        LayoutInflater.from(mContext).inflate(R.layout.view_maintenance_top_notice_simple, this, true);
        mMarqueeView = findViewById(R.id.marqueeView);
        ivMore = findViewById(R.id.iv_more);
        // Uses the same analytics ID as the non-simple notice view, so close clicks from either
        // are reported alike.
        SensorsDataAPI.sharedInstance().setViewID(ivMore, "maint_notice_close");
        setVisibility(GONE);
    }

    public void setData(List<NoticeBean> data, marquee.MarqueeClickListener listener) {
        // Without a close listener, a close click only saves the hash and hides the view.
        setData(data, listener, null);
    }

    public void setData(List<NoticeBean> data, marquee.MarqueeClickListener listener, View.OnClickListener closeClickListener) {
        // Null or empty input hides only the marquee and returns before any handler is replaced.
        if (data == null || data.isEmpty()) {
            mMarqueeView.setVisibility(GONE);
            return;
        }
        mMarqueeView.setVisibility(VISIBLE);
        List<String> noticeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Every element is dereferenced, so a null entry fails here; null or empty content is
            // still passed on to the marquee.
            noticeList.add(data.get(i).getContent());
        }
        mMarqueeView.setClickListener(listener);
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the dismissal key from the list as it is when clicked. Example: contents
                // "X" and "Y" give "XY-" plus DateUtil.getCurrentDate(); null entries and empty
                // contents add nothing.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    NoticeBean noticeBean = data.get(i);
                    if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getContent())) {
                        stringBuilder.append(noticeBean.getContent());
                    }
                }
                stringBuilder.append("-").append(DateUtil.getCurrentDate());
                // Any change in the notice texts or the date yields a different stored hash, and
                // each close overwrites the previous value.
                SpUtil.putString(getContext(), "mt_notice", Md5Utils.getMD5(stringBuilder.toString()));
                setVisibility(GONE);
                // Called after hiding, so the listener observes the view already GONE.
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Begins scrolling only once the click listener is attached.
        mMarqueeView.startMarquee(noticeList);
    }
}
