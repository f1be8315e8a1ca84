/*
 * Shows a chat room's messages through the Hyphenate SDK (EMClient) and offers an input menu, or a
 * login prompt in its place, and mirrors each message the list reports as sent to the forum
 * backend through BBSDao. Setup starts in onActivityCreated, which reads chatType and id before
 * initView registers the room and connection listeners, clears the local conversation, loads the
 * room's hide settings and initialises the message list. The initialized flag keeps most list
 * refreshes off until that point. Incoming messages reach onMessageReceived only between onResume
 * and onStop. The extend-menu picture items pass through a permission request before the camera or
 * gallery opens, and when chatType is 3 both exitChat and onDestroy leave the room.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.ChatHistoryStrBodies;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;

import com.google.gson.Gson;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseBaseFragment;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.hyphenate.util.PathUtil;
import com.dortemex.kefu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat room history fragment.
 * Call setArguments to pass chatType and id.
 */
public class EaseChatHistoryFragment extends EaseBaseFragment implements EMMessageListener {

    protected static final String TAG = "EaseChatFragment";
    /**
     * Extend-menu item ids: itemIds below uses 1 for the camera and 2 for the album, and
     * MyItemClickListener switches on these two values. ITEM_PICK_PHOTO and ITEM_PICK_FILE are
     * also used as activity request codes by takePhoto and pickImage.
     */
    protected static final int ITEM_TAKE_PHOTO = 1;
    protected static final int ITEM_PICK_PHOTO = 2;
    protected static final int ITEM_PICK_FILE = 3;
    static final int CHAT_STATE_NONE = 0;
    static final int CHAT_STATE_ACTIVE = 1;
    static final int PERMISSION_TAKE_PHOTO = 1;
    static final int PERMISSION_ALBUM = 2;
    static final int PERMISSION_FILE = 3;

    /**
     * Optional hooks for bubble, avatar and menu events. Every use checks it for null; without it,
     * bubble clicks report false, avatar clicks do nothing and the list gets no custom row
     * provider.
     */
    public EaseChatFragmentHelper chatFragmentHelper;
    /**
     * 3 is the default read from the arguments, and it is the only value that registers the
     * connection listener and leaves the room in exitChat and onDestroy.
     */
    protected int chatType;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    /**
     * Set by loadConversation; onMessageReceived uses it without a null check.
     */
    protected EMConversation conversation;
    protected InputMethodManager inputMethodManager;
    protected ClipboardManager clipboardManager;
    protected File cameraImageFile;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected Bundle arguments;
    protected ChatRoomListener chatRoomListener;
    protected MyItemClickListener itemClickListener;
    protected boolean enableLoadMore = true;
    protected int pageSize = 20;
    /**
     * itemNames, itemDrawables and itemIds are parallel arrays read by the same index in
     * registerExtendMenuItems, so they must keep the same length and order: index 0 is the album
     * (id 2) and index 1 the camera (id 1).
     */
    protected int[] itemNames = {R.string.attach_picture, R.string.attach_take_pic};
    protected int[] itemDrawables = {R.drawable.photo2, R.drawable.camera};
    protected int[] itemIds = {2, 1};
    protected String conversationId;
    protected EMMessage pendingMessage;
    protected boolean loading;
    List<EMMessage> messageBuffer = new ArrayList<>();
    List<ChatHistoryStrBodies> chatHistoryBodies = new ArrayList<>();
    String draftText = "";
    /**
     * Becomes true at the end of initMessageList. The refreshes in onResume, in the read,
     * delivered, recalled and changed callbacks and in sendMessage check it, so they never touch
     * messageList before init.
     */
    private boolean initialized;
    private MyConnectionListener connectionListener;
    /** The login prompt shown over the input to a user not logged in; a tap opens the login. */
    protected TextView tv_chat_room_login;
    /** Where the room's history continues: the "time" of the history page read last. */
    String lastMessageTime = "";


