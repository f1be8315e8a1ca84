/*
 * Listener for a room's IM traffic. It receives text and custom messages, each with the room id
 * and the sender's id, name and avatar, plus errors and warnings with a code, message and Bundle,
 * and debug log lines. Each nested callback reports one async call's outcome through onSuccess or
 * onError(errCode, errInfo). SimpleErrorCallback has only the error path.
 */
package cn.DorteMex.Activity.live.im;

import android.os.Bundle;

import cn.DorteMex.Activity.live.entity.MessageDataEntity;

public interface ImMessageListener {
    void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String msg);

    /**
     * Takes the same sender arguments as the text callback, but the payload arrives as a
     * MessageDataEntity instead of a String.
     */
    void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, MessageDataEntity entity);

    void onError(int code, String message, Bundle bundle);

    void onWarning(int code, String message, Bundle bundle);

    void onDebugLog(String msg);

    interface JoinGroupCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface QuitGroupCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface CreateGroupCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface ExitRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    //进房回调
    interface EnterRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }

    interface SendMsgCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }


    interface SimpleErrorCallback {
        void onError(int errCode, String errInfo);
    }
}
