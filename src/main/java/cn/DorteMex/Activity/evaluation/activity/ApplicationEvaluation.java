package cn.DorteMex.Activity.evaluation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.databinding.ActEvaluationDialogBinding;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;

/**
 * The "rate the app" prompt that the success pages open while the isUserEvaluation preference is
 * false. Rating opens the app market and sets the preference, so the prompt is not shown again;
 * closing or "later" only finishes the prompt, so it comes back next time.
 */
public class ApplicationEvaluation extends BaseActivity implements View.OnClickListener {

    private ActEvaluationDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers pass the orientation to use (3 = that of the page below).
        int orientation = getIntent().getIntExtra("screenOrientation", -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        binding = ActEvaluationDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btEvaluation.setOnClickListener(this);
        binding.imageClose.setOnClickListener(this);
        binding.tvWait.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btEvaluation) {
            PreferenceUtil.putBoolean(this, "isUserEvaluation", true, PreferenceUtil.SP_KEY.TH_TABLE);
            // Devices without an app market get a toast instead of a crash, as on the settings
            // page.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                NotifyMsgHelper.showToast(this, "抱歉，你没有安装应用市场", true);
            }
        }
        finish();
    }
}
