package cn.DorteMex.KeFu;

/**
 * Product the user came from when opening customer service: id, activity, quantity, name, price\nand image, shown to the agent as consultation context.
 */
public class HistoryString implements java.io.Serializable {

    private String pid;
    private String activityId;
    private String num;
    private String name;
    private String price;
    private String url;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
