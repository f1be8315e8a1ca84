/*
 * Renders a car forum header with a logo, car image, name, post and follow counts, and a follow
 * toggle. cellInitialized takes the status data from a BBSCarTitleCell, and postBindView then
 * calls bindData, which fills the views and shows the toggle only for vehicle categories. Tapping
 * the toggle sends logged-out users to the login screen. Otherwise sendAttentionCar posts a follow
 * or unfollow request, and on success it flips isAttention and restyles the button through
 * initAttention.
 */
package cn.DorteMex.Activity.forum.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.ui.cell.BBSCarTitleCell;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.StringUtils;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSCarTitleView extends LinearLayout implements CellLifecycleListener {
    private View itemView;
    private ImageView image_logo;
    private RelativeLayout rlyt_car_message;
    private TextView txt_car_name;
    private TextView txt_car_info;
    private LinearLayout ll_follow_car;
    private IconFontTextView iftv_follow_car;
    private TextView tv_follow_car;
    private ImageView img_car;

    private Context context;
    private BBSAttentionCarStatusData data;
    /**
     * Local follow state. bindData sets it from is_follow, and only a successful request inverts
     * it. It picks both the button style and the action sent.
     */
    private boolean isAttention = false;

    public BBSCarTitleView(@NonNull Context context) {
        super(context);
        this.context = getContext();
        initView();
    }

    /**
     * Sends a "clickElement" analytics event with elementId and, when non-empty, objId. A JSON
     * error is only printed, and the event is then skipped.
     */
    private void clickElementTrack(String elementId, String objId) {
        JSONObject object = new JSONObject();
        try {
            object.put("elementId", elementId);
            if (!TextUtils.isEmpty(objId)) {
                object.put("objId", objId);
            }
            EventTracker.getInstance().track("clickElement", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        itemView = LinearLayout.inflate(context, R.layout.layout_bbs_car_title, this);
        image_logo = itemView.findViewById(R.id.image_logo);
        rlyt_car_message = itemView.findViewById(R.id.rlyt_car_message);
        img_car = itemView.findViewById(R.id.img_car);
        txt_car_name = itemView.findViewById(R.id.txt_car_name);
        txt_car_info = itemView.findViewById(R.id.txt_car_info);
        ll_follow_car = itemView.findViewById(R.id.ll_follow_car);
        iftv_follow_car = itemView.findViewById(R.id.iftv_follow_car);
        tv_follow_car = itemView.findViewById(R.id.tv_follow_car);
        // Pushes the message block below the status bar plus 56dp. Example: with a 72px status bar
        // and 56dp = 168px at density 3, the top margin is 240px. The cast requires the block's
        // parent in the layout to be a FrameLayout.
        int i = StringUtils.getStatusBarHeight(getContext());
        if (i > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlyt_car_message.getLayoutParams();
            layoutParams.setMargins(0, i + DensityUtil.dp2px(getContext(), 56), 0, 0);
        }
    }

    public void bindData() {
        // Nothing is bound until cellInitialized has supplied data.
        if (data == null) return;
        // The follow button shows only when is_vehicle is "1" and is_follow is "0" (not followed)
        // or "1" (followed). Any other combination, or missing data, hides it.
        if (data.getData() != null && TextUtils.equals("1", data.getData().getIs_vehicle()) && TextUtils.equals("0", data.getData().getIs_follow())) {
            isAttention = false;
            ll_follow_car.setVisibility(VISIBLE);
            initAttention();
        } else if (data.getData() != null && TextUtils.equals("1", data.getData().getIs_vehicle()) && TextUtils.equals("1", data.getData().getIs_follow())) {
            isAttention = true;
            ll_follow_car.setVisibility(VISIBLE);
            initAttention();
        } else {
            ll_follow_car.setVisibility(GONE);
        }
        if (data.getData() != null && data.getData().getCategory() != null) {
            BBSAttentionCarStatusData.CategoryInfo category=data.getData().getCategory();
            // The name and images are only replaced when non-empty, so the layout's defaults stay
            // otherwise. The counts line is always rewritten when a category exists.
            if (!TextUtils.isEmpty(category.getName())) {
                txt_car_name.setText(category.getName());
            }
            if (!TextUtils.isEmpty(category.getHeader_image_url())) {
                ImageLoader.with(context).loadWithPlaceholder(R.drawable.icon_car_detail, category.getHeader_image_url(), image_logo);
            }
            if (!TextUtils.isEmpty(category.getImage_url())){
                ImageLoader.with(context).loadRounded(category.getImage_url(), img_car, 4);
            }
            txt_car_info.setText(context.getString(R.string.bbs_follow_car_page_info, String.valueOf(category.getPost_count()),
                    String.valueOf(category.getFollow_count())));
        }

        // Set on every bind, replacing the previous listener.
        ll_follow_car.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Logged-out users are sent to login instead, and no request or follow-button
                // event is recorded.
                if (!UserUtil.getInstance().isLogin()) {
                    getContext().startActivity(new Intent(context, LoginActivity.class));
                    ActivityAnimUtil.overrideTransition(R.anim.push_left_in, R.anim.push_left_out);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sendAttentionCar();
                clickElementTrack("bbs_follow_btn", data.getData().getCategory().getId() + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Styles the toggle from isAttention. Followed gets the dark background, muted text and no
     * icon; not followed gets the red background, white text and the icon.
     */
    private void initAttention() {
        if (isAttention) {
            ll_follow_car.setBackgroundResource(R.drawable.bg_shape_black_radius_16);
            tv_follow_car.setTextColor(ContextCompat.getColor(context, R.color.colorA6ffffff));
            iftv_follow_car.setVisibility(GONE);
            tv_follow_car.setText("已关注");
        } else {
            ll_follow_car.setBackgroundResource(R.drawable.bg_shape_red_radius_16);
            tv_follow_car.setTextColor(ContextCompat.getColor(context, com.dortemex.ui.R.color.white));
            iftv_follow_car.setVisibility(VISIBLE);
            tv_follow_car.setText("关注");
        }
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof BBSCarTitleCell) {
            BBSCarTitleCell titleCell = (BBSCarTitleCell) cell;
            // Only stores the data; the views are filled later by bindData, called from
            // postBindView.
            data = titleCell.getStatusData();
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        bindData();
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * Builds a TreeMap, which keeps its keys sorted, with the category id and an action chosen
     * from the current isAttention, so a followed car gets "unfollow". The request runs on an IO
     * thread and its result is handled on the main thread.
     */
    public void sendAttentionCar() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("obj_id", data.getData().getCategory().getId() + "");
        if (isAttention) {
            treeMap.put("action", "unfollow");
        } else {
            treeMap.put("action", "follow");
        }
        BBSService bbsService = ApiHelper.putAndCreateService(treeMap, "follow_type", "category", 13, BBSService.class);
        bbsService.getAttentionCar(treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BaseObserver() {
                    @Override
                    protected void onResponse(boolean isSuccess, Object o) {
                        // On failure nothing changes, so the button keeps its old state. On
                        // success the app-wide followStateChanged flag is raised, a message
                        // matching the old state is shown, and the state is inverted before
                        // restyling.
                        if (isSuccess) {
                            AppConfig.followStateChanged = true;
                            if (isAttention) {
                                NotifyMsgHelper.show(context,
                                        getResources().getString(R.string.hint_cancel_attention_success), false);
                                isAttention = false;
                            } else {
                                NotifyMsgHelper.show(context,
                                        getResources().getString(R.string.hint_attention_success), false);
                                isAttention = true;
                            }
                            initAttention();
                        }
                    }
                });
    }
}
