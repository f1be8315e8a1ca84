package cn.DorteMex.Activity.JaldaTia.bean;

import cn.DorteMex.domain.vehicle.UserVehicleModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Content of the switch-car sheet's layout module: the title bar, the user's cars, the tip under
 * the list and the bottom buttons.
 * The JSON keys are not in the tree: PascalCase like this app's other beans.
 */
public class VehicleListLuBanBean implements Serializable {

    @SerializedName("TopBarInfo")
    private TopBarInfo topBarInfo;
    @SerializedName("VehicleListInfo")
    private VehicleListInfo vehicleListInfo;
    @SerializedName("BottomTipInfo")
    private BottomTipInfo bottomTipInfo;
    @SerializedName("BottomButtonInfo")
    private ButtonInfo bottomButtonInfo;

    public TopBarInfo getTopBarInfo() {
        return topBarInfo;
    }

    public void setTopBarInfo(TopBarInfo topBarInfo) {
        this.topBarInfo = topBarInfo;
    }

    public VehicleListInfo getVehicleListInfo() {
        return vehicleListInfo;
    }

    public void setVehicleListInfo(VehicleListInfo vehicleListInfo) {
        this.vehicleListInfo = vehicleListInfo;
    }

    public BottomTipInfo getBottomTipInfo() {
        return bottomTipInfo;
    }

    public void setBottomTipInfo(BottomTipInfo bottomTipInfo) {
        this.bottomTipInfo = bottomTipInfo;
    }

    public ButtonInfo getBottomButtonInfo() {
        return bottomButtonInfo;
    }

    public void setBottomButtonInfo(ButtonInfo bottomButtonInfo) {
        this.bottomButtonInfo = bottomButtonInfo;
    }

    /** The title and the title bar's buttons. */
    public static class TopBarInfo implements Serializable {
        @SerializedName("Title")
        private String title;
        @SerializedName("ButtonInfos")
        private List<ButtonInfoBean> buttonInfos;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ButtonInfoBean> getButtonInfos() {
            return buttonInfos;
        }

        public void setButtonInfos(List<ButtonInfoBean> buttonInfos) {
            this.buttonInfos = buttonInfos;
        }
    }

    /** The user's cars, as the vehicle service sends them. */
    public static class VehicleListInfo implements Serializable {
        @SerializedName("VehicleInfos")
        private List<UserVehicleModel> vehicleInfos;

        public List<UserVehicleModel> getVehicleInfos() {
            return vehicleInfos;
        }

        public void setVehicleInfos(List<UserVehicleModel> vehicleInfos) {
            this.vehicleInfos = vehicleInfos;
        }
    }

    /** The tip text shown under the list. */
    public static class BottomTipInfo implements Serializable {
        @SerializedName("Description")
        private String description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** The bottom bar: one or two buttons. */
    public static class ButtonInfo implements Serializable {
        @SerializedName("ButtonInfoTypes")
        private List<BottomButtonInfo> buttonInfoTypes;

        public List<BottomButtonInfo> getButtonInfoTypes() {
            return buttonInfoTypes;
        }

        public void setButtonInfoTypes(List<BottomButtonInfo> buttonInfoTypes) {
            this.buttonInfoTypes = buttonInfoTypes;
        }
    }

    /** One bottom button: background, icon, title, subtitle and the link a tap opens. */
    public static class BottomButtonInfo implements Serializable {
        @SerializedName("BackgroundImgUrl")
        private String backgroundImgUrl;
        @SerializedName("ButtonIcon")
        private String buttonIcon;
        @SerializedName("ButtonTitle")
        private String buttonTitle;
        @SerializedName("ButtonSubTitle")
        private String buttonSubTitle;
        @SerializedName("Router")
        private String router;

        public String getBackgroundImgUrl() {
            return backgroundImgUrl;
        }

        public void setBackgroundImgUrl(String backgroundImgUrl) {
            this.backgroundImgUrl = backgroundImgUrl;
        }

        public String getButtonIcon() {
            return buttonIcon;
        }

        public void setButtonIcon(String buttonIcon) {
            this.buttonIcon = buttonIcon;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public String getButtonSubTitle() {
            return buttonSubTitle;
        }

        public void setButtonSubTitle(String buttonSubTitle) {
            this.buttonSubTitle = buttonSubTitle;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }
    }
}
