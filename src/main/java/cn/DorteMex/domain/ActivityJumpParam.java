/*
 * Carries the values a client needs to open an activity page: the operation-slot id, the H5
 * address to load, the share title and a map of further fields, all null until set.
 */
package cn.DorteMex.domain;

import java.util.Map;

//活动跳转需要的参数实体
public class ActivityJumpParam {

    private String Appoperateval;// app运营位活动ID
    private String Jumph5url;// 需要跳转的H5地址
    private String Bigtitle;// 客户端跳转分享时的标题
    private Map<String, Object> Keyvaluelenth;// 其他字段

    public String getAppoperateval() {
        return Appoperateval;
    }

    public String getBigtitle() {
        return Bigtitle;
    }

    public String getJumph5url() {
        return Jumph5url;
    }

    /**
     * Returns the stored map itself, so changes made through it change this object.
     */
    public Map<String, Object> getKeyvaluelenth() {
        return Keyvaluelenth;
    }

    public void setAppoperateval(String appoperateval) {
        Appoperateval = appoperateval;
    }

    public void setBigtitle(String bigtitle) {
        Bigtitle = bigtitle;
    }

    public void setJumph5url(String jumph5url) {
        Jumph5url = jumph5url;
    }

    public void setKeyvaluelenth(Map<String, Object> keyvaluelenth) {
        Keyvaluelenth = keyvaluelenth;
    }
}
