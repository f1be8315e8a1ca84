/*
 * Gson-mapped response for the painting surfaces screen, built on BaseBean. It carries a list of
 * groups, each with a name, an alias and its CarPaintingSurfacesModel list, plus an image URL.
 */
package cn.DorteMex.Activity.painting.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarPaintingBaseModel  extends BaseBean {

    /**
     * Gson reads either "Data" or "groups" into this field, and either "ImageUrl" or "imageUrl"
     * into the next one; on writing it uses the first name.
     */
    @SerializedName(value = "Data", alternate = {"groups"})
    private List<CarPaintingDataModel> Data;
    @SerializedName(value = "ImageUrl", alternate = {"imageUrl"})
    private String ImageUrl;

    public List<CarPaintingDataModel> getData() {
        return Data;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setData(List<CarPaintingDataModel> Data) {
        this.Data = Data;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    /**
     * This is a non-static inner class, so every group instance refers to an enclosing
     * CarPaintingBaseModel.
     */
    public class CarPaintingDataModel implements Serializable {
        /**
         * With no annotation, this field is matched only by the key "GroupName" under Gson's
         * default naming.
         */
        private String GroupName;
        @SerializedName(value = "GroupAlias", alternate = {"groupAlias"})
        private String GroupAlias;
        @SerializedName(value = "Surfaces", alternate = {"surfaces"})
        private List<CarPaintingSurfacesModel> Surfaces;

        public String getGroupName() {
            return GroupName;
        }

        public String getGroupAlias() {
            return GroupAlias;
        }

        public List<CarPaintingSurfacesModel> getSurfaces() {
            return Surfaces;
        }

        public void setGroupAlias(String groupAlias) {
            GroupAlias = groupAlias;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public void setSurfaces(List<CarPaintingSurfacesModel> surfaces) {
            Surfaces = surfaces;
        }
    }
}
