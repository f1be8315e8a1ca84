package cn.DorteMex.Activity.forum.dao;

import android.content.Context;

import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;

import com.google.gson.Gson;

import java.util.List;

/**
 * Forum requests made through the shared DAO base. Each call clears the params first, because they
 * are shared by every request on this DAO.
 */
public class BBSDao extends BaseDao {

    /**
     * Every sender role of a chat room's messages (their "userType": 0 a user, 2 an admin, as
     * ChatRoomFragment sends them), hidden together when the room's config hides all; the list
     * form is the one the config's hideRoles takes. Derived from the senders, not in the tree.
     */
    public static String allRole = "0,2";

    /**
     * The chat room's display config (loadChatRoomConfig): the roles whose messages are hidden,
     * whether all are ("open"), the hidden message ids and the roles allowed to speak.
     */
    public interface BBSCallBack {
        void getRes(String hideRoles, String hideAll, String hideId, String allowRoles);
    }

    public BBSDao(Context context) {
        super(context);
    }

    /**
     * 立即投票: the same request as VoteRequest.submitVote, the whole list serialized to one JSON
     * string under the single "vote" key, posted to /vote/vote.
     */
    public void postVote(List<VotePostBody> voteList, Iresponse response) {
        params.removeAll();
        params.put("vote", new Gson().toJson(voteList));
        sendRequest("/vote/vote", true, false, response);
    }

    /**
     * 版块详情: the one category (board) of this id, read from "data" as a BBSPlate.
     */
    public void getCategory(int categoryId, Iresponse response) {
        params.removeAll();
        params.put("categoryId", String.valueOf(categoryId));
        // Path not in the tree: derived from the method name.
        sendRequest("/category/getCategory", true, false, response);
    }

    /**
     * 子版块列表: the categories under this parent id, read from "data" as BBSPlate items; the
     * same request as PlateDao.getCategoriesByParent.
     */
    public void getCategoryList(int parentCategoryId, Iresponse response) {
        params.removeAll();
        params.put("parentCategoryId", String.valueOf(parentCategoryId));
        sendRequest("/Discovery/SelectCategoryByParentId", true, false, response);
    }

    /**
     * 用户资料: the forum profile of this user (read from "data" as a BBSPersonalInfo, medals
     * included); the technician page asks with isTech and its type.
     */
    public void getPersonalInfo(String userId, String fields, boolean isTech, int type, Iresponse response) {
        params.removeAll();
        params.put("userId", userId);
        params.put("fields", fields);
        params.put("isTech", String.valueOf(isTech));
        params.put("type", String.valueOf(type));
        // Path not in the tree: derived from the method name.
        sendRequest("/user/getPersonalInfo", true, false, response);
    }

    /**
     * 版块详情列表: one page of the board's topics in the given order (read by the board detail
     * view model as the whole Response).
     */
    public void getBoardDetail(String pinBoardId, int page, String order, int perPageSize, Iresponse response) {
        params.removeAll();
        params.put("pinBoardId", pinBoardId);
        params.put("page", String.valueOf(page));
        params.put("order", order);
        params.put("perPageSize", String.valueOf(perPageSize));
        // Path not in the tree: derived from the method name.
        sendRequest("/category/getBoardDetail", true, false, response);
    }

    /**
     * 用户回帖: one page of this user's replies (read from "data" as TopicReplyTo.Data items and
     * from "meta" as a BBSPage); the path is the one the technician page's replies use.
     */
    public void getUserReplies(String userId, int pageSize, int page, Iresponse response) {
        params.removeAll();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        sendRequest("/v1/users/" + userId + "/replies", true, false, response);
    }

    /**
     * 用户帖子/回帖/喜欢: one page of the user's list of this post_type (11/12 main posts, 21/22
     * posts, 31/32 questions, 41/42 replies, 51 likes, 5 best answers), read from "data" and, on the
     * first page, from "meta" as a BBSPage.
     */
    public void getPersonalList(String userId, int type, int page, Iresponse response) {
        params.removeAll();
        params.put("userId", userId);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // Path not in the tree: derived from the method name.
        sendRequest("/user/getPersonalList", true, false, response);
    }

    /**
     * 热帖: one page of the forum's hot topics (read from "data" as TopicDetailBean items and, on
     * the first page, from "meta" as a BBSPage).
     */
    public void getHotTopics(int page, int pageSize, Iresponse response) {
        params.removeAll();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Path not in the tree: derived from the method name.
        sendRequest("/topic/getHotTopics", true, false, response);
    }

