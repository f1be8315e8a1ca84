/*
 * Holds the detail attributes of one product as strings: brand, unit, weight, colour, place, a
 * CXstring value, invoice text and up to five image file names. praseFromJson fills the twelve
 * fields from JSON, and newObject supplies the empty instance to fill. Most keys equal the field
 * names, but the second to fifth image fields come from keys that have an extra underscore before
 * the digit.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ProduteDetail implements ListItem {
    private String CP_Brand;
    private String CP_Unit;
    /**
     * Weight is text, so any unit or number inside it stays unparsed.
     */
    private String Weight;
    private String Color;
    private String CP_Place;
    private String CXstring;
    private String Invoice;
    /**
     * Image_filename holds the first image, and the numbered fields after it hold the second to
     * fifth.
     */
    private String Image_filename;
    private String Image_filename2;
    private String Image_filename3;
    private String Image_filename4;
    private String Image_filename5;

    public String getCP_Brand() {
        return CP_Brand;
    }

    public void setCP_Brand(String cP_Brand) {
        CP_Brand = cP_Brand;
    }

    public String getCP_Unit() {
        return CP_Unit;
    }

    public void setCP_Unit(String cP_Unit) {
        CP_Unit = cP_Unit;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getCP_Place() {
        return CP_Place;
    }

    public void setCP_Place(String cP_Place) {
        CP_Place = cP_Place;
    }

    public String getCXstring() {
        return CXstring;
    }

    public void setCXstring(String cXstring) {
        CXstring = cXstring;
    }

    public String getInvoice() {
        return Invoice;
    }

    public void setInvoice(String invoice) {
        Invoice = invoice;
    }

    public String getImage_filename() {
        return Image_filename;
    }

    public void setImage_filename(String image_filename) {
        Image_filename = image_filename;
    }

    public String getImage_filename2() {
        return Image_filename2;
    }

    public void setImage_filename2(String image_filename2) {
        Image_filename2 = image_filename2;
    }

    public String getImage_filename3() {
        return Image_filename3;
    }

    public void setImage_filename3(String image_filename3) {
        Image_filename3 = image_filename3;
    }

    public String getImage_filename4() {
        return Image_filename4;
    }

    public void setImage_filename4(String image_filename4) {
        Image_filename4 = image_filename4;
    }

    public String getImage_filename5() {
        return Image_filename5;
    }

    public void setImage_filename5(String image_filename5) {
        Image_filename5 = image_filename5;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, with unset ones shown as null.
        return "ProduteDetail [CP_Brand=" + CP_Brand + ", CP_Unit=" + CP_Unit
                + ", Weight=" + Weight + ", Color=" + Color + ", CP_Place="
                + CP_Place + ", CXstring=" + CXstring + ", Invoice=" + Invoice
                + ", Image_filename=" + Image_filename + ", Image_filename2="
                + Image_filename2 + ", Image_filename3=" + Image_filename3
                + ", Image_filename4=" + Image_filename4 + ", Image_filename5="
                + Image_filename5 + "]";
    }

    /**
     * The empty constructor leaves every field null until it is set or parsed.
     */
    public ProduteDetail() {

    }

    @Override
    public ProduteDetail newObject() {

        return new ProduteDetail();
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {
        // The first seven keys match their field names exactly.
        setCP_Brand(reader.getString("CP_Brand"));
        setCP_Unit(reader.getString("CP_Unit"));
        setWeight(reader.getString("Weight"));
        setColor(reader.getString("Color"));
        setCP_Place(reader.getString("CP_Place"));
        setCXstring(reader.getString("CXstring"));
        setInvoice(reader.getString("Invoice"));
        // The key for the first image has no suffix.
        setImage_filename(reader.getString("Image_filename"));
        // Here the key is Image_filename_2 while the field is Image_filename2, and the same
        // pattern holds through Image_filename_5; for example, JSON {"Image_filename_3":"a.jpg"}
        // sets Image_filename3 to a.jpg, so renaming a field must leave these key strings
        // unchanged.
        setImage_filename2(reader.getString("Image_filename_2"));
        setImage_filename3(reader.getString("Image_filename_3"));
        setImage_filename4(reader.getString("Image_filename_4"));
        setImage_filename5(reader.getString("Image_filename_5"));
    }
}
