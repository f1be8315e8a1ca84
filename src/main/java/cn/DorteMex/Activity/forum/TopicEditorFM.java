/*
 * Lets a user write and publish a forum post in one of several modes set by the type argument: 1
 * for a main post, 2 and 8 for a question (8 also looks up a category for the current car), and 3
 * for a poll. initView2 binds views and builds either the poll adapter or the draggable
 * text-and-image adapter. loadData derives the draft key bbsUid and fills that adapter from a
 * stored draft or an empty start. Publishing validates the input and sends one form map through
 * BBSService. Leaving with content offers to save or drop the draft.
 */
package cn.DorteMex.Activity.forum;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.Found.dao.CommentNewDao;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.TopicEditAdapter;
import cn.DorteMex.Activity.forum.adapter.VoteEditAdapter;
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchCallback;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.forum.tools.SoftKeyBoardListener;
import cn.DorteMex.Activity.forum.tools.WeChatBindUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.tool.BaseFileUpload;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.RegexUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CommonAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.kefu.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BBSFunction;
import net.tsz.afinal.common.observable.BBSSimpleFunction;
import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.observable.BaseBBSSimpleObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 发帖界面
 */

@SuppressWarnings("ALL")
public class TopicEditorFM extends BaseBBSViewPagerFM implements View.OnClickListener {

	
	/**
	 * Request code for the picker started from the gallery button; onActivityResult only handles
	 * results that carry this code.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;


	Unbinder unbinder;
	@BindView(R.id.bottom)
	RelativeLayout bottom;

	/**
	 * Sent as category_id when posting; starts from the argument and is replaced by the id that
	 * loadCategory returns for type 8.
	 */
	int boardId = 0;
	/**
	 * Post mode: 1 main post, 2 question, 3 poll, 8 question with a category looked up by car;
	 * type 8 is both sent and keyed as 2.
	 */
	int type = 2;
	String userId;
	/**
	 * Draft key built in loadData from the user id followed by the type, so each user keeps one
	 * draft per mode, and types 2 and 8 share one.
	 */
	String bbsUid;
	/**
	 * 用户当前爱车
	 */
	PriviRaDetailModel currentCar;
	@BindView(cn.DorteMex.android.R.id.cancel)
	TextView cancel;
	@BindView(cn.DorteMex.android.R.id.et_nick_name)
	EditText etNickName;
	@BindView(cn.DorteMex.android.R.id.et_title)
	EditText etTitle;
	String categoryName;
	String pid;
	@BindView(cn.DorteMex.android.R.id.iv_gallery)
	ImageView ivGallery;
	GradientDrawable tagBackground;
	@BindView(cn.DorteMex.android.R.id.keyboard_popup)
	ImageView keyboard_popup;
	/**
	 * Set by the soft keyboard listener; while true, cancel, back and the keyboard button only
	 * hide the keyboard.
	 */
	boolean keyboardVisible = false;
	@BindView(cn.DorteMex.android.R.id.ll_tag)
	LinearLayout llTag;
	String vehicleId, onRoadMonth, area, carDesc;
	TopicEditAdapter topicAdapter;
	List<BodyOriginal> bodies;
	@BindView(cn.DorteMex.android.R.id.rl_completion_nickname)
	RelativeLayout rlCompletionNickname;
	@BindView(cn.DorteMex.android.R.id.rl_topic_editor)
	RelativeLayout rlTopicEditor;
	@BindView(cn.DorteMex.android.R.id.rv_body)
	XRecyclerView rvBody;
	ItemTouchHelper itemTouchHelper;

	VoteEditAdapter voteAdapter;
	/**
	 * Local file paths from picks, held until an upload succeeds and then cleared.
	 */
	ArrayList<String> selectedPaths = new ArrayList<>();
	List<VoteList> voteList = new ArrayList<>();
	/**
	 * Empty poll with two blank options, parsed in initData when no poll draft is stored.
	 */
	String voteTemplate = "{\"vote_title\":\"\",\"vote_type\":0,\"vote_content\":[{\"id\":0,\"content\":\"\"},{\"id\":0,\"content\":\"\"}]}";
	@BindView(butterknife.R.id.title)
	TextView title;
	@BindView(cn.DorteMex.android.R.id.tv_get_wx_nickname)
	TextView tvGetWxNickname;
	@BindView(cn.DorteMex.android.R.id.tv_publish)
	TextView tvPublish;
	@BindView(cn.DorteMex.android.R.id.tv_tag)
	TextView tvTag;

