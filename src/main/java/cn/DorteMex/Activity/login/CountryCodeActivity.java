/*
 * Shows a picker of country calling codes. It reads the bundled asset "contry.json" into one
 * string with getJson, and Gson turns that string into CountryCodeModel objects that all get the
 * same section label. onCreate sets up the white, light-mode status bar and then calls initView
 * and initData in that order. initData attaches a linear layout, a SectionDecoration and a
 * CountryCodeAdapter to the RecyclerView and hands it the parsed list. The back button finishes
 * the activity, while choosing an entry is left to the adapter.
 */
package cn.DorteMex.Activity.login;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.login.entity.CountryCodeModel;
import cn.DorteMex.Activity.login.view.SectionDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

@Router(value = {"/selectCountryCode"})
public class CountryCodeActivity extends BaseActivity implements View.OnClickListener {

    public ImageView iv_country_code_back;

    public CountryCodeAdapter adapter;

    public RecyclerView recycler_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);

        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));

        StatusBarUtil.setStatusBarLightMode(this);

        // initView must run before initData, because initData uses recycler_view, which is only
        // looked up in initView and would still be null otherwise.
        initView();

        initData();
    }

    private List<CountryCodeModel> getCountryList() {
        List<CountryCodeModel> mDataList;
        try {
            Type listType = new TypeToken<List<CountryCodeModel>>() {
            }.getType();
            // If reading fails, getJson returns whatever it read so far, possibly an empty string,
            // and Gson returns null for empty input, so the method then returns null.
            String json = getJson("contry.json", this);
            Gson gson = new Gson();
            mDataList = gson.fromJson(json, listType);
            if (null != mDataList && mDataList.size() > 0) {
                // Every entry gets the same section label, so the adapter's label lookups see a
                // single group.
                for (int index = 0; index < mDataList.size(); index++) {
                    mDataList.get(index).setIndex("常用");
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            return null;
        }
        return mDataList;
    }

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            //用输入流来取得fileName的文件
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // Lines are joined without their line breaks, which JSON parsing does not
                    // need.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void initView() {
        iv_country_code_back = findViewById(R.id.iv_country_code_back);
        iv_country_code_back.setOnClickListener(this);
        recycler_view = findViewById(R.id.recycler_list);
    }

    private void initData() {
        adapter = new CountryCodeAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new SectionDecoration(this));
        recycler_view.setAdapter(adapter);
        // setData ignores a null or empty list, so a failed load leaves the adapter's initial
        // empty list on screen.
        adapter.setData(getCountryList());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button is handled, but every click is still passed to trackViewOnClick
        // after the switch.
        switch (v.getId()) {
            case R.id.iv_country_code_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