    /**
     * 聊天室成员资料: the forum users of these ids (joined with commas, as the member list sends
     * them), read from "data" as ChatUserInfo items.
     */
    public void getChatUserInfoList(String ids, Iresponse response) {
        params.removeAll();
        params.put("ids", ids);
        // Path not in the tree: derived from the method name.
        sendRequest("/user/getChatUserInfoList", true, false, response);
    }

    /**
     * 取消关注版块: the user stops following this board (the board home's unfollow dialog); only
     * success is read.
     */
    public void cancelFollowPlate(String userId, String plateId, Iresponse response) {
        params.removeAll();
        params.put("userId", userId);
        params.put("plateId", plateId);
        // Path not in the tree: derived from the method name.
        sendRequest("/plate/cancelFollowPlate", true, false, response);
    }

    /**
     * 版块分类话题: one page of the board's topics for a board tab (the tab's position and filters,
     * e.g. "recent" or "recent-reply"), read from "data" as TopicDetailBean items and, on the first
     * page, from "meta" as a BBSPage.
     */
    public void getBoardTopics(String position, int boardId, String filters, int page, Iresponse response) {
        params.removeAll();
        params.put("position", position);
        params.put("boardId", String.valueOf(boardId));
        params.put("filters", filters);
        params.put("page", String.valueOf(page));
        // Path not in the tree: derived from the method name.
        sendRequest("/category/getBoardTopics", true, false, response);
    }

    /**
     * 关注版块: the user follows this board (the board home's follow button); only success is read.
     */
    public void followPlate(String userId, String plateId, Iresponse response) {
        params.removeAll();
        params.put("userId", userId);
        params.put("plateId", plateId);
        // Path not in the tree: derived from the method name (as cancelFollowPlate).
        sendRequest("/plate/followPlate", true, false, response);
    }

    /**
     * 是否关注版块: whether the user follows this board, read from "data" as "isFollow".
     */
    public void getFollowPlateStatus(String userId, int plateId, Iresponse response) {
        params.removeAll();
        params.put("userId", userId);
        params.put("plateId", String.valueOf(plateId));
        // Path not in the tree: derived from the method name.
        sendRequest("/plate/getFollowPlateStatus", true, false, response);
    }

    /**
     * 版块分类: the categories around this board, read from "data" as the "board" list of BBSPlate
     * items, each with its boards.
     */
    public void getBoardCategories(int boardId, Iresponse response) {
        params.removeAll();
        params.put("boardId", String.valueOf(boardId));
        // Path not in the tree: derived from the method name.
        sendRequest("/category/getBoardCategories", true, false, response);
    }

    /**
     * 聊天室配置: the display config of this chat room for this user (the four values of
     * BBSCallBack, read from the reply by name); nothing is called back on failure.
     */
    public void loadChatRoomConfig(String roomId, String userId, final BBSCallBack callBack) {
        params.removeAll();
        params.put("roomId", roomId);
        params.put("userId", userId);
        // Path not in the tree: derived from the method name.
        sendRequest("/chatRoom/loadChatRoomConfig", true, false, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccessful() && callBack != null) {
                    callBack.getRes(response.getStringValue("hideRoles"), response.getStringValue("hideAll"),
                            response.getStringValue("hideId"), response.getStringValue("allowRoles"));
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * 保存聊天记录: keeps a message sent in a chat room (from, the room it went to, and its
     * body as the JSON of ChatHistoryStrBodies) so the room's history can show it.
     */
    public void saveChatHistory(String from, String to, String bodies, Iresponse response) {
        params.removeAll();
        params.put("from", from);
        params.put("to", to);
        params.put("bodies", bodies);
        // Path not in the tree: derived from the method name.
        sendRequest("/chatRoom/saveChatHistory", true, false, response);
    }

    /**
     * 聊天室历史: the room's messages older than time ("" for the newest), read from "data" as
     * ChatHistoryBody items, with "time" the point the next page starts from.
     */
    public void getChatRoomHistory(String roomId, String time, Iresponse response) {
        params.removeAll();
        params.put("roomId", roomId);
        params.put("time", time);
        // Path not in the tree: derived from the method name.
        sendRequest("/chatRoom/getChatRoomHistory", true, false, response);
    }

    /**
     * 论坛搜索: one page of the posts matching the keywords, of one type ("topic" or "article",
     * as the search list's "more" rows ask for them), read from "data" as a SearchBBSResult (its
     * "msg" topics and articles) and, on the first page, from "meta" as a BBSPage.
     */
    public void searchPosts(String keywords, String type, int page, Iresponse response) {
        params.removeAll();
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        // Path not in the tree: derived from the method name.
        sendRequest("/search/searchPosts", true, false, response);
    }
}
