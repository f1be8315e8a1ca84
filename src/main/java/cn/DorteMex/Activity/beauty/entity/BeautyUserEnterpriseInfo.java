package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;

/**
 * The user's enterprise (big-customer) entry on the beauty home: the entry text and where it leads.
 * JSON keys are not given in the tree; they follow the PascalCase of the neighbouring beans.
 */
public class BeautyUserEnterpriseInfo extends BaseBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean implements Serializable {

        private String Text;
        private String Url;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
