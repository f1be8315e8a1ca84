/*
 * Renders the rights of the member's current grade as a horizontal row, with a "more" label that
 * states how many rights there are and names the grade. bindPermissions sets that label and its
 * tap, fills the row's LinearLayout through MemberPermissionAdapter with at least four slots, and
 * shows the section. Taps on a right or on the label go to MemberPermissionListener with a right's
 * id and false, and each tap is reported to Sensors analytics. Unlike the life-benefit holder, the
 * constructor does not hide the section.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberPermissionAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MemberPermissionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScrollPadding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MemberPermissionsVH extends BaseViewHolder {
    @BindView(cn.dortemex.kf.R.id.tv_title)
    TextView tvPermissionTitle;
    @BindView(cn.dortemex.kf.R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.hsl_member_permissions)
    HorizontalScrollView hslMemberPermission;
    @BindView(R.id.ll_member_permissions)
    LinearLayout llMemberPermission;
    private MemberPermissionAdapter adapter;

    public MemberPermissionsVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvPermissionTitle.setText("当前等级权益");
        ScrollPadding.applyHorizontalPadding(hslMemberPermission, 300);
    }


    /**
     * When data is non-empty, vipInfo must be non-null, because its grade name is read. Null or
     * empty data hides the section before the label or the row is touched.
     */
    public void bindPermissions(final MemberCenterGradeInfoRights.GradeInfoBean vipInfo, boolean isOpened, List<MemberGradeRightsBean> data, final MemberPermissionListener listener) {
        if (data == null || data.isEmpty()) {
            setVisible(false);
            return;
        }
        tvMore.setText(buildMoreText(data.size(),vipInfo.getGradeName()));
        // The lambda captures this call's list, so a later bind replaces the label's listener
        // along with its data.
        tvMore.setOnClickListener(v -> onMoreClick(data, listener, v));
        if (adapter == null) {
            adapter = new MemberPermissionAdapter(context);
        }
        llMemberPermission.removeAllViews();
        adapter.setData(data);
        // always lay out at least four slots
        int count = 4;
        if (adapter.getCount() >= 4) {
            count = adapter.getCount();
        }
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, llMemberPermission);
            if (i < adapter.getCount()) {
                // Each right is read here, so each slot's listener reports the id of its own
                // right.
                final MemberGradeRightsBean data1 = adapter.getItem(i);
                item.setOnClickListener(v -> onPermissionClick(listener, data1, v));
            }
            llMemberPermission.addView(item);
        }
        setVisible(true);
    }


    @SensorsDataInstrumented
    private static void onMoreClick(List<MemberGradeRightsBean> data, MemberPermissionListener listener, View v) {
        // The label always reports the first right's id. data is non-empty here because
        // bindPermissions returns early otherwise.
        final MemberGradeRightsBean rightsBean = data.get(0);
        if (listener != null && rightsBean != null) {
            listener.onPermissionClick(rightsBean.getId(), false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onPermissionClick(MemberPermissionListener listener, MemberGradeRightsBean data1, View v) {
        if (listener != null && data1 != null) {
            listener.onPermissionClick(data1.getId(), false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds text like "查看8项金卡特权" with only the count colored. A null or empty grade name becomes
     * empty, and a name longer than two characters is passed through StringUtils.substringTrimEnd
     * first.
     */
    private SpannableStringBuilder buildMoreText(int size,String gradName) {
        if (TextUtils.isEmpty(gradName)){
            gradName ="";
        }else if (gradName.length() > 2){
            gradName = StringUtils.substringTrimEnd(gradName,2,0);
        }
        String num = String.valueOf(size);
        SpannableStringBuilder builder = new SpannableStringBuilder("查看");
        builder.append(num).append("项").append(gradName).append("特权");
        String text = builder.toString();
        // The color is given as ARGB, with the leading FF meaning fully opaque.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFBF9A62"));
        // "查看" holds no digits, so the first match is the count itself. start and end get the same
        // index, and the span covers [start, start + num.length()), for example indices 2 to 4 for
        // a count of 12.
        int start = text.indexOf(num);
        int end = text.indexOf(num);
        int size1 = num.length();
        builder.setSpan(span, start, size1 + end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
