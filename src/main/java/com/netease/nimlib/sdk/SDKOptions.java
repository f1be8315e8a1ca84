/*
 * Holds the settings the SDK reads, as public mutable fields whose defaults are set at
 * declaration. DEFAULT is one shared instance: the reference is final but its fields are not, so
 * assigning a field through it changes the value every reader of DEFAULT sees. No field is
 * checked, copied or guarded here, so a field holds exactly what was last assigned. Fields with no
 * initializer start as null for references and false for booleans, such as
 * shouldConsiderRevokedMessageUnreadCount. Server endpoints are grouped in a separate
 * ServerAddresses object, and push, notification and token settings are likewise separate objects.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * 用于配置云信SDK所需参数，以及可更改的默认行为参数。
 *
 */
public class SDKOptions {

    /**
     * 默认参数的配置实例。
     * DEFAULT 主要用于修改某个字段的值：</br>
     * 例如，设置AppKey可以调用： SDKOptions.DEFAULT.appKey = "xxxxxx";</br>
     */
    public static final SDKOptions DEFAULT = new SDKOptions();

    /**
     * 应用的 AppKey。
     */
    public String appKey;

    /**
     * 是否用AssetServerAddressConfig配置
     */
    public boolean useAssetServerAddressConfig = false;

    /**
     * Has no initializer, so it stays null unless assigned; it groups the server endpoint, storage
     * address and public key settings in one object.
     */
    public ServerAddresses serverConfig;

    /**
     * 是否预拉服务器地址
     */
    public boolean preLoadServers = true;

    /**
     * 推送相关自定制参数配置。
     */
    public MixPushConfig mixPushConfig;

    /**
     * 是否自动预加载图片附件的缩略图。
     */
    public boolean preloadAttach = true;

    /**
     * 缩略图尺寸
     */
    public int thumbnailSize = 350;

    /**
     * 第三方信息提供者。
     */
    public UserInfoProvider userInfoProvider;

    /**
     * 用户自定义通知栏样式。
     */
    public StatusBarNotificationConfig statusBarNotificationConfig;

    /**
     * 用户自定义消息提醒样式。
     */
    public MessageNotifierCustomization messageNotifierCustomization;

    /**
     * 第三方为im模块提供的用于存放文件的IM目录。
     */
    public String sdkStorageRootPath;

    /**
     * 是否启动会话消息已读回执通知。
     */
    public boolean sessionReadAck = false;

    /**
     * 是否提高SDK进程优先级
     */
    public boolean improveSDKProcessPriority = true;

    /**
     * 数据库加密密钥
     */
    public String databaseEncryptKey;

    /**
     * 群通知消息是否计入未读数
     */
    public boolean teamNotificationMessageMarkUnread = false;

    /**
     * 撤回的消息是否计入未读消息
     */
    public boolean shouldConsiderRevokedMessageUnreadCount;

    /**
     * 是否使用XLog记录日志
     */
    public boolean useXLog = false;

    /**
     * 是否启用动图缩略图
     */
    public boolean animatedImageThumbnailEnabled = false;

    /**
     * SDK 初始化是否异步执行
     */
    public boolean asyncInitSDK = false;

    /**
     * 云信轻量模式
     */
    public boolean reducedIM = false;

    /**
     * 设置 NOS 传输的 token 生成策略
     */
    public NosTokenSceneConfig mNosTokenSceneConfig;

    /**
     * 是否检查清单配置文件的必须参数
     */
    public boolean checkManifestConfig = false;

    /**
     * 是否开启退避重连策略
     */
    public boolean enableBackOffReconnectStrategy = true;

    /**
     * 是否开启LBS优化
     */
    public boolean enableLBSOptimize = true;

    /**
     * 是否开启群消息送达
     */
    public boolean enableTeamMsgAck = false;

}
