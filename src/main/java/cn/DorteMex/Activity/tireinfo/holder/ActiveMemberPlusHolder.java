/*
 * Shows a membership tag row on a tire screen. bindData fills in the tag name and an HTML-rendered
 * value, or hides the row when data is missing. It keeps the value so that a later click can
 * report it with pid before opening a globally configured URL. The companion ViewBinding class
 * injects the views.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.util.TrackUtil;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ActiveMemberTag;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActiveMemberPlusHolder extends TireHolder<ActiveMemberTag> {

    @BindView(R.id.ll_member_active)
    LinearLayout llMemberActive;
    @BindView(R.id.tv_member_tag)
    TextView tvMemberTag;
    @BindView(R.id.tv_member_value)
    TextView tvMemberValue;
    private String tagValue;
    private String pid;

    public ActiveMemberPlusHolder(AppCompatActivity activity, Fragment fragment , String pid) {
        super(activity, fragment);
        this.pid = pid;
        SensorsDataAPI.sharedInstance().setViewID(llMemberActive, "tire_item_buy_black_card");
    }

    /**
     * Tags the root view with a fixed item key before returning it, so that click tracking can
     * tell this row apart.
     */
    @Override
    public View[] getTrackViews() {
        // the tag identifies the root view for click tracking
        rootView.setTag(R.id.item_key, "开通黑卡");
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.include_active_member_plus, null);
    }

    public void onRecycle() {
    }

    @Override
    public void bindData(ActiveMemberTag item) {
        // The row is hidden when the holder is detached, the item is null, or the name or value is
        // empty; tagValue then keeps the value from any earlier bind.
        if (!isAttached() || item == null
                || StringUtils.isEmpty(item.getTagName())
                || StringUtils.isEmpty(item.getTagValue())) {
            llMemberActive.setVisibility(View.GONE);
        } else {
            tagValue = item.getTagValue();
            tvMemberTag.setText(item.getTagName());
            // The value is parsed as HTML, so any markup in it shows as styled text.
            tvMemberValue.setText(Html.fromHtml(item.getTagValue()));
            llMemberActive.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_member_active)
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ll_member_active) {
            String url = AppGlobals.memberPlusOpenUrl;
            // With no configured URL, a click neither reports nor navigates, but the auto-track
            // call below still runs.
            if(!TextUtils.isEmpty(url)) {
                TrackUtil.reportClickBlackCard(pid, tagValue);
                AppRouter.openUrl(context, url);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
