package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

/**
 * Parts of the shop list request that callers pass as JSON extras.
 */
public class ShopListRequestParams implements Serializable {

    /**
     * One product of the order the shops are listed for: its pid and count.
     */
    public static class ProductBean implements Serializable {

        private String pid;
        private String count;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