    /**
     * Inflates with attachToRoot false, so the caller attaches the returned view.
     */
    private static View inflateChatView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.ease_fragment_chat, parent, false);
    }

    /**
     * init arguments; chat type defaults to 3 (chat room)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments are read before super.onActivityCreated, so chatType and conversationId
        // are already set when the base class continues. getArguments must not return null, or
        // this line throws.
        arguments = getArguments();
        chatType = arguments.getInt("chatType", 3);
        conversationId = arguments.getString("id");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * init widgets
     */
    @Override
    protected void initView() {
        tv_chat_room_login = (TextView) getView().findViewById(cn.DorteMex.android.R.id.tv_chat_room_login);
        tv_chat_room_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });
        // The back arrow goes through exitChat, so the input menu's onBackPressed decides whether
        // the screen closes.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitChat();

            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onHideMenu();
                }
            }
        });
        // The room listener is registered for every chat type and removed in onDestroy. It
        // finishes the screen when this room is destroyed or the user is removed from it.
        chatRoomListener = new ChatRoomListener();
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);

        // 注册网络监听
        if (chatType == 3) {
            // Kept in a field so onDestroy can remove it; for other chat types it stays null, and
            // onDestroy's null check skips it.
            connectionListener = new MyConnectionListener();
            EMClient.getInstance().addConnectionListener(connectionListener);
        }
        messageList = (EaseChatMessageList) getView().findViewById(cn.DorteMex.android.R.id.message_list);
        messageList.setShowUserNick(true);
        //inputMenu
        itemClickListener = new MyItemClickListener();
        inputMenu = (EaseChatInputMenu) getView().findViewById(cn.DorteMex.android.R.id.input_menu);
        registerExtendMenuItems();
        // init input menu
        inputMenu.init(null);

        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(cn.DorteMex.android.R.color.holo_blue_bright, cn.DorteMex.android.R.color.holo_green_light,
                cn.DorteMex.android.R.color.holo_orange_light, cn.DorteMex.android.R.color.holo_red_light);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Keeps the soft keyboard from opening when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Order matters. loadConversation clears the stored messages before initMessageList binds
        // the list to the conversation, and setRefreshListener needs the swipeRefreshLayout
        // fetched above.
        loadConversation();

        initMessageList();
        setRefreshListener();
    }

    /**
     * Shows the login prompt in place of the input (a user not logged in can only read).
     */
    protected void showLogin() {
        tv_chat_room_login.setVisibility(View.VISIBLE);
        inputMenu.setVisibility(View.GONE);
    }

    /**
     * Shows the input in place of the login prompt.
     */
    protected void hideLogin() {
        tv_chat_room_login.setVisibility(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
    }

    private void startLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // The login screen is told it was opened for chat. It is started without expecting a
        // result, so nothing here reacts to a finished login.
        intent.putExtra("intoType", "LoginForChat");
        getContext().startActivity(intent);
    }

    protected void registerExtendMenuItems() {
        // Registers one extend-menu entry per index; itemIds[i] is the id later passed to
        // MyItemClickListener.onClick.
        for (int i = 0; i < itemNames.length; i++) {
            inputMenu.registerExtendMenuItem(itemNames[i], itemDrawables[i], itemIds[i], itemClickListener);
        }
    }

    private void loadConversation() {
        // The last argument asks the SDK to create the conversation if it does not exist. Its
        // stored messages are then marked read and cleared, so the list starts without local
        // history.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        if (conversation != null) {
            //设置当前会话未读数为0
            conversation.markAllMessagesAsRead();
            conversation.clearAllMessages();
        }
        BBSDao bbsDao = new BBSDao(getContext());
        // The room settings arrive asynchronously. When hideAll equals "open" (ignoring case),
        // every role is hidden through BBSDao.allRole; otherwise only hideRoles is hidden. hideId
        // is passed on in both cases.
        bbsDao.loadChatRoomConfig("" + conversationId, "", new BBSDao.BBSCallBack() {
            @Override
            public void getRes(String hideRoles, String hideAll, String hideId, String allowRoles) {
                //隐藏角色数据
                String hideRole = hideRoles;
                if ("open".equalsIgnoreCase(hideAll)) {
                    hideRole = BBSDao.allRole;
                }
                messageList.setHideData(hideRole, hideId);
            }
        });
    }

    private void initMessageList() {
        // The row provider comes from the helper when one is set. initialized is raised only after
        // the click listeners and the touch handler are attached.
        messageList.init(conversationId, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null, null);
        setMessageListeners();
        // Touching the list closes the keyboard and the extend menu.
        messageList.getListView().setOnTouchListener((v, event) -> hideInputOnTouch());
        initialized = true;
    }

    /**
     * Returns false, so the touch is not consumed and the list still scrolls.
     */
    final boolean hideInputOnTouch() {
        hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        return false;
    }

    /**
     * Wraps each path in a CommentPictureBeen and opens the viewer at index 0 with deleting
     * disabled. For example, three paths give a list of three beans and imageNum 3.
     */
    protected final void openPictureViewer(List<String> pics) {
        ArrayList<CommentPictureBeen> pictureBeens = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            CommentPictureBeen been = new CommentPictureBeen();
            been.setPicture(pics.get(i));
            pictureBeens.add(been);
        }
        Intent intent = new Intent(getContext(), CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", pictureBeens);
        intent.putExtra("position", 0);
        intent.putExtra("imageNum", pics.size());
        intent.putExtra("intotype", "FOUND");
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from", "forum");
        startActivity(intent);
    }

    private void setMessageListeners() {
        // Only messages the list reports as sent successfully are mirrored to the forum backend.
        messageList.setChatSendSuccess(new MessageList.OnChatSendSuccess() {
            @Override
            public void onSuccess(EMMessage message) {
                saveMessageToServer(message);

            }
        });
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onResendClick(final EMMessage message) {
                new EaseAlertDialog(getActivity(), R.string.resend, R.string.confirm_resend, null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (!confirmed) {
                            return;
                        }
                        // The failed message is reset to CREATE and handed to the SDK's
                        // sendMessage again. The list is then redrawn to show its new state; a
                        // cancelled dialog changes nothing.
                        message.setStatus(EMMessage.Status.CREATE);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        messageList.refresh();
                    }
                }, true).show();
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Without a helper the click is reported as unhandled (false).
                if (chatFragmentHelper != null) {
                    return chatFragmentHelper.onMessageBubbleClick(message);
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {

            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
    }

    private void setRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh calls refreshSelectLast(20) only when getCount exceeds getSize.
                // The spinner is stopped in every case, including when nothing is loaded.
                if (messageList.getCount() - messageList.getSize() > 0) {
                    messageList.refreshSelectLast(20);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message listener lives from onResume to onStop, so this fragment gets no message
        // callbacks while stopped, and the list is redrawn here when it returns.
        if (initialized)
            messageList.refresh();

        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy before initView ran. connectionListener also stays null
        // for chat types other than 3.
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        // The room is left here as well as in exitChat, so it is also left when the screen closes
        // some other way.
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(conversationId);
        }
    }


    public final void exitChat() {
        hideKeyboard();
        // The activity finishes and the room is left only when inputMenu.onBackPressed returns
        // true. Otherwise nothing else happens on this back press.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
            if (chatType == 3) {
                EMClient.getInstance().chatroomManager().leaveChatRoom(conversationId);
            }
        }
    }

    protected final void joinChatRoom2() {

        // Both callbacks are empty, so the outcome of the join changes no state here.
        // MyConnectionListener calls this after a connect and after some disconnects.
        EMClient.getInstance().chatroomManager().joinChatRoom(conversationId, new EMValueCallBack<EMChatRoom>() {

            @Override
            public void onSuccess(final EMChatRoom value) {
            }

            @Override
            public void onError(final int error, final String errorMsg) {
            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // A txt_type of "2" only shows a notice and is not listed. Later messages in the same
            // batch are still refreshed and marked read.
            if ("2".equals(message.getStringAttribute("txt_type", ""))) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The attributes are read with "" defaults. No notice is shown when
                        // userNick is empty, and the nick passes through BBSTools.maskPhoneNumber
                        // before display.
                        String userNick = message.getStringAttribute("userNick", "");
                        String userAvatar = message.getStringAttribute("userAvatar", "");
                        if (!TextUtils.isEmpty(userNick)) {
                            String nickName = BBSTools.maskPhoneNumber(userNick);
                            NotifyMsgHelper.showChatToast(getActivity(), userAvatar, nickName);
                        }
                    }
                });
                continue;
            }
            //设置为已读状态

            messageList.refresh();
            // The whole list is refreshed and the message marked read once per listed message, so
            // a batch of five ordinary messages causes five refreshes. This path does not check
            // initialized.
            conversation.markMessageAsRead(message.getMsgId());
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // Read, delivered, recalled and changed events only redraw the list, and only once init
        // has finished.
        if (initialized)
            messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (initialized)
            messageList.refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (initialized)
            messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (initialized)
            messageList.refresh();
    }


    /**
     * send expression message
     */
    protected final void sendExpressionMessage(String name, String png) {
        // EaseCommonUtils builds the message, and sendMessage returns early if it is null.
        sendMessage(EaseCommonUtils.createExpressionMessage(conversationId, name, png));
    }

    /**
     * send message of file
     *
     * @param filePath
     */
    private void sendFileMessage(String filePath) {
        //create a file message
        EMMessage message = EMMessage.createFileSendMessage(filePath, conversationId);
        //send message
        sendMessage(message);
    }

    /**
     * save message as a chat room message and refresh the list
     *
     * @param message
     */
    protected final void sendMessage(EMMessage message) {
        // A null message is ignored. Otherwise the message is set to ChatRoom type whatever
        // chatType holds, stored through saveMessage rather than sent, and the list is refreshed
        // with refreshSelectLast once initialized.
        if (message == null) {
            return;
        }
        message.setChatType(EMMessage.ChatType.ChatRoom);

        EMClient.getInstance().chatManager().saveMessage(message);
        if (initialized) {
            messageList.refreshSelectLast();
        }

    }

    /**
     * 保存数据到服务器（弹幕聊天）
     *
     * @param message 弹幕聊天内容
     */

    void saveMessageToServer(EMMessage message) {
        // Builds the body sent to the backend. A text message gives its text, an image its remote
        // URL, and any other type leaves type and message unset.
        ChatHistoryStrBodies strBodies = new ChatHistoryStrBodies();
        try {
            if (message.getType() == EMMessage.Type.TXT) {
                strBodies.setType("text");
                strBodies.setMessage(((EMTextMessageBody) message.getBody()).getMessage());
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                strBodies.setType("image");
                strBodies.setMessage(((EMImageMessageBody) message.getBody()).getRemoteUrl());
            }
            // userType has a default, but userAvatar and userNick are read without one. If
            // userAvatar is missing, the HyphenateException skips setting userNick, and the partly
            // filled body is still serialised and saved.
            strBodies.setUserType(message.getStringAttribute("userType", ""));
            strBodies.setUserAvatar(message.getStringAttribute("userAvatar"));
            strBodies.setUserNick(message.getStringAttribute("userNick"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String jsonStr = "" + gson.toJson(strBodies);
        // The backend receives the sender id, the recipient id and the Gson JSON of the body.
        BBSDao bbsDao = new BBSDao(getContext());

        bbsDao.saveChatHistory(message.getFrom(), message.getTo(), jsonStr, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // On success the list is redrawn and the keyboard and extend menu close. error()
                // does nothing, so a failed save does not change the UI.
                messageList.refresh();
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 检查相机权限和存储权限
     */
    private void requestCameraPermission() {
        // Request code 0 ties this request to takePhoto in onRequestPermissionsResult.
        // permissionReady on the rationale listener also calls takePhoto.
        TuhuPermission tuhuPermission = TuhuPermission.with(this);
        tuhuPermission.setRequestCode(0);
        tuhuPermission.setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"});
        tuhuPermission.setRationale(new TuhuPermissionRationalListner() {
                                               @Override
                                               public void permissionReady(String[] permissions) {
                                                   takePhoto();
                                               }

                                               @Override
                                               public void onCancel(String[] permissions) {
                                               }

                                           }, getString(cn.DorteMex.android.R.string.permissions_take_photo_hint)
        ).requestPermissions2();
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        if (!EaseCommonUtils.isSdcardExist()) {
            NotifyMsgHelper.showNotice(getActivity(), R.string.sd_card_does_not_exist, false);
            return;
        }
        // The file name is the current user id followed by the current millis and .jpg; for
        // example, user u1 at millis 123 gives u1123.jpg. mkdirs creates the image folder if it is
        // missing.
        cameraImageFile = new File(PathUtil.getInstance().getImagePath(),
                EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        cameraImageFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        // The camera writes to cameraImageFile, and its result returns with request code
        // ITEM_PICK_PHOTO (2).
        startActivityForResult(intent, ITEM_PICK_PHOTO);
    }

    /**
     * 检查相册权限和存储权限
     */
    private void requestAlbumPermission() {
        TuhuPermission tuhuPermission = TuhuPermission.with(this);
        // Request code 1 ties this request to pickImage in onRequestPermissionsResult, and
        // permissionReady also calls pickImage.
        tuhuPermission.setRequestCode(1);
        tuhuPermission.setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"});
        tuhuPermission.setRationale(new TuhuPermissionRationalListner() {
                                               @Override
                                               public void permissionReady(String[] permissions) {
                                                   pickImage();
                                               }

                                               @Override
                                               public void onCancel(String[] permissions) {
                                               }

                                           }, getString(cn.DorteMex.android.R.string.permissions_access_album_hint)
        ).requestPermissions2();
    }

    /**
     * 获取图片
     */
    private void pickImage() {
        Intent pickImageIntent = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickImageIntent.setType("image/*");
        } else {
            pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(pickImageIntent, ITEM_PICK_FILE);
    }

    /**
     * let the helper hide its menu
     */
    private void refreshHelper() {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onHideMenu();
        }
    }

    /**
     * hide keyboard
     */
    protected final void hideKeyboard() {
        // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus, because hiding needs the focused view's window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * set Helper to handle messages
     *
     * @param helper
     */
    private void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        this.chatFragmentHelper = helper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes match the two requests: 0 is the camera and 1 the album. On success the camera
        // or gallery opens; on failure a rationale dialog with fixed texts is shown. Other codes
        // are ignored.
        TuhuPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {
            @Override
            public final void onSuccess(int code) {
                switch (code) {
                    case 0:
                        takePhoto();
                        return;
                    case 1:
                        pickImage();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onFailed(int code) {
                switch (code) {
                    case 0:
                        TuhuPermission.showRationaleDialog(getContext(), "\u5f53\u524d\u64cd\u4f5c",
                                getString(cn.DorteMex.android.R.string.permissions_up_photo_type4_name));
                        return;
                    case 1:
                        TuhuPermission.showRationaleDialog(getContext(), "\u5f53\u524d\u64cd\u4f5c",
                                "\u8bfb\u53d6\u5b58\u50a8\u5361");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public interface EaseChatFragmentHelper {
        /**
         * on message bubble clicked
         *
         * @param message
         * @return true if message is handled
         */
        boolean onMessageBubbleClick(EMMessage message);

        void onChatRoomOwnerLeave();

        /**
         * on set message attributes
         *
         * @param message
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * on set custom chat row provider
         *
         * @return
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * on avatar clicked
         *
         * @param username
         */
        void onAvatarClick(String username);

        void onHideMenu();

        /**
         * on avatar long pressed
         *
         * @param username
         */
        void onAvatarLongClick(String username);

        /**
         * on message bubble long pressed
         *
         * @param message
         */
        void onMessageBubbleLongClick(EMMessage message);

        void onEnterToChatDetails();
    }

    class ChatRoomListener extends EaseChatRoomListener {

        @Override
        public void onChatRoomDestroyed(final String roomId, final String roomName) {
            // Both handlers post to the UI thread and finish the activity only when the event is
            // for this room and the activity is not already finishing.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomId.equals(conversationId)) {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });

        }

        @Override
        public void onRemovedFromChatRoom(int reason, final String roomId, final String roomName, String participant) {
            super.onRemovedFromChatRoom(reason, roomId, roomName, participant);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (roomId.equals(conversationId)) {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
            roomId.equals(conversationId);
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            roomId.equals(conversationId);
        }

    }

    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null) {
                EaseChatFragmentHelper helper = chatFragmentHelper;
            }
            // Ids come from itemIds: 1 asks for camera permissions, 2 for album permissions, and
            // other ids do nothing.
            switch (itemId) {
                case ITEM_TAKE_PHOTO:
                    requestCameraPermission();
                    return;
                case ITEM_PICK_PHOTO:
                    requestAlbumPermission();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Registered in initView only when chatType is 3, and removed in onDestroy.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            // Each connect rejoins the room from the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    joinChatRoom2();
                }
            });
        }

        @Override
        public void onDisconnected(final int error) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // rejoin the chat room unless the account was removed or logged out elsewhere
                    if (error != 207 && error != EMError.USER_LOGIN_ANOTHER_DEVICE && NetUtils.hasNetwork(getContext()) && chatType == 3) {
                        joinChatRoom2();
                    }
                }
            });
        }
    }

}
