/*
 * Builds and sends article-comment requests through BaseDao: each request method clears the
 * inherited params map, fills it, then passes a path and callback to requestAndRefresh. Because
 * params is shared by the whole instance, one request must be sent before another call clears it.
 * The isV2 flag switches to the /Article paths while keeping the same parameters.
 */
package cn.DorteMex.Activity.Found.dao;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;

public class CommentNewDao extends BaseDao {
	
	public CommentNewDao(Context context) {
		super(context);
	}
	
	/**
	 * 修改昵称: the request of the profile editor (BasicPersonInfoEdit.saveNickName); the answer
	 * holds the saved UserName.
	 */
	public void updateNickname(String userId, String nickname, Iresponse responseCallback) {
		params.removeAll();
		params.put("UserObjectUID", userId);
		params.put("UserName", nickname);
		// The user id goes under the key UserObjectUID, and the nickname under UserName.
		requestAndRefresh("/User/Alert", true, false, responseCallback);
	}

	public void addArticleClick(String pkId)
	{
		params.removeAll();
		params.put("PKID", pkId);
		resetTaskFlags();
		String url = "/Advertise/AddArticleClick.html";
		requestAndRefresh(url, true, false,null);
	}
	
	/**
	 * 查询评论
	 * @param userId
	 * @param pkId
	 * @param responseCallback
	 */
	public void selectCommentList(String userId, String pkId, int pageIndex, boolean isV2, Iresponse responseCallback)
	{				
		params.removeAll();
		params.put("PKID", pkId);		
		params.put("userId", userId);
		// The page index is sent as text, so 2 becomes "2".
		params.put("PageIndex", pageIndex + "");		
		String URL = "/Advertise/SelectAiticleCommentNew.html";
		// Both paths receive the same PKID, userId and PageIndex values.
		if (isV2) URL = "/Article/SelectArticleCommentList";
		requestAndRefresh(URL, true, false,responseCallback);
	}
	
	/**
	 * 添加文章评论点赞 
	 * @param commentId
	 * @param voteState
	 * @param pkId
	 * @param responseCallback
	 */
	public void voteComment(String commentId, int voteState, String pkId, Iresponse responseCallback, String targetUserId, boolean isV2)
	{		
		params.removeAll();
		params.put("CommentId", commentId);
		params.put("VoteState", voteState + "");
		// String concatenation turns a null targetUserId into the text "null" instead of passing
		// null.
		params.put("TargetUserId", "" + targetUserId);
		params.put("PKID", pkId);
		// The voter's id, avatar, names and phone are read from UserUtil for this context rather
		// than taken from the arguments.
		params.put("userId", UserUtil.getInstance().getUserId(context)); // 用户ID
		params.put("UserHead", UserUtil.getInstance().getUserInfo(context, "HeadImg")); // 用户头像
		params.put("UserName", UserUtil.getInstance().getUserInfo(context, "username")); // 用户昵称
		params.put("RealName", UserUtil.getInstance().getUserInfo(context, "RealName")); // 真实姓名
		params.put("PhoneNum", UserUtil.getInstance().getPhone(context)); // 手机号
		String URL = "/Advertise/InsertCommentVote.html";
		if (isV2) URL = "/Article/CommentVoteOrNot";
		requestAndRefresh(URL, true, false,responseCallback);
	}

	// The names the discovery page calls.

	public void addReadNum(String pkId) {
		// Forwards unchanged, so read counts use the same request as article clicks.
		addArticleClick(pkId);
	}

	public void getComments(String userId, String pkId, int pageIndex, boolean isV2, Iresponse responseCallback) {
		selectCommentList(userId, pkId, pageIndex, isV2, responseCallback);
	}
}
