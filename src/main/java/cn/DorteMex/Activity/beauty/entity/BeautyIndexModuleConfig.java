package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Module configuration of the beauty home (king icons, all services, banners, dialog): one entry per
 * module type with its extension items.
 * JSON keys are not given in the tree; they follow the PascalCase of the neighbouring beans.
 */
public class BeautyIndexModuleConfig extends BaseBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean implements Serializable {

        private String Type;
        private List<BeautyIndexModuleExtensionResponseListBean> BeautyIndexModuleExtensionResponseList;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public List<BeautyIndexModuleExtensionResponseListBean> getBeautyIndexModuleExtensionResponseList() {
            return BeautyIndexModuleExtensionResponseList;
        }

        public void setBeautyIndexModuleExtensionResponseList(List<BeautyIndexModuleExtensionResponseListBean> list) {
            BeautyIndexModuleExtensionResponseList = list;
        }

        public static class BeautyIndexModuleExtensionResponseListBean implements Serializable {

            private int ModuleExtensionId;
            private int ModuleId;
            private String Name;
            private String ImgUrl;
            private String BackgroundImgUrl;
            private String JumpUrl;
            private String UpdateTime;

            public int getModuleExtensionId() {
                return ModuleExtensionId;
            }

            public void setModuleExtensionId(int moduleExtensionId) {
                ModuleExtensionId = moduleExtensionId;
            }

            public int getModuleId() {
                return ModuleId;
            }

            public void setModuleId(int moduleId) {
                ModuleId = moduleId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public String getBackgroundImgUrl() {
                return BackgroundImgUrl;
            }

            public void setBackgroundImgUrl(String backgroundImgUrl) {
                BackgroundImgUrl = backgroundImgUrl;
            }

            public String getJumpUrl() {
                return JumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                JumpUrl = jumpUrl;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }
        }
    }
}
