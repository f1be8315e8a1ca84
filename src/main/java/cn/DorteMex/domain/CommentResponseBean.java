/*
 * Serializable wrapper around a list of Comments that has only a getter and no setter.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class CommentResponseBean implements Serializable {

    private List<Comments> Comments;


    public List<Comments> getComments() {
        return Comments;
    }
}
