/*
 * Holds one step of an invoice process: its title, content and time text, read from JSON. It also
 * has a checkbox flag, which only setCheckbox changes. newObject gives an empty instance for list
 * parsing.
 */
package cn.DorteMex.Activity.invoice.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class InvoiceProcessListEntity implements ListItem {

    private String title; // 标题
    private String content; // 内容
    private String dateTime; // 时间
    /**
     * Not read from JSON, so it starts false on each parsed item.
     */
    private boolean checkbox;
    public String getContent() {
        return content;
    }


    public String getDateTime() {
        return dateTime;
    }


    public String getTitle() {
        return title;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    @Override
    public void praseFromJson(JsonWrapper wrapper) {
        // Only the three strings are set here, and the checkbox value is left unchanged.
        setTitle(wrapper.getString("Title"));
        setContent(wrapper.getString("Content"));
        setDateTime(wrapper.getString("DateTime"));
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Includes the checkbox flag as well as the parsed fields.
        return "InvoiceProcessListEntity{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", checkbox=" + checkbox +
                '}';
    }

    @Override
    public InvoiceProcessListEntity newObject() {
        return new InvoiceProcessListEntity();
    }
}
