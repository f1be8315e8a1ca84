/*
 * Shows the users of one chat room in a grid, choosing online members, muted users or blacklisted
 * users by the "type" extra. onCreate looks up the room and closes the screen if none is found. A
 * background thread then fetches the room, all member pages, the mute list and the blacklist, and
 * removes muted and blacklisted users from the members. On the UI thread it sends the chosen
 * list's ids to BBSDao for profile details. The returned list replaces memberList and fills
 * MemberAdapter, whose cells open a user's personal center when tapped.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.ChatUserInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.activityrouter.annotation.Router;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps the route's "id" parameter onto the "roomId" extra read in onCreate.
 */
@Router(
        value = {"/bbs/chatRoomMemberList"},
        transfer = {"id=>roomId"}
)
public class ChatRoomListAct extends BaseActivity {
    Context context;
    private EMChatRoom room;
    // The three lists are synchronized wrappers because the fetch thread clears and refills them
    // while the UI thread reads them; memberList is later reassigned to the profile list from the
    // server.
    private List<ChatUserInfo> memberList = Collections.synchronizedList(new ArrayList<>());
    private List<ChatUserInfo> muteList = Collections.synchronizedList(new ArrayList<>());
    private List<ChatUserInfo> blackList = Collections.synchronizedList(new ArrayList<>());

    private String roomId;
    private EaseExpandGridView em_member_gv;
    private MemberAdapter membersAdapter;

    private LinearLayout more_view;

