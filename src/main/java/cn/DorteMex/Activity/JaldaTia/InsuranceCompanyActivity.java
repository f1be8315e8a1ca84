/*
 * Shows a list of insurance companies loaded from a remote service and returns the name of the
 * tapped entry to the screen that opened this one. onCreate inflates the layout, then initView
 * wires the list, adapter and back button before initData sets the title and starts the request. A
 * successful reply is stored in mList and handed to the adapter. The click handler reads mList by
 * position, so the rows and mList line up only because both come from that one assignment.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.InsuranceCompanyAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.dao.InsuranceCompany;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.domain.Response;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

public class InsuranceCompanyActivity extends BaseActivity {

    private TextView mTitle;
    private LinearLayout mBack;
    private ListView mListView;
    private InsuranceCompanyAdapter mInsuranceCompanyAdapter;
    /**
     * Stays null until a successful, non-empty reply arrives; the adapter is given this same
     * reference, so row n on screen is mList.get(n).
     */
    private List<InsuranceCompany> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);
        setStatusBar(getResources().getColor(R.color.gray));
        // initView must run first: initData writes to mTitle, which initView looks up.
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.page_title);
        mBack = findViewById(R.id.page_left_back);
        mListView = findViewById(R.id.insurance_company_listview);
        mInsuranceCompanyAdapter = new InsuranceCompanyAdapter(this);
        mListView.setAdapter(mInsuranceCompanyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hand the chosen company name back to the caller
                Intent intent = new Intent();
                // trim strips surrounding whitespace from the server-supplied name, so " ABC " is
                // returned as "ABC".
                intent.putExtra("companyName", mList.get(position).getName().trim());
                // The launching activity receives this intent in onActivityResult with result code
                // 88, so its check must use the same number.
                InsuranceCompanyActivity.this.setResult(88, intent);
                // finish() delivers the result; the tracking call below still runs on the
                // finishing activity.
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Goes through onBackPressed so the header arrow and the system back key take the
                // same path; no companyName extra is set on this path.
                InsuranceCompanyActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        mTitle.setText("保险公司");
        getData();
    }


    @SuppressLint("AutoDispose")
    public void getData() {
        // The instance key 9 selects which Retrofit setup JaldaTiaService is built on; the results
        // come back through the schedulers applied on the next lines.
        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .getInsuranceCompany()
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<List<InsuranceCompany>>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<List<InsuranceCompany>> response) {
                        // A failed call, a null response, or null or empty data all leave mList
                        // and the adapter untouched, so the list keeps what it last showed
                        // (nothing on first load).
                        if (isSuccessful && response != null && response.getData() != null
                                && !response.getData().isEmpty()) {
                            mList = response.getData();
                            mInsuranceCompanyAdapter.notifyChange(mList);
                        }
                    }
                });
    }
}
