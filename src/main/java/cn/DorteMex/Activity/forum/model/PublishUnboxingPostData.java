/*
 * Request payload with an action name, location, rank, paging and product category fields, plus a
 * nested vehicle description. The vehicle part holds tire and engine strings, distance, on-road
 * time, production year and a list of name/value property pairs. Every class here holds private
 * fields behind accessors only. Both nested classes implement Serializable, so the object can be
 * serialized together with its vehicle and properties. city_id is an int here, while
 * RecommendRequestData keeps city_id as a String, so values cannot be copied across without
 * conversion.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class PublishUnboxingPostData implements Serializable {

    /**
     * action : AppRecommendQuestion
     * province_name : 北京市
     * city_id : 2703
     * rank_id : 10329_7
     * clicked_vehicle_id :
     * vehicle_model : {"tire_size":"215/50 R17","tid":"120000078632","special_tire_size":"","displacement":"2.0T","vehicle_id":"120000078632","properties":[{"property_name":"驱动方式","property_value":"前驱"},{"property_name":"变速箱","property_value":"自动"}],"distance":6,"on_road_time":"2015-04-01T00:00:00","production_year":2020}
     * vehicle_id : 120000078632
     * page_num : 1
     * page_size : 10
     * product_category_id : 1
     */

    private String action;
    private String province_name;
    /**
     * Declared as int, so an unset city reads 0 rather than null.
     */
    private int city_id;
    private String rank_id;
    /**
     * Stored separately from vehicle_id; nothing here keeps the two equal or checks either one.
     */
    private String clicked_vehicle_id;
    /**
     * Null until set; the nested model carries its own vehicle_id, independent of the outer one.
     */
    private VehicleModelBean vehicle_model;
    private String vehicle_id;
    /**
     * Both paging values default to 0 when not set, and no lower bound is enforced here.
     */
    private int page_num;
    private int page_size;
    private int product_category_id;

    public String getAction() {
        return action;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getClicked_vehicle_id() {
        return clicked_vehicle_id;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getProduct_category_id() {
        return product_category_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRank_id() {
        return rank_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public VehicleModelBean getVehicle_model() {
        return vehicle_model;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setClicked_vehicle_id(String clicked_vehicle_id) {
        this.clicked_vehicle_id = clicked_vehicle_id;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setProduct_category_id(int product_category_id) {
        this.product_category_id = product_category_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_model(VehicleModelBean vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    /**
     * A static nested class, so it needs no outer instance and can be built and serialized on its
     * own.
     */
    public static class VehicleModelBean implements Serializable{
        /**
         * tire_size : 215/50 R17
         * tid : 120000078632
         * special_tire_size :
         * displacement : 2.0T
         * vehicle_id : 120000078632
         * properties : [{"property_name":"驱动方式","property_value":"前驱"},{"property_name":"变速箱","property_value":"自动"}]
         * distance : 6
         * on_road_time : 2015-04-01T00:00:00
         * production_year : 2020
         */

        private String tire_size;
        private String tid;
        private String special_tire_size;
        private String displacement;
        private String vehicle_id;
        /**
         * An int, so fractional distances cannot be held, and the value reads 0 when unset.
         */
        private int distance;
        /**
         * Kept as a String with no date parsing or format check, so whatever format the producer
         * uses passes through unchanged.
         */
        private String on_road_time;
        /**
         * Reads 0 when the year is absent, with no range check.
         */
        private int production_year;
        /**
         * Null until set; each entry is one name/value pair.
         */
        private List<PropertiesBean> properties;

        public String getDisplacement() {
            return displacement;
        }

        public int getDistance() {
            return distance;
        }

        public String getOn_road_time() {
            return on_road_time;
        }

        public int getProduction_year() {
            return production_year;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public String getSpecial_tire_size() {
            return special_tire_size;
        }

        public String getTid() {
            return tid;
        }

        public String getTire_size() {
            return tire_size;
        }

        public String getVehicle_id() {
            return vehicle_id;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setOn_road_time(String on_road_time) {
            this.on_road_time = on_road_time;
        }

        public void setProduction_year(int production_year) {
            this.production_year = production_year;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        public void setSpecial_tire_size(String special_tire_size) {
            this.special_tire_size = special_tire_size;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTire_size(String tire_size) {
            this.tire_size = tire_size;
        }

        public void setVehicle_id(String vehicle_id) {
            this.vehicle_id = vehicle_id;
        }

        /**
         * A generic name/value pair: a new vehicle property becomes another list entry rather than
         * a new field.
         */
        public static class PropertiesBean implements Serializable{
            /**
             * property_name : 驱动方式
             * property_value : 前驱
             */

            private String property_name;
            private String property_value;

            public String getProperty_name() {
                return property_name;
            }

            public String getProperty_value() {
                return property_value;
            }

            public void setProperty_name(String property_name) {
                this.property_name = property_name;
            }

            public void setProperty_value(String property_value) {
                this.property_value = property_value;
            }
        }
    }
}
