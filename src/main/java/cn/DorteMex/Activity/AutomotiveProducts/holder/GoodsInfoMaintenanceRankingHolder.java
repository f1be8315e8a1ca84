/*
 * Shows a product's rank line, made of the list name and the position, on the product page, and
 * opens a rank dialog on tap when the rank has a detail URL. The root view starts hidden, and only
 * bindRank with a non-null rank shows it. The callback is told when the dialog is shown and when
 * it is dismissed. reset and dismissRankDialog close the last dialog opened through this holder;
 * reset also hides the line and drops the tap handler until bindRank runs again.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsRankDialogFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoCallback;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceRankListInfo;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.StatisticsUtils;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoMaintenanceRankingHolder extends BaseHolder<MaintenanceRankListInfo> {
    @BindView(R.id.tv_maintenance_rank)
    TextView tvMaintenanceRank;

    /**
     * Holds only the most recently opened dialog, and is null after dismissRankDialog.
     */
    private CarGoodsRankDialogFragment rankDialog;
    private CarGoodsInfoCallback rankListener;

    private String pid;

    public GoodsInfoMaintenanceRankingHolder(AppCompatActivity activity, String pid, CarGoodsInfoCallback rankListener) {
        super(activity);
        this.rankListener = rankListener;
        this.pid = pid;
        // Stays hidden until bindRank receives a rank.
        rootView.setVisibility(View.GONE);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_detail_ranking_list, null);
    }

    @Override
    public void bindData(MaintenanceRankListInfo data) {

    }

    private void onRankDialogDismissed(DialogInterface dialog) {
        if (rankListener != null) rankListener.onDialogDismissed();
    }

    public void bindRank(String productId, AutoProductRankListInfo rank, boolean isQuick,
                         PriviRaDetailModel detail) {
        // A null rank hides the line; the text and listener from a previous bind stay on the
        // hidden view.
        if (rank == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        show();
        // A rank name X with value 3, for example, gives "X第3名".
        String rankText = rank.getRankName() + "第" + rank.getRankValue() + "名";
        tvMaintenanceRank.setText(rankText);

        // Without a detail URL any listener from an earlier bind is cleared.
        if(!TextUtils.isEmpty(rank.getRankDetailUrl())){
            // The lambda captures this bind's arguments, so a tap uses the rank from the latest
            // bindRank.
            rootView.setOnClickListener((v)-> onRankClick(productId, rank, isQuick, detail, v));
        } else {
            rootView.setOnClickListener(null);
        }
    }

    @SensorsDataInstrumented
    private void onRankClick(String productId, AutoProductRankListInfo rank,
                             boolean isQuick, PriviRaDetailModel detail, View view) {
        // A fast repeat tap is tracked but opens no dialog and logs nothing.
        if (ClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The callback is told of the dialog before the dialog is created and shown.
        if (rankListener != null) rankListener.onDialogShown(1);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PID", StringUtils.toSafeString(productId));
            jsonObject.put("rankListId", rank.getRankId() + "");//榜单ID
            jsonObject.put("rankIndex", rank.getRankValue() + "");//榜单排行
            StatisticsUtils.logEvent("accessoryDetail_rank_module", jsonObject);
        } catch (JSONException e) {
            // The error is reported and swallowed, so the dialog below still opens.
            DTReportAPI.reportException(e, null);
        }

        // pid is the activity id CarGoodsInfoFragment passes in, which the dialog takes as its
        // activityId argument.
        rankDialog = CarGoodsRankDialogFragment
                .newInstance(rank.getRankDetailUrl(), rank.isMaintenance(), isQuick, pid);
        // Dismissal is routed to onRankDialogDismissed, which forwards it to the callback's
        // onDialogDismissed.
        rankDialog.setOnDismissListener(this::onRankDialogDismissed);
        rankDialog.setPriviRaDetailModel(detail)
                .show(activity.getSupportFragmentManager(), null);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public View[] getTrackViews() {
        rootView.setTag(cn.dortemex.kf.R.id.item_key, "榜单");
        return new View[]{rootView};
    }

    /**
     * The car changed: the rank of the old car is closed and hidden until bindRank runs again.
     */
    public void reset() {
        dismissRankDialog();
        rootView.setOnClickListener(null);
        rootView.setVisibility(View.GONE);
    }

    public void dismissRankDialog() {
        if (rankDialog != null) {
            // dismissAllowingStateLoss lets this run even after the activity has saved its state.
            rankDialog.dismissAllowingStateLoss();
            rankDialog = null;
        }
    }
}
