/*
 * Shows up to three rider questions about a product, each with its title and reply count, plus a
 * "view all" link that opens the forum list for that product. loadQuestions asks the Q&A service
 * for three questions. If the holder is still bound when the answer arrives, it fills the question
 * rows and reports success or failure to the load-finished listener. The constructor looks up the
 * question rows by id into three parallel arrays indexed 0 to 2. productName and productUrl come
 * from setProductInfo and are passed on only when the link is tapped.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.BbsQaService;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.domain.Response;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.Nullable;

public class GoodsInfoAskRidersHolder extends BaseHolder<List<TopicDetailInfo>> {

    /**
     * Size of the three parallel view arrays and the cap on rows filled. The constructor fills
     * exactly three slots, so raising this also needs matching layout ids and lookups.
     */
    private static final int MAX_QUESTIONS = 3;

    @BindView(R.id.view_all)
    LinearLayout view_parent_all;

    @BindView(R.id.tv_all_qa)
    TextView all_tv;

    /**
     * Slot i of each of these arrays belongs to the same question row.
     */
    private LinearLayout[] questionLayouts;
    private TextView[] questionTitles;
    private TextView[] answerCounts;
    private String productName;
    private String productUrl;
    private String productId;

    public GoodsInfoAskRidersHolder(AppCompatActivity activity, String productId) {
        super(activity);
        this.productId = productId;
        questionLayouts = new LinearLayout[MAX_QUESTIONS];
        questionTitles = new TextView[MAX_QUESTIONS];
        answerCounts = new TextView[MAX_QUESTIONS];
        // all_tv and rootView must already be set when super(activity) returns, because both are
        // used before this constructor ends.
        all_tv.getPaint().setFakeBoldText(true);
        questionLayouts[0] = (LinearLayout) rootView.findViewById(R.id.ll_question1);
        questionLayouts[1] = (LinearLayout) rootView.findViewById(R.id.ll_question2);
        questionLayouts[2] = (LinearLayout) rootView.findViewById(R.id.ll_question3);
        questionTitles[0] = (TextView) rootView.findViewById(R.id.tv_question1);
        questionTitles[1] = (TextView) rootView.findViewById(R.id.tv_question2);
        questionTitles[2] = (TextView) rootView.findViewById(R.id.tv_question3);
        answerCounts[0] = (TextView) rootView.findViewById(R.id.tv_answer_num1);
        answerCounts[1] = (TextView) rootView.findViewById(R.id.tv_answer_num2);
        answerCounts[2] = (TextView) rootView.findViewById(R.id.tv_answer_num3);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_goods_ask_riders, null);
    }

    @Override
    public void bindData(List<TopicDetailInfo> data) {

    }

    private void bindQuestions(List<ProductQa> list) {
        if (list == null) return;
        // Five results, for example, fill rows 0 to 2; two results fill rows 0 and 1 and leave row
        // 2 as it was.
        int count = Math.min(list.size(), MAX_QUESTIONS);
        for (int i = 0; i < count; i++) {
            ProductQa qa = list.get(i);
            // A null entry skips its row and leaves it unchanged; later entries are not shifted
            // up.
            if (qa == null) continue;
            questionLayouts[i].setVisibility(View.VISIBLE);
            questionTitles[i].setText(qa.getTitle());
            // A count of 4 shows "4个回答", while zero or a negative count shows the no-answer text.
            if (qa.getReply_count() > 0) {
                answerCounts[i].setText(qa.getReply_count() + "个回答");
            } else {
                answerCounts[i].setText("暂无回答");
            }
        }
    }

    @Override
    public void show() {
        view_parent_all.setVisibility(View.VISIBLE);
    }

    public void loadQuestions() {
        // Requests three items, matching MAX_QUESTIONS.
        new BbsQaService().getProductQaList(productId, 3,
                new CommonMaybeObserver<Response<TopicQaData>>() {
                    @Override
                    protected void onResponse(@Nullable Response<TopicQaData> response) {
                        // A reply that arrives after the holder is unbound is dropped without
                        // calling the listener.
                        if (!GoodsInfoAskRidersHolder.this.isBound) return;
                        if (response != null) {
                            TopicQaData data = response.getData();
                            if (data != null) {
                                bindQuestions(data.getResult());
                            }
                            // Success is reported for any non-null response, even when its data is
                            // null and no row was filled.
                            if (loadFinishedListener != null) {
                                loadFinishedListener.onLoadFinished(true);
                            }
                        } else {
                            if (loadFinishedListener != null) {
                                loadFinishedListener.onLoadFinished(false);
                            }
                        }
                    }
                });
    }

    public void setProductInfo(String productName, String productUrl) {
        this.productName = productName;
        this.productUrl = productUrl;
    }

    @Override
    public View[] getTrackViews() {
        // Tags the root view with its module name so that tracking can tell this block apart.
        rootView.setTag(R.id.item_key, "问车友");
        return new View[]{rootView};
    }

    @OnClick({R.id.view_all})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.view_all) {
            Intent intent = new Intent(activity, BBSListActivity.class);
            Bundle b = new Bundle();
            b.putString("pid", productId);
            b.putString("pName", productName);
            b.putString("pUrl", productUrl);
            intent.putExtras(b);
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
