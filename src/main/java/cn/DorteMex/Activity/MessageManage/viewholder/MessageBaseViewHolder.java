/*
 * Abstract base for views that show one message. Subclasses fill the view in bindMessage, while
 * the base keeps the tab name and an image loader and offers two helpers. isPastDate tells whether
 * a deadline string has passed, and reportWebClick logs a click event tagged with the tab.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MessageManage.entity.MessageInfoEntity;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class MessageBaseViewHolder extends BaseViewHolder {

    protected String tab;
    public ImageLoaderUtil imageLoader;

    public MessageBaseViewHolder(View itemView, String tab) {
        super(itemView);
        this.tab = tab;
        imageLoader = ImageLoaderUtil.getInstance(context);
    }

    public abstract void bindMessage(MessageInfoEntity myConvertedMsg);

    /**
     * Returns false for empty, "null" or "NULL" input and for a string that does not parse as
     * yyyy/MM/dd HH:mm:ss. Otherwise it returns true only when the current time is strictly after
     * the parsed moment, so a deadline one second ago gives true and one an hour ahead gives
     * false.
     */
    protected boolean isPastDate(String untilDate) {
        if (TextUtils.isEmpty(untilDate) || "null".equals(untilDate) || "NULL".equals(untilDate))
            return false;
        boolean isPast = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date;
        try {
            date = format.parse(untilDate);
            Calendar calendar = Calendar.getInstance();
            isPast = calendar.getTime().after(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isPast;

    }

    protected void reportWebClick(String url, String title) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("webpageurl", url);
        jsonobject.put("webtittle", title);
        jsonobject.put("tab", tab);
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "MessageDetailActivity",
                "message_click", JSON.toJSONString(jsonobject));
    }
}
