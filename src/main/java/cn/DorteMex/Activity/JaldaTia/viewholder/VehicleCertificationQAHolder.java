/*
 * Shows a vehicle certification question-and-answer section. Each bindData asks
 * CarExamineRecordDao for the data, parses the response's "QA" string with fastjson into
 * VehicleCertificationQAModel items, and rebuilds ll_qa with one VehicleCertificationQAView row
 * per non-null item. ll_question and ll_qa are @BindView targets that
 * VehicleCertificationQAHolder_ViewBinding fills from the inflated layout, so they must be bound
 * before a reply arrives.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.DorteMex.Activity.JaldaTia.model.VehicleCertificationQAModel;
import cn.DorteMex.Activity.JaldaTia.dao.CarExamineRecordDao;
import cn.DorteMex.Activity.JaldaTia.widget.VehicleCertificationQAView;
import cn.DorteMex.Activity.tireinfo.holder.BaseCarHolder;
import cn.DorteMex.network.callback.RequestCallback;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class VehicleCertificationQAHolder extends BaseCarHolder<String> {


    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    @BindView(R.id.ll_qa)
    LinearLayout ll_qa;

    public VehicleCertificationQAHolder(AppCompatActivity context) {
        super(context);
    }

    @Override
    protected View createView() {

        return View.inflate(context, R.layout.layout_vehicle_certification_qa, null);
    }

    @Override
    public void bindData(String model) {
        // The argument is not used. Every call fires a new request, and its results replace the
        // views in ll_qa.
        loadQuestions();
    }

    private void loadQuestions(){
        CarExamineRecordDao  dao = new CarExamineRecordDao(context);
        dao.getCertificationQA(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse result) {
                // A null or unsuccessful reply leaves the current rows and the section's
                // visibility untouched.
                if (result!=null && result.isSuccessful()){
                    List<VehicleCertificationQAModel> mModels = JSON.parseArray(result.getStringValue("QA"), VehicleCertificationQAModel.class);
                    // Rows are cleared before the empty check, so an empty or missing list removes
                    // the old rows but leaves ll_question as it was.
                    ll_qa.removeAllViews();
                    if (mModels==null || mModels.size()<=0){
                        return;
                    }
                    for (int i = 0; i < mModels.size(); i++) {
                        VehicleCertificationQAModel model = mModels.get(i);
                        if (model!=null){
                            VehicleCertificationQAView view = new VehicleCertificationQAView(context,model);
                            ll_qa.addView(view.getItemView());
                        }
                    }
                    // The section is shown whenever the list is non-empty, even if every entry was
                    // null and no row was added.
                    ll_question.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void release() {

    }
}
