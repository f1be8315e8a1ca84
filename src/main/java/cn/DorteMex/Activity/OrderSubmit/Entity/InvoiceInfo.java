/*
 * Holds one string, Pdf_Xzdz, which praseFromJson reads from the JSON key of the same name;
 * newObject gives a fresh empty instance for ListItem parsing to fill.
 */
package cn.DorteMex.Activity.OrderSubmit.Entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class InvoiceInfo implements ListItem {

    private String Pdf_Xzdz;

    public String getPdf_Xzdz() {
        return Pdf_Xzdz;
    }

    public void setPdf_Xzdz(String pdf_Xzdz) {
        Pdf_Xzdz = pdf_Xzdz;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setPdf_Xzdz(json.getString("Pdf_Xzdz"));
    }

    @Override
    public InvoiceInfo newObject() {
        return new InvoiceInfo();
    }
}
