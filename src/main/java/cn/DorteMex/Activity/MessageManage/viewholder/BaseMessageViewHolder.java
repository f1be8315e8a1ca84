/*
 * Serves as the base for message-list view holders: each subclass fills its row from a
 * MessageDetailEntity in bindData, and uses the shared helpers here to test whether a message has
 * expired and to report clicks and reads. The tab passed at construction is added to every
 * tracking payload, so events can be grouped by list tab.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.Activity.MessageManage.entity.MessageDetailEntity;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import cn.DorteMex.util.TuHuLog;

public abstract class BaseMessageViewHolder extends BaseViewHolder {

    /**
     * Built once per holder from the holder's context so subclasses can load row images.
     */
    public GlideImageLoader imageLoader;
    protected String tab;

    public BaseMessageViewHolder(View itemView, String tab) {
        super(itemView);
        this.tab = tab;
        this.imageLoader = GlideImageLoader
                .with(context);
    }

    /**
     * Called by the adapter for each row; subclasses set their views from the entity.
     */
    public abstract void bindData(MessageDetailEntity entity);

    // Returns true once the current time is past the given "yyyy/MM/dd HH:mm:ss" expiry time
    protected boolean isExpired(String expiredTime) {
        // A missing value, or the literal text null or NULL, means the message has no expiry, so
        // it is never treated as expired.
        if (TextUtils.isEmpty(expiredTime) || "null".equals(expiredTime) || "NULL".equals(expiredTime)) {
            return false;
        }
        // The pattern must match the server string exactly; any other layout fails to parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        try {
            Date expiredDate = simpleDateFormat.parse(expiredTime);
            Calendar calendar = Calendar.getInstance();
            Date curDate = calendar.getTime();
            return curDate.after(expiredDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void trackClick(String clickUrl, String title) {
        // Payload keys webpageurl and webtittle are sent as spelled; the previous activity name is
        // logged as the source page.
        JSONObject jsonObject = StringUtils.buildJsonObject("webpageurl", clickUrl, "webtittle", title);
        jsonObject.put("tab", tab);
        TuHuLog.getInstance().logAction(context, BaseActivity.PreviousClassName, "MessageDetailActivity", "message_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Reports that the message was opened: a clickElement event with the message id, its link and
     * the list tab.
     */
    protected void trackRead(String clickUrl, String messageId) {
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("messageId", messageId);
            properties.put("url", clickUrl);
            properties.put("tab", tab);
            EventTracker.getInstance().track("clickElement", properties);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

}
