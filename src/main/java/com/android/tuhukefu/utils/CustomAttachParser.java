/*
 * Turns a custom message's JSON text into a CustomAttachment for the NIM message SDK, choosing by
 * the "type" field: "cmd" keeps only the "action" value, while "ext" keeps the whole raw JSON
 * string. Any other type, or input that throws while parsing, returns null after the stack trace
 * is printed.
 */
package com.android.tuhukefu.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.bean.CustomAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息的解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {

  private static final String KEY_TYPE = "type";
  private static final String KEY_ACTION = "action";
  private static final String TYPE_CMD = "cmd";
  private static final String TYPE_EXT = "ext";

  @Override
  public MsgAttachment parse(String json) {
    CustomAttachment attachment = null;
    try {
      JSONObject object = JSON.parseObject(json);
      String type = object.getString(KEY_TYPE);
      if (TextUtils.equals(type, TYPE_CMD)) {
        String action = object.getString(KEY_ACTION);
        attachment = new CustomAttachment(type, action);
      } else if (TextUtils.equals(type, TYPE_EXT)) {
        // The ext case stores the full original string, not a single field, so every key stays
        // available later.
        attachment = new CustomAttachment(type, json);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return attachment;
  }

}
