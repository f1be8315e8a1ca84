/*
 * Renders one board hit in forum search as the board name with the keyword highlighted. A row
 * click first logs a find_search_click event with the keyword, the 版块 action, the board id and the
 * history flag. It then opens BBSAttentionCarActivity with the board's name and id and finishes
 * the hosting activity.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.BBSAttentionCarActivity;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.tools.StringInterceptionUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TuHuLog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import cn.DorteMex.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBBSBoardVH extends BaseViewHolder {

    private TextView titleText; // 标题

    public SearchBBSBoardVH(View itemView) {
        super(itemView);
        titleText = (TextView) findView(R.id.search_board_title);
    }

    public void bind(BBSPlate category, int TYPE, String keyword, int searchCacheType) {
        // A null board returns early, leaving the text and click listener from the previous bind
        // on a reused row.
        if (category == null) return;
        // An empty board name skips the highlight step, so the title keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(category.getName())) {
            StringInterceptionUtil.highlightRegex(titleText, getActivity().getResources().getColor(R.color.ensure), category.getName(), keyword);
        }
        itemView.setOnClickListener(v -> {
            trackSearchClick(keyword, searchCacheType, "版块", category.getId());
            Intent intent = new Intent(context, BBSAttentionCarActivity.class);
            intent.putExtra("TYPE_NAME", category.getName());
            intent.putExtra("TYPE_ID", category.getId());
            context.startActivity(intent);
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Every value is put as a string, and searchCacheType is sent as isHistoryKeywords. The "" +
     * prefix turns a null keyword or action into the text "null" rather than a missing key.
     */
    private void trackSearchClick(String keyword, int searchCacheType, String action, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keywords", "" + keyword);
            jsonObject.put("action", "" + action);
            jsonObject.put("id", id + "");
            jsonObject.put("isHistoryKeywords", searchCacheType + "");
        } catch (JSONException e) {
            StringUtils.logError(e, StringUtils.newBuilder("find_search_click :"));
        }
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "BBSAct", "find_search_click", jsonObject.toString());
    }

}
