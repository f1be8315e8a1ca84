package cn.DorteMex.Activity.forum.model;

/**
 * 获取论坛码和小程序码（tuan/GetWXQCode）的返回：codeUrl 为码图片地址
 */
public class MiniProgramCodeBean implements java.io.Serializable {

    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
