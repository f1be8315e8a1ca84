/*
 * Abstract IM facade whose static methods hand all instance work to LiveManager. init calls
 * LiveManager.initInstance, and getInstance returns LiveManager.sharedInstance(context), so the
 * concrete class and its lifetime are decided there. The methods that take a callback report their
 * outcome through one of the ImMessageListener nested interfaces.
 */
package cn.DorteMex.Activity.live.im;

import android.content.Context;

import cn.DorteMex.Activity.live.LiveManager;

import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public abstract class LiveImManager {
    public static void init(){
        LiveManager.initInstance();
    }

    /**
     * Compiles only because LiveManager.sharedInstance returns a LiveImManager subtype. The
     * context is passed straight through.
     */
    public static LiveImManager getInstance(Context context){
        return LiveManager.sharedInstance(context);
    }

    public abstract void login(String userSign, String userId, ImMessageListener.CreateGroupCallback callback);

    public abstract void logout(ImMessageListener.JoinGroupCallback callback);

    public abstract void enterRoom(String userName, String userPhone, ImMessageListener.EnterRoomCallback callback);

    public abstract void exitRoom(String userName, String userPhone, ImMessageListener.EnterRoomCallback callback);

    public abstract void setUserInfo(V2TIMUserFullInfo userInfo, ImMessageListener.ExitRoomCallback callback);

    public abstract int getStatus();

    public abstract void sendMessage(String token, String msg, ImMessageListener.SendMsgCallback callback);

    public abstract void joinGroup(String token,  String userName, ImMessageListener.JoinGroupCallback callback);

    public abstract void setGroupListener(V2TIMGroupListener listener);

    public abstract void addMessageListener(ImMessageListener listener);
}
