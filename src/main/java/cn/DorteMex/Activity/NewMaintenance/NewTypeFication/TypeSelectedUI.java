/*
 * Shows the maintenance service items for one car in a list and opens a text or video explanation
 * when a row asks for it. onCreate builds the header and list first, then getData resolves the car
 * from the "car" intent extra or the current car. If there is no car, an alert sends the user to
 * TuHuTabActivity. Otherwise the categories request fills typeFicationList, and initData flattens
 * it into the adapter. getData also stores the video A/B result in the shared
 * TuHuStateManager.maintenanceVideoEnabled flag, so other screens that read it see the outcome.
 */
package cn.DorteMex.Activity.NewMaintenance.NewTypeFication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.adapter.NewTypeSelectAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceProductRequest;
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceDescDialogFragment;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.dialogfragment.VideoPlayerDialogFragment;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import app.net2.ResponseCallback;
import app.json2.JsonResponse;

@Router(value = "/maintenance/selectService", interceptors = "carLevel")
public class TypeSelectedUI extends BaseActivity implements NewTypeSelectAdapter.ActionListener, View.OnClickListener {
    /**
     * Created in initView and used later by initData, so it must exist before any request result
     * comes back.
     */
    private NewTypeSelectAdapter adapter;

    /**
     * Holds the parsed categories; stays null until a successful response arrives, and initData
     * does nothing while it is null.
     */
    private List<NewMaintenanceCategory> typeFicationList;

    private void getData() {
        // A result of 1 turns the global video flag on and any other value turns it off, so the
        // flag is written at least once whenever a result is delivered.
        ABTestManager.getInstance(this).notifyResultOnce("maintenancevideo",
                new ABTestCallback() {
                    @Override
                    public void onResult(String realKey, int result) {
                        //result:0A,1B
                        if(result==1){
                            TuHuStateManager.maintenanceVideoEnabled = true;
                        }else {
                            TuHuStateManager.maintenanceVideoEnabled = false;
                        }
                    }
                });
        PriviRaDetailModel car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        // The intent extra wins; the current car is only a fallback when no car was passed in.
        if (car == null) {
            car = ModelsManager.getInstance().getCurrentCar();
        }
        if(car==null){
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.style = 3;
            builder.content = "找不到您的爱车哦，请回车型库重新添加";
            CommonAlertDialog commonAlertDialog = builder.create();
            commonAlertDialog.setCanceledOnTouchOutside(true);
            // Dismissing the alert, including by touching outside it, opens the tab activity with
            // key 102 and then leaves this screen, so the empty list is never left showing.
            commonAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Intent intent = new Intent(TypeSelectedUI.this, TuHuTabActivity.class);
                    intent.putExtra("key", 102);
                    startActivity(intent);
                    onBackPressed();
                }
            });
            commonAlertDialog.show();
            // Returning here skips the request, because it cannot be built without a car.
            return;
        }
        MaintenanceProductRequest mRequest = new MaintenanceProductRequest(this,car);
        mRequest.requestPackageCategories(new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse rootNode) {
                // Only a non-null, successful response replaces the list; anything else leaves the
                // screen as it was.
                if (rootNode != null && rootNode.isSuccess()) {
                    typeFicationList = rootNode.getItemList("Categories",new NewMaintenanceCategory());
                    initData();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private void initData() {
        if (typeFicationList == null) {
            return;
        }
        ArrayList<NewCategoryItem> data = new ArrayList<>();
        // Categories whose item list is null or empty are skipped, and the rest are joined in
        // order; for example [a,b], null and [c] give [a,b,c].
        for (int i = 0; i < typeFicationList.size(); i++) {
            if (typeFicationList.get(i).getItems() == null
                    || typeFicationList.get(i).getItems().isEmpty()) {
                continue;
            }
            data.addAll(typeFicationList.get(i).getItems());
        }
        // The flattened items go to the adapter and the list is redrawn.
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }

    private void initHead() {
        top_center_text.setText("保养项目说明");
        // The top-left button is routed to onClick, which goes back.
        top_left_button.setOnClickListener(this);
    }

    private void initView() {
        ListView type_select_lv = (ListView) findView(R.id.type_select_lv);
        adapter = new NewTypeSelectAdapter(this);
        type_select_lv.setAdapter(adapter);
        // Registers this activity as the adapter's ActionListener so rows can call start2H5 and
        // start2Video.
        adapter.setChanger(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == cn.dortemex.kf.R.id.btn_top_left) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_select);
        initHead();
        initView();
        // Runs after initView because the response callback fills the adapter that initView
        // creates.
        getData();
    }

    @Override
    public void start2H5(String desc) {
        // The description text is shown in a dialog fragment over this screen rather than in a new
        // activity.
        MaintenanceDescDialogFragment.newInstance(desc).show(getSupportFragmentManager());
    }

    @Override
    public void start2Video(VideoDescriptionBean bean) {
        // Only the bean's video URL is passed to the player dialog.
        VideoPlayerDialogFragment.newInstance(bean.getVideoUrl()).show(getSupportFragmentManager());
    }
}
