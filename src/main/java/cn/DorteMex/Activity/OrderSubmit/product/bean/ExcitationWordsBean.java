/*
 * Pairs a type string with text words in a Serializable holder; without annotations, any Gson
 * mapping uses the keys "type" and "words".
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import java.io.Serializable;

public class ExcitationWordsBean implements Serializable {

    private String  type;
    //激励语
    private String  words;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
