/*
 * Shows a topic's replies in a full-screen dialog and loads first-level replies page by page
 * through a presenter. Each page is flattened, with its sub-replies and "view more" rows, into one
 * recycler adapter that sits above a footer adapter. Scrolling to the footer asks for the next
 * page, and the hot/new tabs reset paging and reload. Item clicks and long presses pass a login
 * check and then toggle likes over the network, expand sub-replies, open a reply composer or open
 * a bottom menu. The composer reports back through the ReplyListener callbacks, which update the
 * list and the count header.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicDetailsReplyAdapter;
import cn.DorteMex.Activity.forum.dialog.NormalListBottomDialog;
import cn.DorteMex.Activity.forum.RxUtils;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BBSVotePostModel;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.NormalListBottomBean;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.mvp.presenter.BBSTopicReplyListPresenter;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import login.LoginChecker;

import contract3.TopicReplyContract;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import tracking.tool.ItemExposeOneTimeTracker;

import listener.ItemClickListener;

/**
 * 帖子评论
 */
public class BBSTopicReplyListFM extends BaseRxV4DialogFragment
        implements BBSTopicAnswerFragment.ReplyListener, TopicReplyContract.View2, ItemClickListener {

  /**
   * Page identifier passed with every exposure report that logExpose sends.
   */
  public String currentPV = "/bbs/topic";
  /**
   * Taken from the fragment arguments; topicID must parse as an integer, or getReplyLists only
   * reports the exception and sends no request.
   */
  public String topicID, objId;
  @BindView(R.id.ll_reply)
  public LinearLayout ll_reply;
  @BindView(R.id.lyt_new)
  public RelativeLayout lyt_new;
  @BindView(R.id.view_new)
  public View view_new;
  @BindView(R.id.txt_new)
  public TextView txt_new;
  @BindView(R.id.lyt_hot)
  public RelativeLayout lyt_hot;
  @BindView(R.id.txt_hot)
  public TextView txt_hot;
  @BindView(R.id.view_hot)
  public View view_hot;
  @BindView(R.id.view_reply_line)
  public View view_reply_line;
  @BindView(R.id.rl_all_reply_tab)
  public View rl_all_reply_tab;
  @BindView(R.id.txt_sum_reply)
  public TextView txt_sum_reply;
  @BindView(R.id.iv_author_head)
  public CircularImage iv_author_head;
  @BindView(R.id.rv_reply)
  public RecyclerView rv_reply;
  @BindView(R.id.rlyt_reply)
  public RelativeLayout rlyt_reply;
  @BindView(R.id.rl_push_reply)
  public RelativeLayout rl_push_reply;
  @BindView(cn.dortemex.kf.R.id.tv_title)
  public TextView tv_title;
  /**
   * Target of the next reply opened by showReply: -1 replies to the topic itself, while item
   * clicks store the clicked index here.
   */
  public int source_id = -1;
  /**
   * Value 2 switches labels to the answer wording in showReplyView and to the Q&A label in click
   * logging; any other value uses the comment wording.
   */
  public int topicType = 4;
  public boolean isNeedShowKeyboard;
  /**
   * Holds the voted flag of the reply being liked, flipped locally after the vote request is sent.
   */
  public int isLikedReply = 0;
  /**
   * 楼层评论数一楼取3条
   */
  private final int replyOneWithSubCount = 3;
  public final int PAGE_INIT = 1;
  //一级回复
  public int pageReplyOne = PAGE_INIT;
  private int replyCount = 0;
  //每页显示数量
  public int pagePerReplyOne = 5;
  //二级回复
  public int pageReplyTwo = PAGE_INIT;
  /**
   * Page size for sub-reply requests, also used to work out which sub-reply page to fetch.
   */
  public int pagePerReplyTwo = 5;
  /**
   * Bound to the list in initView and registered as a lifecycle observer so it can follow the
   * fragment's lifecycle.
   */
  public ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
  public String pageUrl = null;

  @Override
  public void showDialog(boolean b) {

  }

  private TopicReplyContract.Presenter presenter;
  private TuhuFootAdapter mFootAdapter;
  private BBSTopicAnswerFragment answerFragment;
  private PageUtil mRelevantPageUtil;
  private BBSTopicAnswerFragment.ReplyListener mListener;
  private TopicDetailsReplyAdapter mReplyAdapter;
  private VirtualLayoutManager virtualLayoutManager;
  private DelegateAdapter delegateAdapter;
  /**
   * Starts as "BestHot" to match the hot tab highlighted by initView; any value other than
   * "BestHot" is requested as "BestNew".
   */
  private String sortType = "BestHot";
  /**
   * -1 means no pending reply target; set through setPosition and consumed once by the first
   * successful first-level response.
   */
  private int replyId = -1;
  /**
   * Guard against overlapping sub-reply requests: set before the request and cleared in
   * setRepliesTwo whether or not it succeeded.
   */
  private boolean isReqReplyTwoListData = false;
  /**
   * Passed with every first-level request; switching tabs clears it so the reload is made without
   * it.
   */
  private String topReplyId;

  public BBSTopicReplyListFM() {
  }

  /**
   * Only topReplyId is cleared; paging is reset separately by getReplyLists(true).
   */
  private void clearCache() {
    topReplyId = null;
  }

  public Unbinder unbinder;

  /**
   * Logs a click event with the action, the topic id and a label that depends on topicType. If
   * filling the JSON fails, the exception is reported and the event is still logged with the
   * fields put so far.
   */
  private void findForumDetailClick(String action) {
    JSONObject pDetail = new JSONObject();
    try {
      pDetail.put("action", action);// 点击行为
      pDetail.put("topicId", topicID);
      pDetail.put("topicType", (topicType == 2) ? "问答帖" : "主题帖");
    } catch (JSONException e) {
      DTReportAPI.reportException(e, null);
      e.getMessage();
    }
    TuHuLog.getInstance()
            .logEvent(getContext(), BaseActivity.PreviousClassName,
                    "TopicDetailsAct",
                    "find_forum_detail_click", pDetail.toString());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Full-screen dialog style, applied in onCreate so it takes effect before the dialog is built.
    setStyle(STYLE_NORMAL, cn.dortemex.kf.R.style.Dialog_FullScreen);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bbs_topic_reply, container, false);
    Window window = getDialog().getWindow();
    // A transparent window background lets the layout's own background and blank area show.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The keyboard neither resizes nor pans the dialog, so the list stays in place while the
    // composer is open.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound before initView touches them.
    unbinder = ButterKnife.bind(this, view);
    presenter = new BBSTopicReplyListPresenter();
    presenter.attachView(this);
    // Arguments are read before initView because it uses topicType, replyCount and pageUrl.
    Bundle bundle = getArguments();
    if (bundle != null) {
      topicID = bundle.getString("topicId");
      objId = bundle.getString("objId");
      topicType = bundle.getInt("topicType", 4);
      replyCount = bundle.getInt("replyCount", 0);
      isNeedShowKeyboard = bundle.getBoolean("isNeedShowKeyboard", false);
      pageUrl = bundle.getString("pageUrl", "");
      topReplyId = bundle.getString("topReplyId", "");
    }
    initView();

    setListener();
    mRelevantPageUtil = new PageUtil();
    // Requests the first page; the presenter answers through setRepliesOne.
    getReplyLists(true);
  }

  /**
   * Outer listener told when a reply is posted and the list refreshes.
   */
  public void setListener(BBSTopicAnswerFragment.ReplyListener listener) {
    this.mListener = listener;
  }

  /**
   * Stores a reply target; the composer opens for it once the first page arrives.
   */
  public void setPosition(int replyId) {
    this.replyId = replyId;
  }

  private void initView() {
    mRelevantPageUtil = new PageUtil();
    txt_sum_reply.getPaint().setFakeBoldText(true);
    view_reply_line.setVisibility(View.GONE);
    // Shows the header and the empty or non-empty layout for the count passed in the arguments
    // until the server count arrives.
    showReplyView(replyCount);
    virtualLayoutManager = new VirtualLayoutManager(getContext());
    delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
    delegateAdapter.setHasStableIds(true);
    mReplyAdapter = new TopicDetailsReplyAdapter(getActivity());
    mReplyAdapter.setTopicType(topicType);
    mReplyAdapter.setPageUrl(pageUrl);
    mReplyAdapter.setOnItemClickListener(this);
    // The footer is added after the reply adapter, so its position equals the reply adapter's item
    // count; the scroll listener relies on this.
    mFootAdapter = new TuhuFootAdapter(getActivity(), null, delegateAdapter);
    mFootAdapter.setTuhuFootBackground("#00000000");
    mFootAdapter.setTuhuFootTextStyle(true);
    delegateAdapter.addAdapter(mReplyAdapter);
    delegateAdapter.addAdapter(mFootAdapter);
    rv_reply.setLayoutManager(virtualLayoutManager);
    rv_reply.setAdapter(delegateAdapter);
    exposeTimeTrackBinder.bindRecycleView(rv_reply);
    getLifecycle().addObserver(exposeTimeTrackBinder);
    // Starts with the hot tab highlighted, matching the default sortType.
    setSortReply(false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reports the exposure gathered so far whenever the dialog leaves the foreground.
    logExpose(true);
  }

  /**
   * With isRefresh true, reports the exposure of the current listing under currentPV; otherwise
   * only calls logNoScrollData(true). The false branch runs just before page one replaces the
   * list.
   */
  private void logExpose(boolean isRefresh) {
    if (exposeTimeTrackBinder == null) {
      return;
    }
    if (isRefresh) {
      exposeTimeTrackBinder.exposureListingReply(currentPV, "视频帖评论");
    } else {
      exposeTimeTrackBinder.logNoScrollData(true);
    }
  }

  @SuppressLint("AutoDispose")
  public void getReplyLists(boolean isFirst) {
    if (null == mRelevantPageUtil) {
      mRelevantPageUtil = new PageUtil();
    }
    if (isFirst) {
      mRelevantPageUtil.reset();
    }
    // shouldSkipLoad decides whether to skip this request, so the page must be reset before it
    // when isFirst is set.
    if (mRelevantPageUtil.shouldSkipLoad(mFootAdapter)) return;
    // Each request asks for 10 first-level replies with up to 3 sub-replies each, at the page held
    // by mRelevantPageUtil.
    if (presenter != null) {
      if (isFirst) {
        pageReplyOne = PAGE_INIT;
      }
      try {
        if (TextUtils.equals("BestHot", sortType)) {
          presenter.getReplybyOrder(Integer.valueOf(topicID), replyOneWithSubCount,
                  mRelevantPageUtil.getPage(), 10, "BestHot", topReplyId);
        } else {
          presenter.getReplybyOrder(Integer.valueOf(topicID), replyOneWithSubCount,
                  mRelevantPageUtil.getPage(), 10, "BestNew", topReplyId);
        }
      } catch (Exception e) {
        DTReportAPI.reportException(e, null);
        e.printStackTrace();
      }
    }
  }

  /**
   * Counts below 10000 are returned as plain digits. Larger counts show one truncated decimal
   * before 万: 12345 gives 12345/10000 = 1 and 2345/1000 = 2, so "1.2万", and 19999 gives "1.9万".
   */
  public String getReplyCount(int replayCount) {
    String replyCount = "";
    replyCount = replyCount + replayCount;
    if (replayCount >= 10000) {
      replyCount = (replayCount / 10000) + "." + ((replayCount % 10000) / 1000) + "万";
    }
    return replyCount;
  }

  /**
   * true highlights the new tab and false the hot tab, by text color and underline visibility.
   */
  private void setSortReply(boolean dataSortReply) {
    if (dataSortReply) {
      txt_hot.setTextColor(getActivity().getResources().getColor(cn.dortemex.kf.R.color.gray66));
      view_hot.setVisibility(View.INVISIBLE);
      txt_new.setTextColor(getActivity().getResources().getColor(cn.dortemex.kf.R.color.car_price2));
      view_new.setVisibility(View.VISIBLE);
    } else {
      txt_hot.setTextColor(getActivity().getResources().getColor(cn.dortemex.kf.R.color.car_price2));
      view_hot.setVisibility(View.VISIBLE);
      txt_new.setTextColor(getActivity().getResources().getColor(cn.dortemex.kf.R.color.gray66));
      view_new.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Loads more sub-replies for the row at parentPosition in the flattened list, using that row's
   * source id as the parent reply.
   */
  @SuppressLint("AutoDispose")
  private void getReplyTwoLists(int parentPosition) {
    if (isReqReplyTwoListData) return;
    if (presenter == null || mReplyAdapter == null) return;
    isReqReplyTwoListData = true;
    TopicReplyInfo topicReplyInfo =
            mReplyAdapter.getData().get(parentPosition);
    int positionChild = topicReplyInfo.getChildPosition();
    // childPosition holds how many sub-replies are already shown. Up to 3 (the embedded count)
    // restarts at page 1. Beyond that, the page after the ones already covered is requested: 8
    // gives ceil(5/5)+1 = 2, and 9 gives ceil(6/5)+1 = 3.
    if (positionChild <= replyOneWithSubCount) {
      //取一级回复子回复默认是3条，需要加载更多则和后续数据一起取
      pageReplyTwo = PAGE_INIT;
    } else {
      pageReplyTwo =
              (int) Math.ceil((positionChild - replyOneWithSubCount) / (float) pagePerReplyTwo)
                      + PAGE_INIT;
    }
    presenter.getRepliesTwo(parentPosition, replyOneWithSubCount, pageReplyTwo, pagePerReplyTwo,
            topicReplyInfo.getSource_id(), TextUtil.parseInt(topicID), "");
  }

  @Override
  public void setRepliesOne(boolean isSuccess, BBSListWithPage<TopicReplyInfo> topicReplyInfos) {
    // On failure, or once the context is no longer valid, only the footer type changes to 68 and
    // the list is left as it was.
    if (!isSuccess || Util.isContextInvalid(getContext())) {
      mFootAdapter.setFootType(68);
      return;
    }
    mReplyAdapter.showNoReplyView(false);
    if (topicReplyInfos == null) {
      return;
    }
    // The composer opens once, for the topic, when the arguments asked for the keyboard; clearing
    // the flag stops later pages from opening it again.
    if (isNeedShowKeyboard) {
      source_id = -1;
      isNeedShowKeyboard = false;
      showReply(-1, null);
    }
    // A target set with setPosition is used once, then reset to -1.
    if (replyId != -1) {
      source_id = replyId;
      replyId = -1;
      showReply(-1, null);
    }
    mRelevantPageUtil.finishLoading();
    // An empty page sets footer type 51, which stops the scroll listener from loading more. On
    // page one the list also shows its empty view and the page counter steps back.
    if (topicReplyInfos.getData() == null || topicReplyInfos.getData().size() == 0) {
      mFootAdapter.setFootType(51);
      if (mRelevantPageUtil.getPage() == 1) {
        mReplyAdapter.showNoReplyView(true);
        mFootAdapter.setFootType(51);
        mRelevantPageUtil.decrementPage();
      }
    } else {
      if (mRelevantPageUtil.getPage() == 1) {
        // Only page one updates the count header, using the server total in ext_attribute1.
        showReplyView(topicReplyInfos.getExt_attribute1());
      }
      List<TopicReplyInfo> oriData = topicReplyInfos.getData();
      List<TopicReplyInfo> newData = new ArrayList<>();
      // parentPosition numbers floors across pages: page one uses 0..n-1, and later pages add the
      // floors already stored. With 10 stored, the second row of the next page gets 11.
      int parentPosition =
              mRelevantPageUtil.getPage() == 1 ? 0 : mReplyAdapter.getOrigionData().size();
      for (int i = 0; i < oriData.size(); i++) {
        TopicReplyInfo oneFoorData = oriData.get(i);
        if (parentPosition == 0) {
          oneFoorData.setParentPosition(i);
        } else {
          oneFoorData.setParentPosition(i + parentPosition);
        }
        oneFoorData.setGroupType(44);                   //给楼层设置类型，根据不同的类型显示不同的样式 一层楼的层级类型
        newData.add(oneFoorData);
        //添加二层楼数据
        if (oneFoorData.getSub_reply() != null && (oneFoorData.getSub_reply().size() > 0)) {
          for (int j = 0; j < oneFoorData.getSub_reply().size(); j++) {
            TopicReplyInfo child = oneFoorData.getSub_reply().get(j);
            child.setChildPosition(j);
            child.setGroupType(45);                 //二级回复类型
            newData.add(child);
          }
          // A "view more" row is added when fewer sub-replies came than the total. With 3 of 7, it
          // records childPosition 3 and childSize 7, which getReplyTwoLists then uses to pick the
          // page.
          if (oneFoorData.getSub_reply().size() < oneFoorData.getSub_total()) {         //查看更多评论
            TopicReplyInfo viewMore = new TopicReplyInfo();
            viewMore.setSource_id(oneFoorData.getId());
            viewMore.setTopic_id(oneFoorData.getTopic_id());
            viewMore.setGroupType(46);
            viewMore.setChildPosition(oneFoorData.getSub_reply().size());   //用子位置来记录当前已经有几个回复
            viewMore.setChildSize(oneFoorData.getSub_total());
            newData.add(viewMore);
          }
        }
      }
      // Page one replaces both the floor-only data and the flattened rows; later pages append to
      // both.
      if (mRelevantPageUtil.getPage() == 1) {
        logExpose(false);
        mReplyAdapter.setOrigionData(oriData);
        mReplyAdapter.setData(newData);
      } else {
        mReplyAdapter.addOrigionData(oriData);
        mReplyAdapter.addData(newData);
      }
    }
  }

  @Override
  public void setRepliesTwo(boolean isSuccess, List<TopicReplyInfo> topicReplyInfos,
                            int parentPosition) {
    // Cleared before the success check so a failed request does not block further expansions.
    isReqReplyTwoListData = false;
    if (!isSuccess) return;
    mReplyAdapter.updateChildReplyList(topicReplyInfos, parentPosition);
  }

  public void setListener() {
    // Loads the next page when scrolling stops with the footer as the last visible item. With 20
    // reply rows at positions 0..19, the footer is position 20, which equals the reply count and
    // triggers the load. Nothing more is loaded while the footer type is 51.
    rv_reply.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private int mLastVisibleItem;

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          int totalItemCount = mReplyAdapter.getItemCount();
          if (mLastVisibleItem == totalItemCount && totalItemCount > 0 && mFootAdapter.getFootType()
                  != 51) {
            getReplyLists(false);
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mLastVisibleItem = virtualLayoutManager.findLastVisibleItemPosition();
      }
    });
  }

  @Override
  public void itemOnClick(int code, int index, String type, int position) {
    // Every action here requires a login; when one is needed, the click is dropped.
    if (LoginChecker.getInstance().needLogin(getActivity())) {
      return;
    }
    TopicReplyInfo positionInfo = null;
    switch (code) {
      case 8:           // 喜欢评论
        //让评论点赞信息更改，显示点赞成功。
        isLikedReply =
                mReplyAdapter.getData().get(index).getVoted();
        giveLike(type, isLikedReply, "reply", index);
        isLikedReply = isLikedReply == 0 ? 1 : 0;
        TopicReplyInfo info = mReplyAdapter.getData().get(index);
        int vote_count = info.getVote_count();
        info.setVoted(isLikedReply);
        info.setVote_count(isLikedReply == 1 ? vote_count + 1 : vote_count - 1);
        mReplyAdapter.updateReply(info, index, vote_count + 1 + "something");
        break;
      case 16:                         // 展开二级回复
        getReplyTwoLists(index);
        break;
      case 18:                         // 二级回复点赞
        if (LoginChecker.getInstance().needLogin(getActivity())) {
          return;
        }
        // Works like case 8 for a sub-reply row, but uses the row's own id and never lowers the
        // count below 0.
        TopicReplyInfo topicReplyInfo =
                mReplyAdapter.getData().get(index);
        topicReplyInfo.getChildPosition();
        int replyID = topicReplyInfo.getId();
        int TopicReplyInfoisLiked = topicReplyInfo.getVoted();
        giveLike(replyID + "", TopicReplyInfoisLiked, "reply", index);
        vote_count = topicReplyInfo.getVote_count();
        topicReplyInfo.setVoted(TopicReplyInfoisLiked == 0 ? 1 : 0);
        topicReplyInfo.setVote_count(
                TopicReplyInfoisLiked == 1 ? ((vote_count == 0) ? 0 : vote_count - 1) :
                        vote_count + 1);
        mReplyAdapter.updateChildReply(topicReplyInfo, index,
                vote_count + 1 + "something");
        break;
      case 19:                         // 回复楼层
        if (LoginChecker.getInstance().needLogin(getActivity())) {
          return;
        }

        // positionInfo stays null when position falls outside the flattened data; the composer
        // then gets no reply info.
        if (position >= 0 && mReplyAdapter.getData().size() > position) {

          positionInfo = mReplyAdapter.getData().get(position);
        }
        findForumDetailClick("回复_楼层");
        // The clicked index becomes the reply target that showReply passes as replyItemId.
        source_id = index;
        showReply(position, positionInfo);
        break;
      case 5:                         // 点击评论图标
        if (LoginChecker.getInstance().needLogin(getActivity())) {
          return;
        }

        if (position >= 0 && mReplyAdapter.getData().size() > position) {

          positionInfo = mReplyAdapter.getData().get(position);
        }
        findForumDetailClick("回复_图标");
        source_id = index;
        showReply(position, positionInfo);
        break;
    }
  }

  @Override
  public void itemOnLongClick(int type, int source_id, String replyId, int parentPosition) {
    // Only item types 20 and 21 open the long-press menu.
    if (type == 20
            || type == 21) {
      showCommentReplyDialog(type, source_id, replyId, parentPosition);
    }
  }

  @Override
  @OnClick({R.id.ll_reply, R.id.txt_publish, R.id.txt_gallery, R.id.lyt_new, R.id.lyt_hot, R.id.tv_reply, R.id.reply_delete, R.id.v_blank})
  @SensorsDataInstrumented
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.reply_delete:
      case R.id.v_blank:
        dismiss();
        break;
      // Both tabs clear topReplyId, move the highlight, report the exposure of the list being
      // left, then reload from page one in the new order.
      case R.id.lyt_new:
        clearCache();
        setSortReply(true);
        logExpose(true);
        sortType = "BestNew";
        getReplyLists(true);
        break;
      case R.id.lyt_hot:
        clearCache();
        setSortReply(false);
        logExpose(true);
        sortType = "BestHot";
        getReplyLists(true);
        break;
      case R.id.txt_publish:
      case R.id.tv_reply:
      case R.id.ll_reply:
      // All four entry points open the composer for the topic itself (source_id -1). A login
      // prompt only breaks out of the switch, so the click is still tracked below.
      case R.id.txt_gallery:
        if (LoginChecker.getInstance().needLogin(getActivity())) {
          break;
        }
        findForumDetailClick("回复_输入框");
        source_id = -1;
        showReply(-1, null);
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Opens a new answer fragment as a child dialog for each call, passing the topic, the reply
   * target in source_id and the clicked row. The fragment is given this as its listener, so posted
   * replies come back through onRefreshReply or onRefreshReplyRightNow.
   */
  private void showReply(int parentPosition, TopicReplyInfo topicReplyInfo) {
    Bundle bundle = new Bundle();
    bundle.putString("topicId", topicID);
    bundle.putInt("type", topicType);
    bundle.putString("objId", objId);
    bundle.putInt("replyItemId", source_id);
    bundle.putBoolean("needShowKeyborad", true);
    bundle.putInt("position", parentPosition);
    bundle.putSerializable("topicReplyInfo", topicReplyInfo);
    answerFragment = new BBSTopicAnswerFragment();
    answerFragment.setArguments(bundle);
    answerFragment.setListener(this);
    answerFragment.show(getChildFragmentManager(), "answer");
  }

  @Override
  public void onRefreshReply(String totalCount) {
    // "id" is not "BestHot", so the reload requests "BestNew" order, and the new tab is
    // highlighted to match. The outer listener receives this sort value rather than totalCount.
    sortType = "id";
    setSortReply(true);
    getReplyLists(true);
    if (mListener != null) {
      mListener.onRefreshReply(sortType);
    }
  }

  @Override
  public void onRefreshReplyRightNow(String totalCount, TopicReplyInfo topicReplyInfo,
                                     int position) {
    // Inserts the posted reply locally at the given position and bumps the count. showReplyView
    // then writes the final header text according to topicType.
    mReplyAdapter.addData(topicReplyInfo, position);
    replyCount++;
    txt_sum_reply.setText(getReplyCount(replyCount) + "条回答");
    showReplyView(replyCount);
  }

  @SuppressLint("AutoDispose")
  private void giveLike(String commentId, int isLike, String type, int positionIndex) {
    BBSVotePostModel model = new BBSVotePostModel();
    model.setVotable_id(commentId);
    model.setVote_type(type);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
    if (isLike == 0) {
      RxUtils.subscribeInBackground(
              RetrofitManager.getInstance(13).createService(BBSService.class)
                      .voteUp(body)
                      .compose(bindUntilEvent(FragmentEvent.DESTROY))
                      .subscribeOn(RxSchedulers.io()));
    } else {
      RxUtils.subscribeInBackground(
              RetrofitManager.getInstance(13).createService(BBSService.class)
                      .voteDown(body)
                      .compose(bindUntilEvent(FragmentEvent.DESTROY))
                      .subscribeOn(RxSchedulers.io()));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view bindings made in onViewCreated.
    unbinder.unbind();
  }

  @Override
  public void onDeleteReplyResult(BaseBBSJava baseBBSBean, int position) {
    boolean isSuccess = baseBBSBean != null && baseBBSBean.isSuccessful();
    if (isSuccess) {
      // The count drops by the number of rows the adapter reports it removed, clamped at 0, and
      // the header and empty state are refreshed.
      mReplyAdapter.removeData(position);
      replyCount -= mReplyAdapter.getRemoveCount();
      replyCount = Math.max(replyCount, 0);
      txt_sum_reply.setText(getReplyCount(replyCount) + "条回答");
      showReplyView(replyCount);
    } else {
      // Shows the server's message when one is present, otherwise the default failure text.
      String msg = "删除失败";
      if (baseBBSBean != null && !TextUtils.isEmpty(baseBBSBean.getMessage())) {
        msg = baseBBSBean.getMessage();
      }
      NotifyMsgHelper.showToast(getContext(), msg, false);
    }
  }

  /**
   * Confirmation dialog. Confirming always dismisses it, but the delete request is sent only when
   * increase is 1 and replyId is not empty.
   */
  private void showDialog(final String content, final int increase, final int position,
                          final String replyId) {
    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
    builder.content = content;
    builder.confirmListener = dialogInterface -> {
      dialogInterface.dismiss();
      if (increase == 1 && !TextUtils.isEmpty(replyId)) {
        presenter.reqDeleteReply(Integer.parseInt(replyId), position);
      }
    };
    builder.cancelListener = dialogInterface -> dialogInterface.dismiss();

    CommonAlertDialog dialog = builder.create();
    if (null != dialog && (!dialog.isShowing())) dialog.show();
  }

  private void showReplyView(int count) {
    try {
      // Keeps the replyCount field in step with the count shown, so later increments and deletions
      // start from it.
      if (replyCount != count) {
        replyCount = count;
      }
      if (2 == topicType) {
        tv_title.setText("全部回答");
        txt_sum_reply.setText(getReplyCount(count) + "条回答");
      } else {
        tv_title.setText("全部评论");
        txt_sum_reply.setText(getReplyCount(count) + "条评论");
      }
      // With no replies, the tabs and the list are hidden and a prompt to post is shown with the
      // user's picture. The profile head image is used if present, otherwise the stored avatar,
      // with a host prefix added when it does not contain "resource".
      if (count == 0) {
        lyt_new.setVisibility(View.GONE);
        lyt_hot.setVisibility(View.GONE);
        rv_reply.setVisibility(View.GONE);
        rlyt_reply.setVisibility(View.GONE);
        rl_push_reply.setVisibility(View.VISIBLE);

        String imageUrl = MyCenterUtil.getHeadImg(getContext());

        if (!TextUtils.isEmpty(imageUrl)) {
          GlideImageLoader.withActivity(getActivity()).loadWithPlaceholderRes(
                  cn.dortemex.kf.R.drawable.mycenter_default_pic, imageUrl,
                  iv_author_head);
        } else {
          String avatar = MyCenterUtil.getUserAvatar(getContext());
          if (avatar != null && !avatar.contains("resource")) {
            avatar = "http://res.example" + avatar;
          }
          GlideImageLoader.withActivity(getActivity()).loadWithPlaceholderRes(
              cn.dortemex.kf.R.drawable.mycenter_default_pic, avatar,
              iv_author_head);
        }
      } else {
        lyt_new.setVisibility(View.VISIBLE);
        lyt_hot.setVisibility(View.VISIBLE);
        rv_reply.setVisibility(View.VISIBLE);
        rlyt_reply.setVisibility(View.VISIBLE);
        rl_push_reply.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      DTReportAPI.reportException(e, null);
      e.printStackTrace();
    }
  }

  /**
   * Static entry that lets code outside this class open the private confirmation dialog on a given
   * fragment.
   */
  public static void showDialogFor(BBSTopicReplyListFM fragment, String content, int increase, int position, String replyId) {
    fragment.showDialog(content, increase, position, replyId);
  }

  /**
   * 长按评论弹出回复、删除或举报菜单
   */
  private void showCommentReplyDialog(final int type, final int source_id,
                                      final String replyId, final int parentPosition) {
    if (Util.isContextInvalid(getActivity())) {
      return;
    }
    // parentPosition indexes the flattened list and selects the reply whose author decides the
    // menu.
    final TopicReplyInfo info = mReplyAdapter.getData().get(parentPosition);

    NormalListBottomDialog dialog = new NormalListBottomDialog();
    List<NormalListBottomBean> data = new ArrayList<>();
    data.add(new NormalListBottomBean("回复", "reply", cn.dortemex.kf.R.color.ued_blackblue7));
    String forumUserId = MyCenterUtil.getForumUserId();
    // The menu shows delete only when the logged-in forum user id equals the reply author's id;
    // otherwise it shows report. Reply and cancel are always present.
    if (!TextUtils.isEmpty(forumUserId) && info.getUser() != null &&
        TextUtils.equals(forumUserId, String.valueOf(info.getUser().getId()))) {
      data.add(new NormalListBottomBean("删除", "delete", cn.dortemex.kf.R.color.ued_blackblue7));
    } else {
      data.add(new NormalListBottomBean("举报", "report", cn.dortemex.kf.R.color.ued_blackblue7));
    }
    data.add(new NormalListBottomBean("取消", "cancel", cn.dortemex.kf.R.color.ued_blackblue5));

    Bundle bundle = new Bundle();
    // Menu entries travel to the dialog as JSON in its arguments.
    bundle.putString(NormalListBottomDialog.NORMAL_LIST_DATA, JsonUtil.toJson(data));
    dialog.setArguments(bundle);
    dialog.show(getActivity().getSupportFragmentManager(),
            "NormalListBottomDialog");
    // The listener is set after show and receives this fragment, the dialog and the long-pressed
    // reply's details.
    dialog.setOnItemClickListener(
            new BottomMenuListener(this, dialog, type, source_id, replyId, parentPosition, info));
  }

}
