/*
 * Runs a chat room screen on top of EaseChatHistoryFragment. Text, big-emoji and image messages
 * are sent with the user's nickname, avatar and a role flag attached, and room admins can
 * long-press a member's avatar to block, unblock, mute or unmute that member. The role comes from
 * adminList, which starts empty and is filled by refreshAdminList. Until a fetch has completed,
 * isCurrentUserAdmin returns false, so early messages go out with the ordinary-user flag and the
 * avatar menu stays closed. initView registers this fragment as the chat helper, checks login,
 * wires the input menu and posts a tip message one second later. Camera and gallery results come
 * back through onActivityResult and become image messages.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomFragment extends EaseChatHistoryFragment implements EaseChatHistoryFragment.EaseChatFragmentHelper {

    private static final int REQUEST_CODE_PICK_FILE = 15;
    private static final int REQUEST_CODE_ROOM_DETAILS = 13;
    /**
     * Row-type count reported to the chat adapter; the one custom type used, 9, is below it.
     */
    private static final int CUSTOM_ROW_TYPE_COUNT = 11;
    private static final int CUSTOM_ROW_TYPE_BASE = 12;
    private static final int ROW_TYPE_RECALLED_TEXT = 9;

    /**
     * Admin user ids from the last successful fetch; empty until then and while a fetch is
     * pending.
     */
    private List<String> adminList = new ArrayList<String>();

    @Override
    protected void initView() {
        super.initView();
        // Set before the login check, so it is in place even when the method returns early below.
        chatFragmentHelper = this;
        UserUtil.getInstance();
        // With no stored user id, the login view is shown and neither the input listener nor the
        // delayed tip is installed. hideLogin runs only when MyCenterUtil.isLoggedOut is false.
        if (TextUtils.isEmpty(UserUtil.getInstance().getUserId(getContext()))) {
            showLogin();
            return;
        } else if (!MyCenterUtil.isLoggedOut()) {
            hideLogin();
        }

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // Trimming means input made only of spaces or line breaks is refused with a
                // notice, and nothing is sent.
                if (TextUtils.isEmpty(content.trim())) {
                    NotifyMsgHelper.showMessage(getContext(),"内容为空，无法发送",false);
                    return;
                }
                sendText(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendExpressionMessage(emojicon.getName(),emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

        });

        // Waits 1000 ms, then sends the tip only if the fragment still has a live activity. It may
        // have been detached or the screen closed in the meantime.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    sendTipMessage("示例用户:");
                }
            }
        }, 1000);
    }

    /**
     * Resolves the Uri to a file path through MediaStore's DATA column. If the query yields no
     * cursor, the Uri's own path is used directly as a file path. In either branch, a missing row,
     * a null value, the literal "null" or a nonexistent file shows a not-found notice and sends
     * nothing.
     */
    private void sendImageFromUri(Uri uri) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(uri,
                filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading the column throws.
                cursor.close();
            }
            if (picturePath == null || picturePath.equals("null")) {
                NotifyMsgHelper.showMessage(getActivity(),"找不到图片", false);
                return;
            }
            sendImage(picturePath);
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                NotifyMsgHelper.showMessage(getActivity(),"找不到图片", false);
                return;

            }
            sendImage(file.getAbsolutePath());
        }
    }

    protected void sendText(String content) {

        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        UserUtil.getInstance();
        message.setAttribute("userNick",UserUtil.getInstance().getPreferenceOrDefault(getContext(),"username",null));
        UserUtil.getInstance();
        message.setAttribute("userAvatar",UserUtil.getInstance().getPreferenceOrDefault(getContext(),"HeadImg",""));
        // Role flag: 2 when the current user is in adminList, 0 otherwise, including while the
        // list has not yet been fetched.
        int userType = isCurrentUserAdmin() ? 2 : 0;
        message.setAttribute("userType", userType);
        // txt_type marks the kind of text message: 0 for ordinary text here, 2 for the tip in
        // sendTipMessage.
        message.setAttribute("txt_type", 0);

        sendMessage(message);
    }

    protected void sendTipMessage(String content) {

        UserUtil.getInstance();
        String nickName = UserUtil.getInstance().getPreferenceOrDefault(getContext(),"username","");
        if (!TextUtils.isEmpty(nickName)) {
            // The name is formatted here and again before the local tip is shown, so
            // maskPhoneNumber is applied twice to the displayed name.
            nickName = BBSTools.maskPhoneNumber(nickName);
        }
        UserUtil.getInstance();
        String avatar = UserUtil.getInstance().getPreferenceOrDefault(getContext(),"HeadImg","");
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);

        // Tip messages carry txt_type 2 and, unlike text and image messages, no userType.
        int txtType = 2;
        message.setAttribute("txt_type", txtType);
        message.setAttribute("userNick",nickName );
        message.setAttribute("userAvatar",avatar);

        sendMessage(message);
        // The local toast is shown only when a nickname is stored; the message itself is sent
        // either way.
        if (!TextUtils.isEmpty(nickName)) {
            nickName = BBSTools.maskPhoneNumber(nickName);
            NotifyMsgHelper.showChatToast(getActivity(),avatar,nickName);
        }

    }

    private void sendImage(String path) {

        // false asks the SDK not to send the original full-size image.
        EMMessage message = EMMessage.createImageSendMessage(path, false, conversationId);
        UserUtil.getInstance();
        message.setAttribute("userNick", UserUtil.getInstance().getPreferenceOrDefault(getContext(),"username",""));
        UserUtil.getInstance();
        message.setAttribute("userAvatar",UserUtil.getInstance().getPreferenceOrDefault(getContext(),"HeadImg",""));
        int userType = isCurrentUserAdmin() ? 2 : 0;
        message.setAttribute(
                "userType",
                userType
        );
        sendMessage(message);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 2 sends the inherited cameraImageFile if it
        // exists; request 3 sends the image behind the gallery Uri. Any other code, or a missing
        // file or Uri, sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) { // 发送照片
                if (cameraImageFile!=null && cameraImageFile.exists()) {
                    sendImage(cameraImageFile.getAbsolutePath());
                }
            } else if (requestCode == 3) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageFromUri(selectedImage);
                    }
                }
            }
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // The room's details are its member list (online, muted, blacklisted) with its actions.
        startActivityForResult(new Intent(getActivity(), ChatRoomListAct.class).putExtra("roomId", conversationId), REQUEST_CODE_ROOM_DETAILS);
    }

    @Override
    public void onAvatarClick(String username) {
        // The chat user name is turned into a user id before the personal page is opened.
        BBSTools.openPersonalCenter(getContext(), BBSTools.parseChatUserId(username), "");
    }

    @Override
    public void onAvatarLongClick(String username) {
        // Only admins get the menu. With an empty list, this call starts a fetch and does nothing
        // else, so a later long-press is needed.
        if (isCurrentUserAdmin()) {
            // Stored in a field because the menu's worker thread reads it when an item is chosen.
            selectedMember = username;
            Dialog dialog = createMemberMenuDialog();
            dialog.show();
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // An image bubble opens the viewer with its single remote URL. false is returned for every
        // message type.
        if (message.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody messageBody = (EMImageMessageBody) message.getBody();
            List<String> imgUrl = new ArrayList<>();
            imgUrl.add(messageBody.getRemoteUrl());
            openPictureViewer(imgUrl);

        }
        return false;
    }

    String selectedMember;

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            // Emoji codes are turned into image spans before copying, and the clip is built from
            // that spannable rather than the raw text.
            Spannable spannable = EaseSmileUtils.getSmiledText(getContext(), body.getMessage());
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", spannable));
            NotifyMsgHelper.showMessage(getActivity(),"已复制消息到剪贴板", false);
        }
        return;
    }

    /**
     * Supplies only a row-type mapping: recalled text messages get type 9 and everything else 0.
     * getCustomChatRow returns null for every message.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            return CUSTOM_ROW_TYPE_COUNT;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("message_recall", false)) {
                    return ROW_TYPE_RECALLED_TEXT;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
            }
            return null;
        }
    }

    /**
     * Each of the four menu items dismisses the dialog, then runs its room call on a new thread so
     * the UI thread is not held while the server answers.
     */
    private Dialog createMemberMenuDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.em_chatroom_member_menu);
        int[] menuIds = {R.id.menu_item_add_to_blacklist, R.id.menu_item_remove_from_blacklist,
                R.id.menu_item_mute, R.id.menu_item_unmute};
        for (int i = 0; i < menuIds.length; i++) {
            LinearLayout view = (LinearLayout) dialog.findViewById(menuIds[i]);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    dialog.dismiss();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                switch (v.getId()) {
                                    case R.id.menu_item_add_to_blacklist: // 将成员加入黑名单
                                        List<String> blacks = new ArrayList<String>() ;
                                        blacks.add(selectedMember);
                                        EMClient.getInstance().chatroomManager().blockChatroomMembers(conversationId,blacks);
                                        break;
                                    case R.id.menu_item_remove_from_blacklist:  // 将成员从黑名单移除
                                        List<String> unBlacks = new ArrayList<String>() ;
                                        unBlacks.add(selectedMember);
                                        EMClient.getInstance().chatroomManager().unblockChatRoomMembers(conversationId, unBlacks);
                                        break;
                                    case R.id.menu_item_mute:   //禁言
                                        List<String> mutes = new ArrayList<String>() ;
                                        mutes.add(selectedMember);
                                        // 20 * 60 * 1000 = 1,200,000 ms, so the mute lasts 20
                                        // minutes.
                                        EMClient.getInstance().chatroomManager().muteChatRoomMembers(conversationId, mutes, 20 * 60 * 1000);
                                        break;
                                    case R.id.menu_item_unmute: // 将成员从禁言列表中移除
                                        List<String> unMutes = new ArrayList<String>() ;
                                        unMutes.add(selectedMember);
                                        EMClient.getInstance().chatroomManager().unMuteChatRoomMembers(conversationId, unMutes);
                                        break;
                                    default:
                                        break;
                                }
                                // Reached only when the room call did not throw; the admin list is
                                // then fetched again.
                                refreshAdminList();
                            } catch (HyphenateException e) {
                                // A failure is reported on the UI thread, and only if the fragment
                                // is still attached to an activity.
                                final Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            NotifyMsgHelper.showMessage(activity, "操作失败", false);
                                        }
                                    });
                                }
                            }
                        }
                    }).start();

                }
            });
        }
        return dialog;
    }


    private boolean isCurrentUserAdmin() {
        // Uses the activity's list object. The refresh callback clears and refills that same
        // instance.
        // (No host activity holds the room's admins: the list is this fragment's, which
        // refreshAdminList fills.)
        // An empty list starts an async refresh and returns false right away. The result counts
        // only on a later call.
        // Locked while reading because the refresh callback changes this list on another thread.
        synchronized (adminList) {
            if (adminList.isEmpty()) {
                refreshAdminList();
                return false;
            }
            // Compared by exact string equality against each stored admin id.
            String currentUser = EMClient.getInstance().getCurrentUser();
            for (String admin : adminList) {
                if (currentUser.equals(admin)) {
                    return true;
                }
            }
        }
        return false;
    }

    void refreshAdminList() {
        // The fetch is asynchronous, so callers never see its result at once. Every call made
        // while the list is still empty starts another fetch.
        EMClient.getInstance().chatroomManager().asyncFetchChatRoomFromServer(conversationId, new EMValueCallBack() {

            @Override
            public void onSuccess(Object value) {
                EMChatRoom room = (EMChatRoom) value;
                // This write takes the same lock on adminList that isCurrentUserAdmin takes.
                synchronized (adminList) {
                    adminList.clear();
                    adminList.addAll(room.getAdminList());
                }
            }

            private void updateAdminList(EMChatRoom value) {
                adminList.clear();
                adminList.addAll(value.getAdminList());
            }

            // Errors are ignored. The list keeps its previous contents, and if it is still empty
            // the next role check fetches again.
            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewReady() {

    }

    /**
     * Returns false in every case and has no other effect.
     */
    public boolean handleExtendAction() {
        return false;
    }

    @Override
    public void onChatRoomOwnerLeave() {
        // The room's own listener closes the screen when the room goes away.
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The send methods set the nick, avatar and role themselves.
    }

    @Override
    public void onHideMenu() {
        // Closing the menu also hides the input through hideInputOnTouch.
        hideInputOnTouch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from another module's R class, not this app's R.
        return inflater.inflate(com.dortemex.kefu.R.layout.ease_fragment_chat, container, false);
    }
}
