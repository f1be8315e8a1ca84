/*
 * Shows up to three owner questions about a product in a fixed set of rows, and opens the full
 * question list when the view-all row is tapped. The constructor collects the row, question and
 * answer-count views from rootView into parallel arrays indexed 0 to 2, then initView styles the
 * header. loadData fetches questions for productId, fills the rows through showQuestions and
 * reports the outcome to loadFinishedListener. setProductInfo supplies the name and URL that
 * onClick forwards to the topic list route. bindData does nothing, so content comes only from
 * loadData.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import cn.DorteMex.util.StringUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.forum.BbsQaService;
import cn.DorteMex.Activity.forum.model.ProductQa;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.Nullable;

/**
 * 车主网友在问
 */

public class Ask2RidersNewHolder extends TireHolder<List<TopicDetailInfo>> {

    /**
     * Parallel arrays of length MAX_QUESTIONS; entry i of each array belongs to the same question
     * row.
     */
    private LinearLayout[] ll;
    private TextView[] tvQuestion;
    private TextView[] tvAnswerNum;
    /**
     * Matches the three row ids looked up in the constructor and bounds the loop in showQuestions.
     */
    private static final int MAX_QUESTIONS = 3;

    private String productId;
    private String productName;
    /**
     * productName and productUrl stay null until setProductInfo is called, and onClick puts them
     * into the bundle as they are.
     */
    private String productUrl;

    @BindView(R.id.view_all)
    LinearLayout view_all;
    @BindView(R.id.tv_all_qa)
    TextView tvAllQa;

    /**
     * Views are looked up from rootView here, so the base constructor must already have created
     * rootView.
     */
    public Ask2RidersNewHolder(AppCompatActivity context, Fragment fragment, String productId) {
        super(context, fragment);

        this.ll = new LinearLayout[MAX_QUESTIONS];
        this.tvQuestion = new TextView[MAX_QUESTIONS];
        this.tvAnswerNum = new TextView[MAX_QUESTIONS];

        this.productId = productId;

        this.ll[0] = rootView.findViewById(R.id.ll_question1);
        this.ll[1] = rootView.findViewById(R.id.ll_question2);
        this.ll[2] = rootView.findViewById(R.id.ll_question3);
        this.tvQuestion[0] = rootView.findViewById(R.id.tv_question1);
        this.tvQuestion[1] = rootView.findViewById(R.id.tv_question2);
        this.tvQuestion[2] = rootView.findViewById(R.id.tv_question3);
        this.tvAnswerNum[0] = rootView.findViewById(R.id.tv_answer_num1);
        this.tvAnswerNum[1] = rootView.findViewById(R.id.tv_answer_num2);
        this.tvAnswerNum[2] = rootView.findViewById(R.id.tv_answer_num3);
        // initView dereferences the bound view_all and tvAllQa fields, so they must already be
        // bound when this line runs.
        initView();


    }


    private void showQuestions(List<ProductQa> questions) {

        if (questions == null) return;

        // Only rows that have a question are touched. With 5 questions, rows 0 to 2 are filled;
        // with 2 questions, rows 0 and 1 are filled and row 2 keeps the visibility it has in the
        // layout.
        int limit = Math.min(questions.size(), MAX_QUESTIONS);

        for (int i = 0; i < limit; i++) {
            ProductQa qa = questions.get(i);

            // A null entry leaves its row unchanged, while the other rows still fill their own
            // slots.
            if (qa != null) {
                this.ll[i].setVisibility(View.VISIBLE);
                this.tvQuestion[i].setText(qa.getTitle());
                // A reply count of 4 yields the text 4个回答; a count of zero or less yields 暂无回答.
                this.tvAnswerNum[i].setText(qa.getReply_count() > 0 ? qa.getReply_count() + "个回答" : "暂无回答");
            }
        }
    }

    @Override
    public View[] getTrackViews() {
        // Tags rootView with the tracking key on every call, then returns it as the single tracked
        // view.
        rootView.setTag(R.id.item_key, "问车友");
        return new View[]{rootView};
    }

    @Override
    protected View createView() {
        // Inflated with no parent, so the layout root's layout params take effect only once a
        // caller adds it to a parent.
        View mView = View.inflate(context, R.layout.include_fragment_car_goods_ask_riders, null);
        return mView;
    }

    public void initView() {
        tvAllQa.getPaint().setFakeBoldText(true);
        view_all.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(List<TopicDetailInfo> answerList) {
    }

    public void loadData() {

        // Requests at most 3 questions, the same count as MAX_QUESTIONS.
        new BbsQaService().getProductQaList(productId, 3, new CommonMaybeObserver<Response<TopicQaData>>() {
            @Override
            protected void onResponse(@Nullable Response<TopicQaData> response) {
                // A response that arrives after the holder is detached is dropped without touching
                // views or notifying the listener.
                if (!isAttached()) return;

                // Any non-null response counts as success, even when its data is null and no row
                // is filled; only a null response reports false.
                if (response != null) {
                    TopicQaData t = response.getData();
                    if (t != null) {
                        showQuestions(t.getResult());
                    }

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

    @SensorsDataInstrumented
    @OnClick(R.id.view_all)
    public void onClick(View view) {

        if (view.getId() == R.id.view_all) {

            Bundle bundle = new Bundle();
            // The topic list route receives the product under the keys pid, pName and pUrl.
            bundle.putString("pid", productId);
            bundle.putString("pName", productName);
            bundle.putString("pUrl", productUrl);

            StringUtils.buildRouter(FilterRouterAtivityEnums.bbsTopicsOnProduct, bundle).navigate(context);
        }
        // Tracking runs for every click, whether or not the id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