	/**
	 * Packs the three values into the arguments bundle under the keys that initArguments reads
	 * back.
	 */
	public static TopicEditorFM newInstance(int boardId, int type, String pid) {
		TopicEditorFM fragment = new TopicEditorFM();
		Bundle bundle = new Bundle();
		bundle.putInt("boardId", boardId);
		bundle.putInt("type", type);
		bundle.putString("pid", pid);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Needs the adapter that initView made for the current type and the bbsUid set in loadData.
	 * Draft rows are deleted as soon as they are loaded, so a draft survives only if it is saved
	 * again on leaving.
	 */
	private void initData() {
		area = TuhuLocationSenario.getDistrict(getActivity(), LocationModel.getCity());

		// Runs before loadCategory so that vehicleId is known when type 8 asks for a category.
		loadCurrentCar();
		if (type == 3) {
			VoteBody template = null;
			try {
				template = new Gson().fromJson(voteTemplate, VoteBody.class);
			} catch (JsonSyntaxException e) {
				LogUtil.log(">>> " + e.getMessage());
			}

			// Each template option is tagged with bbsUid through setBbsUidAndType.
			for (int i = 0; i < template.getVote_content().size(); i++) {
				template.getVote_content().get(i).setBbsUidAndType(bbsUid);
			}
			List<VoteList> lists = VoteList.selectVoteListByBBSUid(bbsUid);
			if (lists != null && !lists.isEmpty()) {
				voteList = lists;
				// A restored draft gets one extra entry built with 20 and an empty string, the
				// same entry a fresh template gets; publishing drops a trailing entry whose
				// content is empty.
				voteList.add(new VoteList(bbsUid, 20, ""));
				etTitle.setText("" + voteList.get(0).getTitle());
				VoteList.deleteVoteListByBBSUid(bbsUid);
			} else {
				template.getVote_content().add(new VoteList(bbsUid, 20, ""));
				voteList = template.getVote_content();
			}
			voteAdapter.setData(voteList);
			voteAdapter.notifyDataSetChanged();
		} else {
			bodies = new ArrayList<>();
			// A new post starts with one empty text body so the editor has a row to type in; a
			// stored draft replaces it.
			bodies.add(new BodyOriginal(bbsUid, "string", ""));
			List<BodyOriginal> list = BodyOriginal.selectTopicBodyByBBSUid(bbsUid);
			if (list != null && !list.isEmpty()) {
				bodies = list;
				BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
			}

			topicAdapter.setBodies(bodies);
			// The title is kept on the first body, where showSaveDraftDialog stores it.
			if (bodies != null && !bodies.isEmpty()
					&& !TextUtils.isEmpty(bodies.get(0).getTitle())) {
				etTitle.setText(bodies.get(0).getTitle() + "");
			}
		}
		// Cases 1, 2 and 8 write a hint on bodies.get(0), which is filled only in the non-poll
		// branch above; the poll case touches only the title.
		switch (type) {
			case 2:
			case 8:
				title.setText("发布提问");
				etTitle.setHint("你的问题 ( 必填, 5到40字 ) ");
				bodies.get(0).setHintStr("补充描述和图片 (必填，你开的什么车子？跑了多少公里？遇到了什么问题？经常出现吗？有照片吗？问题描述详细，可以得到更好的回答噢~ ) ");
				topicAdapter.notifyItemChanged(0);
				if (type == 8) {
					loadCategory();
				}
				break;
			case 1:
				title.setText("发布主帖");
				etTitle.setHint("标题 ( 必填，40个字以内 ) ");
				bodies.get(0).setHintStr("描述 (必填) ");
				topicAdapter.notifyItemChanged(0);
				break;
			case 3:
				title.setText("发布投票");
				etTitle.setHint("投票主题 ( 必填, 40个字以内 ) ");
				break;

			default:
				break;
		}

	}

	/**
	 * Asks the server for a category from the current car id and pid. On success the returned id
	 * overwrites boardId and the name is shown as a tag, which stays hidden when the name is
	 * empty. The result is ignored once the activity is finishing, and the request is dropped when
	 * the fragment is destroyed.
	 */
	private void loadCategory() {
		TreeMap<String, String> params = new TreeMap<>();
		params.put("vehicle_id", TextUtils.isEmpty(vehicleId) ? "" : vehicleId);
		params.put("pid", pid + "");
		BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
		service.getCategoryByCarOrPid(params)
				.subscribeOn(Schedulers.io())
				.replay(new BBSFunction())
				.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseBBSObserver<BBSPlate>() {
					@Override
					protected void onResponse(boolean success, BBSPlate category) {
						if (success && category != null && getActivity() != null && !getActivity().isFinishing()) {
							boardId = category.getId();
							categoryName = category.getName();
							if (!TextUtils.isEmpty(categoryName)) {
								llTag.setVisibility(View.VISIBLE);
								tvTag.setText(categoryName);
							} else {
								llTag.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	/**
	 * Reads bound views, so it must run after ButterKnife.bind in initView2. Polls get
	 * pull-refresh and no gallery or bottom bar; other posts get a list reorderable through
	 * DragTouchCallback.
	 */
	private void initView() {
		tagBackground = (GradientDrawable) tvTag.getBackground();
		// Recolors the tag's own background drawable: a light fill with a 2-pixel grey border.
		tagBackground.setColor(Color.parseColor("#f9f9f9"));
		tagBackground.setStroke(2, Color.parseColor("#e5e5e5"));
		loadNicknameState();
		SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void onKeyboardShown(int keyboardHeight) {
				onKeyboardChange(true, keyboardHeight);
			}

			@Override
			public void onKeyboardHidden(int keyboardHeight) {
				onKeyboardChange(false, keyboardHeight);
			}

			private void onKeyboardChange(boolean isShow, int keyboardHeight) {
				// Heights of 400 or less count as hidden, so a reported height of 300 still sets
				// keyboardVisible to false and shows the keyboard-up icon.
				if (isShow && keyboardHeight > 400) {
					keyboardVisible = true;
					keyboard_popup.setImageResource(cn.DorteMex.android.R.drawable.keyboard);
				} else {
					keyboardVisible = false;
					keyboard_popup.setImageResource(cn.DorteMex.android.R.drawable.keyboard_up);
				}
			}
		});
		WeChatBindUtil.getInstance().setBindListener(new WeChatBindUtil.OnBindWXListener() {
			@Override
			public void onBindResult(boolean success, String wxNickName) {
				updateWxNickname(success, wxNickName);
			}
		});
		rvBody.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		if (type == 3) {
			voteAdapter = new VoteEditAdapter(bbsUid, getActivity());
			rvBody.setPullRefreshEnabled(true);
			rvBody.setAdapter(voteAdapter);
			ivGallery.setVisibility(View.GONE);
			bottom.setVisibility(View.GONE);
		} else {
			topicAdapter = new TopicEditAdapter(getActivity(), bbsUid);
			topicAdapter.setEnabledFoot(false);
			rvBody.setPullRefreshEnabled(false);
			rvBody.setAdapter(topicAdapter);
			ivGallery.setVisibility(View.VISIBLE);
			bottom.setVisibility(View.VISIBLE);
			itemTouchHelper = new ItemTouchHelper(new DragTouchCallback(topicAdapter, 1));
			itemTouchHelper.attachToRecyclerView(rvBody);
		}
		rvBody.setItemAnimator((RecyclerView.ItemAnimator) null);
		etTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Warns from the 40th character on but does not cut the text; a 41-character title
				// stays in the field.
				if (s.toString().length() > 39) {
					NotifyMsgHelper.showMessage(getActivity(), "只能输入40字", false);
				}
			}
		});
	}

	/**
	 * Fills the nickname from the WeChat bind result only while the nickname row is shown; on
	 * failure the fetch link stays visible for another try.
	 */
	private void updateWxNickname(boolean success, String wxNickName) {
		if (rlCompletionNickname != null && rlCompletionNickname.getVisibility() == View.VISIBLE) {
			if (success) {
				tvGetWxNickname.setVisibility(View.GONE);
				etNickName.setText(wxNickName);
			} else {
				tvGetWxNickname.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The nickname row appears only when the stored username is empty or fails
	 * RegexUtil.isInvalidNickname and the user has an openid that is neither empty nor the text
	 * null. Otherwise it is hidden, and publishing skips the nickname check.
	 */
	private void loadNicknameState() {
		String nickname = UserUtil.getInstance().getUserValue(getActivity(), "username");
		if (TextUtils.isEmpty(nickname) || RegexUtil.isInvalidNickname(nickname)) {
			rlCompletionNickname.setVisibility(View.VISIBLE);
			String openid = UserUtil.getInstance().getUserValueOrDefault(getActivity(), "openid", "");
			if (TextUtils.isEmpty(openid) || openid.equals("null")) {
				rlCompletionNickname.setVisibility(View.GONE);
			}
		} else {
			rlCompletionNickname.setVisibility(View.GONE);
		}
	}

	/**
	 * 查看车辆是否有发生改变
	 */
	private void loadCurrentCar() {
		// Compares references: when the held car differs from the default car it is replaced, and
		// a missing default car returns early, leaving vehicleId and onRoadMonth as they were.
		if (currentCar != ModelsManager.getInstance().getDefaultCar()) {
			currentCar = ModelsManager.getInstance().getDefaultCar();
			if (currentCar == null) return;
		}

		if (currentCar == null && ModelsManager.getInstance().getDefaultCar() != null) {
			currentCar = ModelsManager.getInstance().getDefaultCar();
		}
		if (currentCar == null) {
			if (UserUtil.getInstance().isLoggedIn()) {
				currentCar = ModelsManager.getInstance().getDefaultCar();
			}
		}
		// Only a found car updates the id and the on-road month sent with posts and category
		// lookups.
		if (currentCar != null) {
			vehicleId = currentCar.getVehicleID();
			onRoadMonth = currentCar.getOnRoadMonth();
		}
	}

	@OnClick({cn.DorteMex.android.R.id.cancel, cn.DorteMex.android.R.id.tv_publish, cn.DorteMex.android.R.id.iv_gallery,
			cn.DorteMex.android.R.id.keyboard_popup, cn.DorteMex.android.R.id.tv_get_wx_nickname})
	@Override
	public void onWidgetClick(View view) {
		// While the keyboard is up, cancel only hides it; otherwise a poll always asks about a
		// draft.
		switch (view.getId()) {
			case cn.DorteMex.android.R.id.cancel:
				if (keyboardVisible) {
					KeyboardUtil.hideKeyboard(rvBody);
					break;
				}
				if (type == 3) {
					showSaveDraftDialog();
				} else {
					// The cancel button and back both use hasContent to decide whether to offer
					// a draft.
					if (TextUtils.isEmpty(etTitle.getText()) && !topicAdapter.hasContent()) {
						getActivity().finish();
					} else {
						showSaveDraftDialog();
					}
				}
				break;
			case cn.DorteMex.android.R.id.tv_get_wx_nickname:
				WeChatBindUtil.getInstance().bindWeChat(getActivity());
				break;
			case cn.DorteMex.android.R.id.keyboard_popup:
				if (keyboardVisible) {
					KeyboardUtil.hideKeyboard(rvBody);
				} else {
					KeyboardUtil.showKeyboard(rvBody);
				}
				break;
			case cn.DorteMex.android.R.id.iv_gallery:
				// Counts image bodies already in the post to cap the total at 20: with 7 images
				// the picker opens with maxNum 13, and at 20 it does not open.
				int size = 0;
				for (int i = 0; i < topicAdapter.getBodies().size(); i++) {
					if ("image".equals(topicAdapter.getBodies().get(i).getType())) {
						size += 1;
					}
				}
				if (size >= 20) {
					NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n最多添加20张图片\n", false, Gravity.CENTER);
					return;
				} else {
					Intent intent = new Intent(getActivity(), PhotoActivity.class);
					intent.putExtra("Camera", true);
					intent.putExtra("maxNum", 20 - size);
					intent.putExtra("resultCode", 1);
					intent.putExtra("SAF", 2);
					startActivityForResult(intent, REQUEST_PICK_IMAGE);
				}
				break;
			case cn.DorteMex.android.R.id.tv_publish:
				// Poll checks run in order: title present, title at least 5 trimmed characters,
				// then the options.
				if (type == 3) {
					if (etTitle == null) return;
					if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
						NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n标题不能为空\n", false, Gravity.CENTER);
						return;
					} else {
						if (etTitle.getText().toString().trim().length() < 5) {
							NotifyMsgHelper.showMessageWithGravity(getActivity(), "标题至少5个字", false, Gravity.CENTER);
							return;
						}
						// Works on a copy, so removing the trailing empty option leaves the list
						// returned by getOptions unchanged.
						List<VoteList> voteLists = new ArrayList<>();
						voteLists.addAll(voteAdapter.getOptions());
						// Only the last option may be blank, and it is dropped; any other blank
						// option stops publishing with its one-based number. Options A, empty, B,
						// empty become A, empty, B and report option 2.
						if (TextUtils.isEmpty(voteLists.get(voteLists.size() - 1).getContent())) {
							voteLists.remove(voteLists.size() - 1);
						}
						List<VoteList> temp = new ArrayList<>();
						for (int i = 0; i < voteLists.size(); i++) {
							if (TextUtils.isEmpty(voteLists.get(i).getContent().trim())) {
								NotifyMsgHelper.showMessageWithGravity(getActivity(), "第" + (i + 1) + "个选项不能为空", false, Gravity.CENTER);
								return;
							}
							if (i > 0) {
								// Duplicates are found with List.contains, so VoteList's equals
								// decides what counts as the same option.
								if (temp.contains(voteLists.get(i))) {
									NotifyMsgHelper.showMessageWithGravity(getActivity(), "选项重复,请修改后发布", false, Gravity.CENTER);
									return;
								}
							}
							temp.add(voteLists.get(i));
						}
						List<BodyOriginal> bodyOriginals = buildVoteBodies(temp);
						postTopic("", etTitle.getText() + "", bodyOriginals);
					}
				} else {
					// Topic checks: nickname when its row is shown, title present and at least 5
					// trimmed characters, then at least one item in the adapter.
					if (rlCompletionNickname.getVisibility() == View.VISIBLE) {
						if (TextUtils.isEmpty(etNickName.getText())) {
							NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n昵称不能为空\n", false, Gravity.CENTER);
							return;
						}
					}
					if (TextUtils.isEmpty(etTitle.getText())) {
						NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n标题不能为空\n", false, Gravity.CENTER);
						return;
					} else if (etTitle.getText().toString().trim().length() < 5) {
						NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n标题至少5个字\n", false, Gravity.CENTER);
						return;
					} else if (topicAdapter == null || topicAdapter.getNewItemCount() == 0) {
						NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n帖子内容不能为空\n", false, Gravity.CENTER);
						return;
					} else {
						submitPost();
					}
				}
				break;
		}
	}

	/**
	 * Wraps all options in a single body of type vote with empty content and vote type 0; the
	 * title is taken untrimmed from the field.
	 */
	private List<BodyOriginal> buildVoteBodies(List<VoteList> voteLists) {
		VoteBody voteBody = new VoteBody();
		voteBody.setVote_content(voteLists);
		voteBody.setVote_type(0);
		voteBody.setVote_title(etTitle.getText() + "");
		BodyOriginal bodyOriginal = new BodyOriginal();
		bodyOriginal.setType("vote");
		bodyOriginal.setContent("");
		bodyOriginal.setVote_body(voteBody);
		List<BodyOriginal> bodyOriginals = new ArrayList<>();
		bodyOriginals.add(bodyOriginal);
		return bodyOriginals;
	}

	/**
	 * The nickname update is started but not awaited. The post is sent straight after with the
	 * trimmed nickname text, even when the nickname row is hidden.
	 */
	void submitPost() {
		if (rlCompletionNickname.getVisibility() == View.VISIBLE) {
			String nickname = etNickName.getText().toString().trim();
			if (!TextUtils.isEmpty(nickname)) {
				submitNickname(etNickName.getText().toString().trim());
			}
		}
		postTopic(etNickName.getText().toString().trim(), etTitle.getText().toString().trim(), topicAdapter.getBodies());
	}

	@Override
	public void onBackPressed(int event) {
		if (keyboardVisible) {
			KeyboardUtil.hideKeyboard(rvBody);
		} else if (type == 3) {
			showSaveDraftDialog();
		} else {
			if (TextUtils.isEmpty(etTitle.getText()) && !topicAdapter.hasContent()) {
				getActivity().finish();
			} else {
				showSaveDraftDialog();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data for this request is taken: the returned Uri paths are added
		// to selectedPaths and an upload starts.
		if (requestCode == REQUEST_PICK_IMAGE && data != null) {
			ArrayList<Uri> arrayList = data.getExtras().getParcelableArrayList("pathList");
			int len = arrayList.size();
			for (int i = 0; i < len; i++) {
				Uri rui = arrayList.get(i);
				String path = rui.getPath();
				selectedPaths.add(path);
			}
			uploadSelectedImages();
		}
	}

	/**
	 * Uploads all pending paths at once. On success each returned URL becomes an image body,
	 * followed by a fresh empty text body so typing can go on below the images. The list scrolls
	 * after 500 ms, and selectedPaths is cleared so the next pick starts empty. Error, progress
	 * and cancel callbacks do nothing, so paths stay queued for the next upload.
	 */
	private void uploadSelectedImages() {
		if (selectedPaths != null && !selectedPaths.isEmpty()) {
			new BaseFileUpload().uploadPaths(getActivity(), selectedPaths, true, new LoadSelectReportListener() {
				@Override
				public void onUploadPath(ArrayList<AuthorPathLinks> paths) {
					for (int i = 0; i < paths.size(); i++) {
						bodies.add(new BodyOriginal(bbsUid, "image", paths.get(i).getImgVideoUrl()));
					}

					// 加一个空的TEXT
					bodies.add(new BodyOriginal(bbsUid, "string", ""));

					topicAdapter.notifyDataSetChanged();
					rvBody.postDelayed(new Runnable() {
						@Override
						public void run() {
							rvBody.scrollToPosition(topicAdapter.getNewItemCount());
						}
					}, 500);
					selectedPaths.clear();
				}

				@Override
				public void onUploadProcess(int Process) {

				}

				@Override
				public void onUploadError(String Process) {

				}

				@Override
				public void onUploadBackExit() {
				}

				@Override
				public void onUploadCancel() {
				}
			}).startUpload();

		}
	}

	/**
	 * 发帖子
	 */
	private void postTopic(String bbsNickname, String title, List<BodyOriginal> bodies) {
		// carDesc is set only when a car is known and is then sent as vehicle_type.
		if (currentCar != null) {
			carDesc = currentCar.getCarBrand() + "-" + currentCar.getCarName();
		}
		// Empty entries after the first are dropped from the list passed in, which for ordinary
		// posts is the adapter's own list. The index steps back after each removal so the entry
		// that slides into i is checked too. An empty first entry stops the scan entirely.
		for (int i = 0; i < bodies.size(); i++) {
			if (TextUtils.isEmpty(bodies.get(i).getContent())) {
				if (i == 0) {
					break;
				} else bodies.remove(i--);
			}
		}

		// A poll always passes, since its single vote body has empty content and the scan above
		// stops at it. Other posts need a first body with content; otherwise the empty-content
		// message is shown and nothing is sent.
		if (type == 3 || (!bodies.isEmpty() && (bodies.isEmpty() || !bodies.get(0).getContent().isEmpty()))) {
			TreeMap<String, String> map = new TreeMap<>();
			map.put("body", new Gson().toJson(bodies));
			map.put("category_id", boardId + "");
			map.put("pid", pid + "");
			map.put("bbsNickname", bbsNickname + "");
			map.put("title", title + "");
			// Type 8 is sent as a question, type 2.
			if (type == 8) {
				map.put("type", "2");
			} else {
				map.put("type", "" + type);
			}
			if (!TextUtils.isEmpty(carDesc)) {
				map.put("vehicle_type", "" + carDesc);
			}
			map.put("vehicle_id", "" + vehicleId);
			map.put("area", "" + area);
			map.put("drive_date", "" + onRoadMonth);
			BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
			// On success the stored draft for bbsUid is deleted, CGlobal.topicChanged is set and
			// the screen closes. This callback does nothing on failure, so the editor stays open
			// with its content.
			service.postTopic(map).
					subscribeOn(Schedulers.io())
					.replay(new BBSSimpleFunction(getActivity()))
					.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseBBSSimpleObserver() {
						@Override
						protected void onResponse(boolean success, String result) {
							if (success) {
								if (type == 3) {
									VoteList.deleteVoteListByBBSUid(bbsUid);
								} else {
									BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
								}
								CGlobal.topicChanged = true;
								KeyboardUtil.hideKeyboard(etTitle);
								getActivity().finish();
							}
						}
					});
		} else {
			NotifyMsgHelper.showMessageWithGravity(getActivity(), "\n帖子内容不能为空\n", false, Gravity.CENTER);
		}
	}

	@Override
	public void initView2(Bundle savedInstanceState, View rootView) {
		// Views must be bound before initView reads them; the Unbinder is kept in unbinder.
		unbinder = ButterKnife.bind(this, rootView);

		initView();
	}

	@Override
	public int getLayoutId() {
		return cn.DorteMex.android.R.layout.activity_topic_new_editor;
	}

	@Override
	public void initArguments(@Nullable Bundle arguments) {
		if (arguments != null) {
			// Missing keys fall back to boardId 0 and type 2; a null pid becomes the text null
			// where it is joined with an empty string for requests.
			boardId = arguments.getInt("boardId", 0);
			type = arguments.getInt("type", 2);
			pid = arguments.getString("pid");
		}
	}

	@Override
	public void loadData() {
		userId = UserUtil.getInstance().getUserId(getActivity());
		// Example: user id 1001 with type 8 gives bbsUid 10012, the same key as a type 2 question.
		bbsUid = MyCenterUtil.getUserId(getActivity()) + "" + (type == 8 ? 2 : type);
		initData();
	}

	/**
	 * 是否保存为草稿
	 */
	private void showSaveDraftDialog() {
		// Saving stores the topic bodies with the trimmed title on the first body; polls save
		// nothing here. Not saving deletes the stored topic draft for bbsUid. Either choice closes
		// the screen.
		CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity()).setContent("是否保存为草稿？")
				.setConfirmText("保存").setCancelText("不保存").setConfirmListener(dialogInterface -> {
					if (type != 3) {
						bodies = topicAdapter.getBodies();
						if (!bodies.isEmpty()) {
							bodies.get(0).setTitle(etTitle.getText().toString().trim());
							BodyOriginal.save(bodies);
						}
					}
					dialogInterface.dismiss();
					getActivity().finish();
				}).setCancelListener(dialogInterface -> {
					BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
					dialogInterface.dismiss();
					getActivity().finish();
				}).build();
		dialog.show();
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * On success the returned UserName is stored as username in the tuhu_table preferences and
	 * ScreenUtil.userInfoChanged is set, but only while the activity is still open. On failure the
	 * server message is shown through the application context, so showing it does not depend on
	 * this screen being open.
	 */
	void submitNickname(String mNickname) {
		CommentNewDao dao = new CommentNewDao(getActivity());
		dao.updateNickname(userId, mNickname, new Iresponse() {
			public void error() {
			}

			public void getRes(Response noe) {
				if (noe != null && noe.isSuccessful()) {
					if (getActivity() != null && !getActivity().isFinishing()) {
						PreferenceUtil.putString(getActivity(), "username", noe.getString("UserName"),
								"tuhu_table");
						ScreenUtil.userInfoChanged = true;
					}
				} else {
					if (noe != null && !noe.isSuccessful() && !TextUtils.isEmpty(noe.getString("message"))) {
						NotifyMsgHelper.showMessageWithGravity(TuHuApplication.getInstance().getApplicationContext(),
								"" + noe.getString("message"), false,
								Gravity.CENTER);
					}
					error();
				}
			}
		});
	}

}
