package cn.DorteMex.Activity.Address.bean;

import java.io.Serializable;

/**
 * Request body that asks the server to parse pasted address text. The JSON key is not given in
 * the tree; it follows the camelCase field names of the neighbouring AddressEditorPostData.
 */
public class ParseAddressPostData implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
