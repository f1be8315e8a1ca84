package cn.DorteMex.Activity.stores.technician;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.technician.adapter.TechnicianCertificationAdapter;
import cn.DorteMex.Activity.stores.technician.adapter.TechnicianMedalAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.ActivityTechnicianCertificationBinding;
import cn.DorteMex.domain.store.TechnicianCertification;
import cn.DorteMex.domain.store.TechnicianMedal;
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A technician's certifications and medals in two tabs. TechnicianDetailActivity opens it with the
 * extras Position (0 = certifications, 1 = medals), Avatar, Name, Certification and Medal; either
 * list may be missing when the detail screen had not received it yet.
 */
public class TechnicianCertificationActivity extends BaseRxActivity implements View.OnClickListener {

    private static final int TAB_CERTIFICATION = 0;
    private static final int TAB_MEDAL = 1;

    private ActivityTechnicianCertificationBinding binding;
    private ArrayList<TechnicianCertification> certificationList = new ArrayList<>();
    private ArrayList<TechnicianMedal> medalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTechnicianCertificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        int position = intent.getIntExtra("Position", TAB_CERTIFICATION);
        String avatar = intent.getStringExtra("Avatar");
        String name = intent.getStringExtra("Name");
        certificationList = toList(intent.getSerializableExtra("Certification"));
        medalList = toList(intent.getSerializableExtra("Medal"));

        ImageLoader2.withActivity(this)
                .loadWithErrorAndSize(R.drawable.technician_default_head_portrait,
                        R.drawable.technician_default_head_portrait, avatar,
                        binding.ivActivityTechnicianCertificationAvatar);
        binding.tvActivityTechnicianCertificationName.setText(name == null ? "" : name);
        binding.tvActivityTechnicianCertificationCounts.setText(String.valueOf(certificationList.size()));
        binding.tvActivityTechnicianMedalCounts.setText(String.valueOf(medalList.size()));

        TechnicianCertificationAdapter certificationAdapter = new TechnicianCertificationAdapter(this);
        certificationAdapter.setData(certificationList);
        binding.rvActivityTechnicianCertificationCertify.setLayoutManager(new LinearLayoutManager(this));
        binding.rvActivityTechnicianCertificationCertify.setAdapter(certificationAdapter);

        TechnicianMedalAdapter medalAdapter = new TechnicianMedalAdapter(this);
        medalAdapter.setData(medalList);
        binding.rvTabActivityTechnicianCertificationMedal.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTabActivityTechnicianCertificationMedal.setAdapter(medalAdapter);

        binding.viewActivityTechnicianCertificationBack.setOnClickListener(this);
        binding.rlActivityTechnicianCertificationCertify.setOnClickListener(this);
        binding.rlActivityTechnicianCertificationMedal.setOnClickListener(this);
        selectTab(position == TAB_MEDAL ? TAB_MEDAL : TAB_CERTIFICATION);
    }

    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> toList(Serializable extra) {
        return extra instanceof ArrayList ? (ArrayList<T>) extra : new ArrayList<T>();
    }

    /**
     * Shows the list of the tab and its indicator; the empty view stands in for an empty list.
     */
    private void selectTab(int tab) {
        boolean certification = tab == TAB_CERTIFICATION;
        boolean empty = certification ? certificationList.isEmpty() : medalList.isEmpty();
        binding.vTabActivityTechnicianCertificationCertify.setVisibility(certification ? View.VISIBLE : View.INVISIBLE);
        binding.vTabActivityTechnicianCertificationMedal.setVisibility(certification ? View.INVISIBLE : View.VISIBLE);
        binding.tvActivityTechnicianCertificationCertify.setSelected(certification);
        binding.tvActivityTechnicianCertificationMedal.setSelected(!certification);
        binding.rvActivityTechnicianCertificationCertify.setVisibility(certification && !empty ? View.VISIBLE : View.GONE);
        binding.rlLayoutActivityTechnicianMedal.setVisibility(!certification && !empty ? View.VISIBLE : View.GONE);
        binding.vActivityTechnicianCertificationEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_activity_technician_certification_back) {
            finish();
        } else if (id == R.id.rl_activity_technician_certification_certify) {
            selectTab(TAB_CERTIFICATION);
        } else if (id == R.id.rl_activity_technician_certification_medal) {
            selectTab(TAB_MEDAL);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
