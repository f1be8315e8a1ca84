/*
 * Shows forum video topics as a vertical swipe feed, starting with one topic and then appending
 * further pages of videos from the presenter. The first topic comes from the arguments when it
 * carries a non-zero id; otherwise it is fetched by topicId and returned through getTopic.
 * getVideoList then appends each page to topicList, which is the adapter's shared list, so every
 * append is followed by notifyDataSetChanged. setUpView must run before setUpData, because
 * showTopic uses the adapter it creates. A settings observer copies the music-stream volume into
 * ForumShareUtil.topicListCount for as long as the fragment lives.
 */
package cn.DorteMex.Activity.forum;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.forum.adapter.TopicVideoPagerAdapter;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSVideoListPresenter;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.vertical.VerticalViewPager;
import contract3.VideoListContract;

import java.util.ArrayList;
import java.util.List;

public class TopicVideoFragment extends BaseCommonFragment<VideoListContract.Presenter> implements VideoListContract.View2 {
    private VerticalViewPager viewPager;
    /**
     * Used both as the id for the single-topic lookup and as the key for paging its video list.
     */
    String topicId;
    TopicDetailInfo topicDetail;
    int topicType = 4;
    boolean showReplyWindow = false;
    private List<TopicDetailInfo> topicList = new ArrayList<>();
    private TopicVideoPagerAdapter adapter;
    /**
     * Next list page to request: reset to 1 by a refresh and advanced only after a non-empty
     * reply.
     */
    int page = 1;
    boolean firstLoad = true;
    private int currentPosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topic_video;
    }

    @Override
    protected VideoListContract.Presenter createPresenter() {
        return new BBSVideoListPresenter(this);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            topicId = arguments.getString("topicId");
            topicDetail = (TopicDetailInfo) arguments.getSerializable("topicDetailInfo");
            showReplyWindow = arguments.getBoolean("showReplyWindow", false);
            // Defaults to -1 when absent and is copied onto the first topic in showTopic.
            turnType = arguments.getInt("turnType", -1);
        }
    }

    @Override
    protected void setUpView(View view) {
        // Reset every time the view is built, before any topic is loaded.
        ForumShareUtil.dradeRexFlag = false;
        registerVolumeObserver();
        firstLoad = false;
        viewPager = view.findViewById(R.id.vertical_view_pager);
        initListener();
        // Keeps two pages on each side of the current one alive, so neighbouring videos stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(2);
        adapter = new TopicVideoPagerAdapter(getChildFragmentManager());
        adapter.setVideos(topicList);
        viewPager.setAdapter(adapter);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Reaching the last item asks for the next page; with one topic shown and page 2
                // pending, landing on index 0 of a one-item list also triggers this.
                if (position == topicList.size() - 1) {
                    loadTopics(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // No page transformation is applied.
            }
        });
    }


    @Override
    protected void setUpData() {
        TopicDetailInfo topic = topicDetail;
        // A passed-in topic with id 0 is treated as missing, and the topic is fetched by topicId
        // instead.
        if (topic != null && topic.getId() != 0) {
            showTopic(topic);
        } else {
            initData();
        }
    }

    private void initData() {
        // Without a topicId neither lookup nor paging can work, so the screen is closed with a
        // message.
        if (TextUtils.isEmpty(topicId)) {
            // finish() does not return, so this branch returns before the presenter call.
            getActivity().finish();
            NotifyMsgHelper.showMessage(getActivity(), "帖子异常,请重新打开帖子", false, Gravity.CENTER);
            return;
        }
        presenter.LoadTopicById(topicId);
    }

    private void loadTopics(boolean isRefresh) {
        if (isRefresh)
            page = 1;
        presenter.LoadVideoList(topicId, page);
    }

    @Override
    public void getTopic(TopicDetailInfo info, String topicId) {
        // A null reply or one with id 0 closes the screen the same way as a missing topicId.
        if (info == null || info.getId() == 0) {
            getActivity().finish();
            NotifyMsgHelper.showMessage(getActivity(), "帖子异常,请重新打开帖子", false, Gravity.CENTER);
            return;
        }
        showTopic(info);
    }

    private int turnType;

    void showTopic(TopicDetailInfo info) {
        topicType = info.getType();
        List<BodyOriginal> body_original = info.getBody_original();
        if (body_original != null && !body_original.isEmpty()) {
            // Joins only the parts whose type is "string", each followed by " <br > ", then passes
            // the result through ForumShareUtil.replaceIndName with that separator before storing
            // it as the body.
            String content = "";
            for (int i = 0; i < body_original.size(); i++) {
                BodyOriginal original = body_original.get(i);
                if (original != null && "string".equals(original.getType())) {
                    content = content + original.getContent() + " <br > ";
                }
            }
            content = ForumShareUtil.replaceIndName(content, " <br > ", "");
            info.setBody(content);
        }
        // Only this first topic is marked to play, to show the reply window and to be first;
        // appended pages keep their own flags.
        info.setPlay(true);
        info.setShowReplyWindow(showReplyWindow);
        info.setTurnType(turnType);
        info.setFirst(true);
        topicList.add(info);
        adapter.notifyDataSetChanged();
        //后续页面
        loadTopics(true);
    }


    @Override
    public void showDialog(boolean visibility) {

    }

    @Override
    public void getVideoList(List<TopicDetailInfo> infoList, String topicId) {
        // An empty or null reply leaves page unchanged, so the next time the last item is reached
        // the same page is requested again.
        if (infoList == null || infoList.isEmpty())
            return;
        page++;
        // Applies the same string-part body joining as showTopic to each topic on the page before
        // appending.
        for (int i = 0; i < infoList.size(); i++) {
            List<BodyOriginal> body_original = infoList.get(i).getBody_original();
            if (body_original != null && !body_original.isEmpty()) {
                String content = "";
                for (int j = 0; j < body_original.size(); j++) {
                    BodyOriginal original = body_original.get(j);
                    if (original != null && "string".equals(original.getType())) {
                        content = content + original.getContent() + " <br > ";
                    }
                }
                content = ForumShareUtil.replaceIndName(content, " <br > ", "");
                infoList.get(i).setBody(content);
            }
        }
        this.topicList.addAll(infoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setUpView, so the observer stops once the fragment is
        // destroyed.
        unregisterVolumeObserver();
    }

    private VolumeObserver volumeObserver;
    private void registerVolumeObserver(){
        // The Handler is bound to the thread that builds the view, so onChange runs on that
        // thread.
        volumeObserver = new VolumeObserver(getContext(), new Handler());
        // The true flag also covers descendant URIs, so any change under system settings, not only
        // volume, calls onChange.
        AppContextHolder.getAppContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }
    public class VolumeObserver extends ContentObserver {

        Context context;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Reads the current music-stream level on every notification instead of using data
            // from the change itself.
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            int current =  audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            ForumShareUtil.topicListCount = current;
        }
    }
    private void unregisterVolumeObserver(){
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }
}
