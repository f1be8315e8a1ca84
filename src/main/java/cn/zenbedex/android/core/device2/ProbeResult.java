/*
 * Holds one probe's numeric code, name, value and description label.
 */
package cn.zenbedex.android.core.device2;

public class ProbeResult {
    int code;
    String label;
    String name;
    String value;

    /**
     * The last parameter, desc, is stored in label and read back through getLabel.
     */
    public ProbeResult(int code , String name , String value  , String desc ){
        this.code = code;
        this.name = name;
        this.value = value;
        this.label = desc;
    }

    String getLabel(){
        return  this.label;
    }

    int getCode(){
        return this.code;
    }

    String getValue(){
        return this.value;
    }

    String getName(){
        return this.name;
    }
}
