/*
 * Shows the black-card sales block in the member center: a title that counts the rights, a
 * horizontal strip of right cells, an optional price tip and a buy button. bindPermissions chooses
 * visibility from the VIP flag and the list, fills the strip through
 * MemberPermissionBlackCardAdapter, and routes item clicks to the caller's
 * MemberCardClickCallback. The buy button reports a tracking event and opens the given link
 * through AppRouter. The adapter is created on the first filled bind and kept for later binds.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import cn.DorteMex.util.TrackUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberPermissionBlackCardAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.MemberCardClickCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScrollPadding;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.config.ConfigHolder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberPermissionBlackCardVH extends BaseViewHolder {

    @BindView(cn.dortemex.thcrashreporter.R.id.tv_title)
    TextView tvPermissionTitle;
    @BindView(R.id.hsl_member_permissions)
    HorizontalScrollView hslMemberPermission;
    @BindView(R.id.ll_member_permissions)
    LinearLayout llMemberPermission;
    @BindView(R.id.btn_bug_black_vip_now)
    ImageView imgBuyCard;
    @BindView(R.id.tv_black_vip_price_tip)
    TextView tvPriceTip;

    private MemberPermissionBlackCardAdapter adapter;

    public MemberPermissionBlackCardVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ScrollPadding.applyHorizontalPadding(hslMemberPermission, 300);
    }

    /**
     * With 5 rights this gives "开通黑卡会员 可享5项超级权益", using the full list size.
     */
    private String buildPermissionTitle(int enjoyPermissionCount){
        return "开通黑卡会员 可享" + enjoyPermissionCount + "项超级权益";
    }

    /**
     * For a black-card holder, or for null or empty rights, only setVisible(false) runs, so the
     * views keep whatever an earlier bind put in them.
     */
    public void bindPermissions(boolean isBlackVip, List<MemberGradeRightsBean> permissions,String buyCardLinkUrl,MemberCardClickCallback callBack) {
        if (isBlackVip) {
            setVisible(false);
        }else if (null == permissions || permissions.isEmpty()) {
            setVisible(false);
        }else {
            tvPermissionTitle.setText(buildPermissionTitle(permissions.size()));
            if (null == adapter) {
                adapter = new MemberPermissionBlackCardAdapter(context);
            }
            // The strip is cleared before each rebuild so that repeated binds replace the cells
            // instead of appending to them.
            llMemberPermission.removeAllViews();
            adapter.setData(permissions);
            // Always lay out at least four slots
            int count = adapter.getCount() >= 4 ? adapter.getCount() : 4;
            for (int i = 0; i < count; i++) {
                // A null convertView makes the adapter inflate a fresh cell on every call, and
                // each cell must be a distinct child of the layout.
                View item = adapter.getView(i, null, llMemberPermission);
                if (i < adapter.getCount()) {
                    final MemberGradeRightsBean gradeRightsBean = adapter.getItem(i);
                    item.setOnClickListener(v -> {
                        // The bean is captured per slot, so each listener reports the id of the
                        // right it was built for, and true is passed to the callback as is.
                        if (null != callBack && null != gradeRightsBean) {
                            callBack.onItemClick(gradeRightsBean.getId(), true);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                llMemberPermission.addView(item);
            }
            // The tip shows only when the configured copy has non-whitespace characters; null,
            // empty or whitespace-only copy hides it.
            if (TextUtils.isEmpty(ConfigHolder.config.getNonBlackPurchaseCopy()) || TextUtils.isEmpty(ConfigHolder.config.getNonBlackPurchaseCopy().trim())) {
                tvPriceTip.setVisibility(View.GONE);
            } else {
                tvPriceTip.setVisibility(View.VISIBLE);
                tvPriceTip.setText(ConfigHolder.config.getNonBlackPurchaseCopy());
            }
            imgBuyCard.setOnClickListener(v->onBuyCardClick(buyCardLinkUrl,v));
            setVisible(true);
        }
    }

    @SensorsDataInstrumented
    private void onBuyCardClick(String buyCardLinkUrl,View v) {
        // A null or empty link skips both the click report and navigation, but the view click is
        // still tracked.
        if (!TextUtils.isEmpty(buyCardLinkUrl)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("source", "C位");
                TrackUtil.reportClickElementObject("memberCenter_buy_plus", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppRouter.navigate(getContext(), buyCardLinkUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
