package cn.DorteMex.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.mediaComponent.adapter.MediaPreviewPagerAdapter;
import cn.DorteMex.mediaComponent.entity.MediaItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 图片/视频浏览页（路由 /imageVideoBrowser，H5 桥 thbPictureVideoBrowse 打开）。
 * 入参 extra "params" 为 H5 传入的 JSON；关闭时以 extra "data" 回传 {"endIndex": 关闭时所在位置}。
 */
public class ImageDetailActivity extends BaseActivity {

    // Keys not in the tree: "list" (MediaItem JSON list, as the media bridge exchanges) and
    // "startIndex" (the counterpart of the returned "endIndex") are the plainest choice.
    private static final String KEY_LIST = "list";
    private static final String KEY_START_INDEX = "startIndex";

    private ViewPager viewPager;
    private final List<MediaItem> mediaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int startIndex = parseParams(getIntent().getStringExtra("params"));
        viewPager = new ViewPager(this);
        viewPager.setId(ViewGroup.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new MediaPreviewPagerAdapter(this, new ArrayList<MediaItem>(mediaList), (isClick, isMainView) -> {
            if (isClick) {
                finish();
            }
            return kotlin.Unit.INSTANCE;
        }));
        if (startIndex > 0 && startIndex < mediaList.size()) {
            viewPager.setCurrentItem(startIndex, false);
        }
    }

    private int parseParams(String params) {
        if (TextUtils.isEmpty(params)) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(params);
            String list = json.optString(KEY_LIST);
            if (!TextUtils.isEmpty(list)) {
                List<MediaItem> items = JsonUtil.parseList(list, MediaItem.class);
                if (items != null) {
                    for (MediaItem item : items) {
                        if (item == null) {
                            continue;
                        }
                        // 网络地址在 url 中，本地文件在 localPath 中；预览统一读 localPath
                        if (TextUtils.isEmpty(item.getLocalPath())) {
                            item.setLocalPath(item.getUrl());
                        }
                        mediaList.add(item);
                    }
                }
            }
            return json.optInt(KEY_START_INDEX, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void finish() {
        JSONObject data = new JSONObject();
        try {
            data.put("endIndex", viewPager != null ? viewPager.getCurrentItem() : -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("data", data.toString());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
