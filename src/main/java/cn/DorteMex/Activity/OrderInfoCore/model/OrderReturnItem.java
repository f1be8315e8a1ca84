package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;

/**
 * One line of an order's return info: a title and its content, shown as "title：content".
 */
public class OrderReturnItem implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
