/*
 * Serializable request envelope carrying an API version, a channel and a nested PostData with
 * product id, scene channel, vehicle id and a needLevelLabels flag. Callers build the outer
 * request, create a PostData from it, fill both and attach the PostData with setPostData. Nothing
 * is preset, so every unset string stays null.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class CommentStatisticRequest implements Serializable {
    private String apiVersion;
    private String channel;
    private PostData postData;

    /**
     * Non-static inner class, so code outside this class creates one from an existing request, as
     * in request.new PostData(), and each instance keeps a hidden reference to that request.
     */
    public class PostData {
        private String productId;
        private String sceneChannel;
        private String vehicleId;

        /**
         * Primitive boolean, so the flag is false unless setNeedLevelLabels(true) is called.
         */
        private boolean needLevelLabels;

        public PostData() {}

        public String getProductId() {
            return this.productId;
        }

        public String getSceneChannel() {
            return this.sceneChannel;
        }

        public String getVehicleId() {
            return this.vehicleId;
        }

        public boolean isNeedLevelLabels() {
            return needLevelLabels;
        }

        public void setNeedLevelLabels(boolean needLevelLabels) {
            this.needLevelLabels = needLevelLabels;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSceneChannel(String sceneChannel) {
            this.sceneChannel = sceneChannel;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }

    public CommentStatisticRequest() {}

    public String getApiVersion() {
        return this.apiVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public PostData getPostData() {
        return this.postData;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPostData(PostData postData) {
        this.postData = postData;
    }
}
