package cn.DorteMex.Activity.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.Activity.live.view.LivePlayerView;
import cn.DorteMex.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.TuhuLiveService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * The audience screen of a live room. It is opened with the room id under "roomId" (feed cards,
 * banners) or with the room itself under "data" (the live list); the room info is loaded by id and
 * played in the room's player (pull stream while live, playback once terminated).
 */
public class LiveUserActivity extends BaseActivity {

    private LivePlayerView playerView;
    private TextView authorText;
    private LiveRoomInfo roomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_live);
        playerView = findViewById(R.id.playerView);
        authorText = findViewById(R.id.txt_author);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.img_close).setOnClickListener(v -> finish());

        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof LiveRoomInfo) {
            showRoom((LiveRoomInfo) data);
        }
        String roomId = getIntent().getStringExtra("roomId");
        if (TextUtils.isEmpty(roomId) && roomInfo != null) {
            roomId = roomInfo.getId();
        }
        if (!TextUtils.isEmpty(roomId)) {
            loadRoomInfo(roomId);
        }
    }

    /** 加载房间信息: the same request as LiveRoomRepository.loadRoomInfo, roomId as the only parameter. */
    private void loadRoomInfo(String roomId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("roomId", roomId);
        RetrofitManager.getInstance(13)
                .createService(TuhuLiveService.class)
                .getRoomInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new BaseObserver<BaseBBST<LiveRoomInfo>>() {
                    @Override
                    public void onResponse(boolean success, BaseBBST<LiveRoomInfo> response) {
                        if (isFinishing() || response == null || response.getData() == null) {
                            return;
                        }
                        showRoom(response.getData());
                    }
                });
    }

    private void showRoom(LiveRoomInfo info) {
        roomInfo = info;
        if (authorText != null) {
            authorText.setText(info.getAnchorNickname());
        }
        if (playerView != null) {
            playerView.playWithModel(info);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.release();
        }
    }
}
