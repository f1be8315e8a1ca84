/*
 * Shows a horizontally scrolling row of life-benefit entries in the member center, hidden until
 * non-empty data arrives. setPermissions builds one child view per entry through
 * MemberLifePermissionAdapter into the row's LinearLayout, pads the row to at least three slots,
 * and attaches click handlers only to slots backed by real entries. A click opens the entry's link
 * through RouterUtil and reports the click to Sensors analytics.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberLifePermissionAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScrollPadding;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MemberLifePermissionVH extends BaseViewHolder {
    @BindView(cn.dortemex.kf.R.id.tv_title)
    TextView tvPermissionTitle;
    @BindView(cn.dortemex.kf.R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.hsl_member_permissions)
    HorizontalScrollView hslMemberPermission;
    @BindView(R.id.ll_member_permissions)
    LinearLayout llMemberPermission;
    /**
     * Created lazily on the first non-empty data and reused by later calls.
     */
    private MemberLifePermissionAdapter adapter;

    public MemberLifePermissionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The title is fixed, the "more" label is hidden and the section starts invisible; only
        // setPermissions with data shows it.
        tvPermissionTitle.setText("生活权益");
        tvMore.setVisibility(View.GONE);
        ScrollPadding.applyHorizontalPadding(hslMemberPermission, 300);
        setVisible(false);
    }

    public void setPermissions(List<LifePermissionBean> data) {
        // Null or empty data hides the section and returns before removeAllViews, so any earlier
        // child views stay in the hidden row.
        if (data == null || data.isEmpty()) {
            setVisible(false);
            return;
        }
        if (adapter == null) {
            adapter = new MemberLifePermissionAdapter(context);
        }
        // Clearing first keeps repeated calls from stacking duplicate slots.
        llMemberPermission.removeAllViews();
        adapter.setData(data);
        // always lay out at least three slots
        int count = 3;
        if (adapter.getCount() >= 3) {
            count = adapter.getCount();
        }
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, llMemberPermission);
            // A final copy of the loop index, so each lambda reports its own slot.
            final int position = i;
            if (i < adapter.getCount()) {
                item.setOnClickListener(v -> onPermissionClick(position, v));
            }
            llMemberPermission.addView(item);
        }
        setVisible(true);
    }

    @SensorsDataInstrumented
    private void onPermissionClick(int position, View v) {
        // An entry with no link opens nothing, but the click is still tracked. context is cast to
        // Activity, so this holder must be created with an Activity context.
        if (adapter.getItem(position) != null && !TextUtils.isEmpty(adapter.getItem(position).getLink())) {
            RouterUtil.open((Activity) context, adapter.getItem(position).getLink());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
