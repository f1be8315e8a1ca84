/*
 * Shows a vertical list of technicians passed in by the launching Intent, and opens a technician's
 * profile page when one is tapped. onCreate sets the layout, then calls initView before
 * initListener, because the back button field is assigned only in initView. If the
 * "TechnicianList" extra is absent, the list never gets an adapter and stays empty. The back
 * button finishes the activity.
 */
package cn.DorteMex.Activity.stores.desc;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.PersonalPage.BBSTechPersonalAct;
import cn.DorteMex.Activity.stores.util.StoresViewUtil;
import cn.DorteMex.Activity.stores.technician.adapter.TechnicianAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.util.logger.AppLogger;

import java.util.ArrayList;

/**
 * 技师列表页：展示传入的技师列表，点击技师进入其个人主页
 */
public class TechnicianListActivity extends BaseActivity {

  private ImageView mIvBack;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_technician_list);

    initView();
    initListener();
  }

  private void initListener() {
    mIvBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  private void initView() {
    mIvBack = findViewById(R.id.iv_activity_technician_list_back);

    RecyclerView rvList = findViewById(R.id.rv_activity_technician_list);
    StoresViewUtil.setupFullyLinearList(getApplicationContext(), rvList, false, 0);

    Intent intent = getIntent();
    // At runtime only the ArrayList type is checked; the element type is not checked here, and an
    // extra of another Serializable type would throw ClassCastException.
    ArrayList<StoreTechnician> technicianList =
        (ArrayList<StoreTechnician>) intent.getSerializableExtra("TechnicianList");
    AppLogger.info(">>>> technicianList " + technicianList);

    // Without this check, a missing extra would reach the adapter as null.
    if (technicianList != null) {
      final TechnicianAdapter mAdapter =
          new TechnicianAdapter(getApplicationContext(), technicianList);
      rvList.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
      mAdapter.setOnClickListener(new TechnicianAdapter.OnTechnicianClickListener() {
        @Override public void onTechnicianClick(StoreTechnician data) {
          // Skips null entries; the profile page gets the technician id under the "userId" key.
          if (data != null) {
            // Concatenating with "" turns the id into a String whatever its type, so a null id
            // object would be sent as the text "null".
            startActivity(new Intent(TechnicianListActivity.this, BBSTechPersonalAct.class)
                .putExtra("userId", "" + data.getId()));
          }
        }
      });
    }
  }
}
