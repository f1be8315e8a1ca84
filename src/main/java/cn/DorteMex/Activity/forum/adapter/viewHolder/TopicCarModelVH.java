/*
 * Binds the forum header row, which lists car-model quick tabs horizontally and carries a
 * dismissible banner that launches a WeChat mini program. bindCarModels wires a fresh
 * TopicCarModelAdapter, sets the banner's visibility from the string stored under showTime in the
 * TH_BBS preferences, and attaches the click handlers. Dismissing the banner stores the current
 * time formatted by a SimpleDateFormat. isShownToday compares that stored string on later binds,
 * so the banner stays hidden while the freshly formatted time equals it. Clicks are reported both
 * through EventTracker and the Sensors auto-tracker.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.TopicCarModelAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemBBSQiuckTabClickListener;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.WXProxy;
import cn.DorteMex.util.share.CommonShareManager;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicCarModelVH extends BaseViewHolder {
    private TextView mayJoyCarText;
    private TextView allCarTagText;
    private RecyclerView carModelList;
    private IconFontTextView deleteIcon;
    private RelativeLayout deleteLayout;
    private TextView carText;

    public TopicCarModelVH(View view) {
        super(view);
        mayJoyCarText = (TextView) getView(R.id.tv_may_joy_car);
        // Fake bold thickens the drawn text without changing the typeface.
        mayJoyCarText.getPaint().setFakeBoldText(true);
        allCarTagText = (TextView) getView(R.id.tv_all_car_tag);
        carModelList = (RecyclerView) getView(R.id.rv_car_model);
        deleteIcon = (IconFontTextView) getView(R.id.text_delete);
        deleteLayout = (RelativeLayout) getView(R.id.rlyt_delete);
        carText = (TextView) getView(R.id.txt_car);
    }

    /**
     * Sends a clickElement event that carries only the element id.
     */
    private void trackClickElement(String elementId) {
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }

    public void bindCarModels(List<BBSQuickTab> data, OnItemBBSQiuckTabClickListener listener) {
        // A new adapter and horizontal layout manager replace the previous ones on every bind, and
        // the data is set last.
        TopicCarModelAdapter adapter = new TopicCarModelAdapter(getActivity(), listener);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        carModelList.setLayoutManager(manager);
        carModelList.setAdapter(adapter);
        // The banner is shown unless a saved time exists and matches the current formatted time.
        if (!isShownToday(PreferenceUtil.getString(getActivity(), "showTime", "",PreferenceUtil.SP_KEY.TH_BBS))) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        carText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without WeChat only a notice is shown. Otherwise the click is tracked and a
                // release-type launch request for pages/index/index is sent through the WeChat API
                // held by CommonShareManager.
                if (!WXProxy.isWeChatInstalled(getActivity())) {
                    NotifyMsgHelper.showMessage(getActivity(),"",true);
                } else {
                    // 记录点击元素
                    String elementId = "bbs_follow_carClubWXGroup";
                    trackElementContent(elementId, "");

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "";
                    req.path = "pages/index/index";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    CommonShareManager.getInstance().getWXApi(getActivity()).sendReq(req);
                    // A second tracking event records the mini program launch.
                    trackClickElement("bbs_carfriends_miniprogram");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                String elementId = "bbs_follow_carClubWXGroup";
                trackElementContent(elementId, "");
                // This pattern must match the one in isShownToday, because the stored string is
                // compared there character for character.
                SimpleDateFormat formatter = new SimpleDateFormat("");
                String showTime = formatter.format(new Date(System.currentTimeMillis()));
                deleteLayout.setVisibility(View.GONE);
                // Stored under showTime in TH_BBS, the same key bindCarModels reads.
                PreferenceUtil.putString(getActivity(), "showTime", showTime,PreferenceUtil.SP_KEY.TH_BBS);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        allCarTagText.setOnClickListener(v -> {
            // Opens the vehicle plate page through ForumShareUtil, passing false as its flag.
            ForumShareUtil.openVehiclePlateActivity(getActivity(), false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        adapter.setData(data);
    }

    /**
     * Tracks clickElement with the id and content as JSON properties; on a JSONException the stack
     * trace is printed and the event is not sent.
     */
    private void trackElementContent(String elementId, String elementContent) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            properties.put("elementContent", elementContent);
            EventTracker.getInstance().trackEvent("clickElement", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when savedTime is non-empty and equals the current time formatted with the
     * same pattern. A missing or empty preference returns false, which shows the banner.
     */
    public boolean isShownToday(String savedTime) {

        SimpleDateFormat df1 = new SimpleDateFormat("");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowTime = df1.format(curDate);
        Boolean result = !TextUtils.isEmpty(savedTime) && TextUtils.equals(nowTime, savedTime);
        return result;
    }
}
