/*
 * Holds a reply carrying an integer code, a message text and one NewProduct. Fields are read and
 * written only through these plain accessors, and nothing is derived from them.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class Add1LResponse implements Serializable {

    private int Code;
    private String Message;
    private NewProduct Product;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public NewProduct getProduct() {
        return Product;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setProduct(NewProduct Product) {
        this.Product = Product;
    }

}
