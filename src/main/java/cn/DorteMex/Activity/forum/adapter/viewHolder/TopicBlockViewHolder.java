/*
 * Holder for a blocked topic: setData shows the block reason when there is one and always hides
 * the pass button, and passTopicId sends an audit result marking a topic as passed.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class TopicBlockViewHolder extends BaseTopicDetailViewHolder {
    public TextView mBlockTips, mTopicPass;

    public TopicBlockViewHolder(View itemView) {
        super(itemView);
        mBlockTips = (TextView) itemView.findViewById(R.id.tv_body);
        mTopicPass = (TextView) itemView.findViewById(R.id.bbs_editor_pass);
    }

    public void setData(TopicDetailInfo data) {
        // A null topic is treated like one with no reason, so the tip view is hidden.
        String blockTips = data == null ? "" : data.getBlocked_reason();
        if (TextUtils.isEmpty(blockTips)) {
            mBlockTips.setVisibility(View.GONE);
        } else {
            mBlockTips.setVisibility(View.VISIBLE);
            mBlockTips.setText(blockTips);
        }

        mTopicPass.setVisibility(View.GONE);
    }

    /**
     * 审核通过话题
     *
     * @param topicId 话题id
     */
    public void passTopicId(String topicId) {
        // The request body is the JSON of topicId, auditResult 1 and a fixed pass reason, posted
        // to a fixed endpoint.
        HashMap<String, Object> parms = SingleEntryMapFactory.create("topicId", topicId);
        parms.put("auditResult", 1);
        parms.put("auditReason", "审核通过");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(parms));

        // The call runs on the io scheduler and delivers on the main thread. The response is
        // ignored, so the caller sees no difference between success and failure.
        RetrofitManager.getInstance(
                13).createService(BBSService.class).passTopicId("http://mkt-gateway.example:9010/ext-service-mkt-content-core/api/topic/updateAuditResult", body).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onResponse(boolean isSuccess, Object response) {

            }
        });
    }
}