    // Selects the list to show: "online", "mute" or "blacklist"; the switches have no default
    // branch, so any other value shows nothing.
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_room_list);
        context = this;
        ButterKnife.bind(this);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
        roomId = getIntent().getStringExtra("roomId");
        type = getIntent().getStringExtra("type");
        // If the client has no room for this id, the activity finishes before any view or fetch is
        // set up.
        room = EMClient.getInstance().chatroomManager().getChatRoom(roomId);
        if (room == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        more_view = (LinearLayout) findViewById(R.id.more_view);
        more_view.setVisibility(View.INVISIBLE);
        em_member_gv = (EaseExpandGridView) findViewById(R.id.em_member_gv);
    }

    private void initData() {
        List<ChatUserInfo> list = new ArrayList<>();
        // The adapter starts over an empty list; rows only arrive later through
        // refreshMembersAdapter.
        membersAdapter = new MemberAdapter(this, list);
        em_member_gv.setAdapter(membersAdapter);
        updateRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back_close, R.id.click_to_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.click_to_refresh:
                break;
        }
    }

    // True only when the room has a non-empty owner equal to the logged-in user; an empty or null
    // owner counts as not owned.
    boolean isCurrentOwner(EMChatRoom room) {
        String owner = room.getOwner();
        if (owner == null || owner.isEmpty()) {
            return false;
        }
        return owner.equals(EMClient.getInstance().getCurrentUser());
    }

    boolean isInBlackList(ChatUserInfo user) {
        // Locks the wrapper while iterating, so the fetch thread cannot clear or refill it
        // mid-loop; matching uses ChatUserInfo.equals.
        synchronized (blackList) {
            if (user != null) {
                for (ChatUserInfo black : blackList) {
                    if (user.equals(black)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * refresh member list
     *
     * @param list users to show
     * @param type list type: online, mute or blacklist
     */
    private void refreshMembersAdapter(final List<ChatUserInfo> list, final String type) {
        // Adapter changes are posted to the UI thread; the grid is cleared first, so a null list
        // leaves it empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                membersAdapter.clear();
                if (list == null) return;
                switch (type) {
                    case "online":
                        // Holding the list's lock during addAll keeps the copy consistent if the
                        // list is a synchronized wrapper still shared with the fetch thread.
                        synchronized (list) {
                            membersAdapter.addAll(list);
                        }
                        break;
                    case "mute":
                        synchronized (list) {
                            membersAdapter.addAll(list);
                        }
                        break;
                    case "blacklist":
                        synchronized (list) {
                            membersAdapter.addAll(list);
                        }
                        break;
                }
                membersAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * refresh room info
     */
    protected void updateRoom() {
        // Every server call below blocks, so the whole refresh runs on its own thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // get room info
                    room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(roomId);

                    // get members
                    memberList.clear();
                    // The fresh result only supplies the starting cursor for the first page
                    // request.
                    EMCursorResult<String> result = new EMCursorResult<String>();
                    // Fetches members 20 at a time until the cursor comes back null or empty; 45
                    // members, for example, arrive as pages of 20, 20 and 5.
                    do {
                        result = EMClient.getInstance().chatroomManager().fetchChatRoomMembers(roomId,
                                result.getCursor(), 20);
                        List<ChatUserInfo> tmp = new ArrayList<>();
                        for (int i = 0; i < result.getData().size(); i++) {
                            // Each chat id is converted to a user id, and ids that convert to
                            // empty are dropped.
                            String userInfo = BBSTools.parseChatUserId(result.getData().get(i));
                            if (!TextUtils.isEmpty(userInfo)) {
                                tmp.add(new ChatUserInfo(userInfo));
                            }
                        }
                        // Each page is built in a local list and appended in one call, so readers
                        // never see half a page.
                        memberList.addAll(tmp);
                    } while (result.getCursor() != null && !result.getCursor().isEmpty());
       
                    // get room announcement
                    try {
                        // This call has its own try, so an announcement failure does not skip the
                        // mute and blacklist fetches.
                        EMClient.getInstance().chatroomManager().fetchChatRoomAnnouncement(roomId);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }


                    // get mute list
                    muteList.clear();
                    List<ChatUserInfo> tmpMuteList = new ArrayList<>();
                    // Only the keys of the returned mute map are used, from a single request
                    // starting at 0 with size 500, so at most 500 muted users are read.
                    for (String muteKey : EMClient.getInstance().chatroomManager().fetchChatRoomMuteList(roomId, 0, 500).keySet()) {
                        String muteTmp = BBSTools.parseChatUserId(muteKey);
                        if (!TextUtils.isEmpty(muteTmp)) {
                            tmpMuteList.add(new ChatUserInfo(muteTmp));
                        }
                    }
                    muteList.addAll(tmpMuteList);

                    // get blacklist
                    blackList.clear();
                    List<ChatUserInfo> tmpBlackList = new ArrayList<>();
                    // Also a single request of up to 500 entries, with no paging.
                    List<String> blackK = EMClient.getInstance().chatroomManager().fetchChatRoomBlackList(roomId, 0, 500);
                    for (int i = 0; i < blackK.size(); i++) {
                        String blackTmp = BBSTools.parseChatUserId(blackK.get(i));
                        if (!TextUtils.isEmpty(blackTmp)) {
                            tmpBlackList.add(new ChatUserInfo(blackTmp));
                        }
                    }
                    blackList.addAll(tmpBlackList);

                    // With members A, B and C, B muted and C blacklisted, the online list ends as
                    // just A; matching relies on ChatUserInfo.equals.
                    memberList.removeAll(muteList);
                    memberList.removeAll(blackList);
                } catch (Exception e) {
                    // Any failure stops the remaining fetches, but the finally block still shows
                    // whatever the lists hold at that point.
                    e.printStackTrace();
                } finally   // refresh
                {
                    // Runs after success or failure and requests profiles only for the list named
                    // by type.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            switch (type) {
                                case "online":
                                    getUserInfoList(memberList);
                                    break;
                                case "mute":
                                    getUserInfoList(muteList);
                                    break;
                                case "blacklist":
                                    getUserInfoList(blackList);
                                    break;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private void getUserInfoList(final List<ChatUserInfo> list) {
        // An empty list sends no request, so the grid keeps its current contents.
        if (list == null || list.isEmpty()) return;
        // Builds a comma-joined id string with a trailing comma, for example ids 7 and 9 give
        // "7,9,".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            ids += list.get(i).getId() + ",";
        }
        new BBSDao(this).getChatUserInfoList(ids, new Iresponse() {
            @Override
            public void error() {

            }

            @Override
            public void getRes(Response res) {
                // A failed response goes to error(), which does nothing, so the grid is left
                // unchanged.
                if (!res.isSuccess()) {
                    error();
                    return;
                }
                // Drops the response if the activity is already finishing.
                if (weatherToFinish()) return;
                List<ChatUserInfo> userInfoList = res.getList("data", new ChatUserInfo());
                // The profile list replaces memberList whichever type is shown, then becomes the
                // adapter's contents.
                memberList = userInfoList;
                refreshMembersAdapter(memberList, type);
            }
        });
    }


    private boolean weatherToFinish() {
        if (this == null || isFinishing()) return true;
        return false;
    }

    // Grid adapter that binds each ChatUserInfo to an em_grid_owner cell with avatar and name.
    class MemberAdapter extends ArrayAdapter<ChatUserInfo> {
        private int layoutResId;


        public MemberAdapter(Context context, List<ChatUserInfo> users) {
            super(context, R.layout.em_grid_owner, users);
            layoutResId = R.layout.em_grid_owner;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New cells cache their subviews in a holder on the view tag; recycled cells reuse it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                // The name view id comes from the com.dortemex.kefu resource class, not this app's
                // R.
                holder.nameView = (TextView) convertView.findViewById(com.dortemex.kefu.R.id.tv_name);
                holder.deleteBadge = (ImageView) convertView.findViewById(R.id.badge_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The avatar button is not cached in the holder and is looked up on every bind.
            LinearLayout button = (LinearLayout) convertView.findViewById(R.id.button_avatar);


            final String nickname = getItem(position).getName();
            holder.nameView.setText(nickname);

            // Loads the user's avatar into the cell, passing the default portrait drawable for
            // both fallback arguments.
            ImageLoaderUtil.getInstance(context).displayImage(com.dortemex.kefu.R.drawable.portrait_default, com.dortemex.kefu.R.drawable.portrait_default, getItem(position).getAvatar(), holder.avatarView);

            // A listener is set on every bind, so a recycled cell opens the profile for its
            // current position.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openUserProfile(position);

                }
            });


            return convertView;
        }

        private void openUserProfile(int position) {


            // Opens the personal center for the user at this position, passing an empty third
            // argument.
            BBSTools.openPersonalCenter(ChatRoomListAct.this, getItem(position).getId(), "");

        }


        @Override
        public int getCount() {
            return super.getCount();
        }
    }

    private static class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        ImageView deleteBadge;
    }
}
