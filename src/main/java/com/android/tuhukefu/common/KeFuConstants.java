package com.android.tuhukefu.common;

import com.hyphenate.chat.EMMessage;

/**
 * Constants of the customer-service chat.
 */
public class KeFuConstants {

    /**
     * Type of a NIM custom attachment that carries robot text as raw JSON ("msg", "menuList",
     * "dynamicForm"): the "ext" type, whose attachment CustomAttachParser builds from the whole
     * JSON.
     */
    public static final String ATTACHMENT_TYPE_ROBOT_TEXT = "ext";

    /** Chat title while the agent is typing (对方正在输入). */
    public static final String INPUTTING_TITLE = "对方正在输入...";

    /** Chat title until the agent's info has arrived. */
    public static final String INIT_TITLE = "在线客服";

    /** How long the typing title stays when the agent info gives no timeout. */
    public static final long TIMEOUT_MILLIS = 5000L;

    /** Address of the AI tip animation archive; set from the agent info when it carries one. */
    public static String IMG_ZIP_URL = "";

    /**
     * Video message that KeFuShowVideoActivity shows when its intent carries none; nothing in the
     * tree sets it, so such a start closes the page.
     */
    public static EMMessage defaultMessage;
}
