/*
 * Holds one comment record, its content text and its time text, read from a JSON list item.
 * newObject supplies a fresh empty instance, and praseFromJson fills both fields through the
 * setters.
 */
package cn.DorteMex.domain.store;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class TuHuReceives implements ListItem {

    private String CommentContent;
    private String CommentTime;


    public String getCommentContent() {
        return CommentContent;
    }


    public String getCommentTime() {
        return CommentTime;
    }

    /**
     * The JSON keys match the field names exactly, including the capital first letter, so renaming
     * a field does not change which key is read.
     */
    @Override
    public void praseFromJson(JsonListUtils utils) {
        setCommentContent(utils.optString("CommentContent"));
        setCommentTime(utils.optString("CommentTime"));
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public void setCommentTime(String CommentTime) {
        this.CommentTime = CommentTime;
    }

    /**
     * Returns a new empty instance rather than a copy, so none of this object's field values carry
     * over.
     */
    @Override
    public TuHuReceives newObject() {
        return new TuHuReceives();
    }

    /**
     * Prints, for example, TuHuReceives{commentContent='Good', CommentTime='x'}; a field that was
     * never set prints as null.
     */
    @Override
    public String toString() {
        return "TuHuReceives{" +
                "commentContent='" + CommentContent + '\'' +
                ", CommentTime='" + CommentTime + '\'' +
                '}';
    }
}
