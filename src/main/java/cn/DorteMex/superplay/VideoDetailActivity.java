package cn.DorteMex.superplay;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.databinding.ActivityVideoDetailBinding;

/**
 * Video page for the "/videoDetail" route (opened by customer service with the "url" extra):
 * plays the url in the layout's SuperPlayerView; closes when there is no url.
 */
public class VideoDetailActivity extends BaseActivity {

    private ActivityVideoDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        binding = ActivityVideoDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = url;
        binding.videoPlayer.playWithModel(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            binding.videoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (binding != null) {
            binding.videoPlayer.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.videoPlayer.resetPlayer();
            binding.videoPlayer.release();
        }
        super.onDestroy();
    }
}
