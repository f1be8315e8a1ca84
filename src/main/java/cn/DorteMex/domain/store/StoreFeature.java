/*
 * Holds one store feature entry as a plain bean that Gson can fill and Java can serialize: a
 * title, a content string and an integer tag.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreFeature implements Serializable{

    /**
     * This value is fixed so that serialized instances can still be read after the class is
     * recompiled, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -443869700871534638L;
    /**
     * The title is bound to the "title" JSON key of the response.
     */
    @SerializedName("title")
    private String title;
    private String content;
    private int tag;

    public String getContent() {
        return content;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "StoreFeature{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", tag=" + tag +
                '}';
    }
}
