package com.android.tuhukefu.common;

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
}
