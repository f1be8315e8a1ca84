package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the plate/VIN vehicle lookup: the matched vehicles and the picker tree to choose among them.
 */
public class ConfirmCarModelBean implements Serializable {

    private List<ChooseTableBean> chooseTable;
    private List<VehiclesBean> vehicles;

    public List<ChooseTableBean> getChooseTable() {
        return chooseTable;
    }

    public void setChooseTable(List<ChooseTableBean> chooseTable) {
        this.chooseTable = chooseTable;
    }

    public List<VehiclesBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Picker tree for the matched vehicles: brand, then model, displacement, production year.
     */
    public static class ChooseTableBean implements Serializable {

        private String brandName;
        private List<ModelsBean> models;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }

        public static class ModelsBean implements Serializable {

            private String modelName;
            private List<DisplacementsBean> displacements;

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public List<DisplacementsBean> getDisplacements() {
                return displacements;
            }

            public void setDisplacements(List<DisplacementsBean> displacements) {
                this.displacements = displacements;
            }

            public static class DisplacementsBean implements Serializable {

                private String displacement;
                private List<ProductYearsBean> productYears;

                public String getDisplacement() {
                    return displacement;
                }

                public void setDisplacement(String displacement) {
                    this.displacement = displacement;
                }

                public List<ProductYearsBean> getProductYears() {
                    return productYears;
                }

                public void setProductYears(List<ProductYearsBean> productYears) {
                    this.productYears = productYears;
                }

                /**
                 * One production year and the TIDs of the vehicles built in it.
                 */
                public static class ProductYearsBean implements Serializable {

                    private String productYear;
                    private List<String> tids;

                    public String getProductYear() {
                        return productYear;
                    }

                    public void setProductYear(String productYear) {
                        this.productYear = productYear;
                    }

                    public List<String> getTids() {
                        return tids;
                    }

                    public void setTids(List<String> tids) {
                        this.tids = tids;
                    }
                }
            }
        }
    }

    /**
     * One vehicle the plate/VIN lookup matched. first is set on the client when the list is shown: true for the first of a run of equal model display names.
     */
    public static class VehiclesBean implements Serializable {

        private String brandName;
        private String brandFullName;
        private String brandLogo;
        private String modelName;
        private String modelFullName;
        private String modelDisplayName;
        private String modelCode;
        private String displacement;
        private String vinProductYear;
        private String tid;
        private String vehicleDisplayName;
        private String salesName;
        private String defaultCarPicture;
        private String carNumber;
        private int plateNoType;
        private String vinCode;
        private String engineNo;
        private String onRegistrationTime;
        private String defaultPeltaVik;
        private String defaultPeltaVikSpecial;
        private boolean first;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandFullName() {
            return brandFullName;
        }

        public void setBrandFullName(String brandFullName) {
            this.brandFullName = brandFullName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelFullName() {
            return modelFullName;
        }

        public void setModelFullName(String modelFullName) {
            this.modelFullName = modelFullName;
        }

        public String getModelDisplayName() {
            return modelDisplayName;
        }

        public void setModelDisplayName(String modelDisplayName) {
            this.modelDisplayName = modelDisplayName;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public String getVinProductYear() {
            return vinProductYear;
        }

        public void setVinProductYear(String vinProductYear) {
            this.vinProductYear = vinProductYear;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getVehicleDisplayName() {
            return vehicleDisplayName;
        }

        public void setVehicleDisplayName(String vehicleDisplayName) {
            this.vehicleDisplayName = vehicleDisplayName;
        }

        public String getSalesName() {
            return salesName;
        }

        public void setSalesName(String salesName) {
            this.salesName = salesName;
        }

        public String getDefaultCarPicture() {
            return defaultCarPicture;
        }

        public void setDefaultCarPicture(String defaultCarPicture) {
            this.defaultCarPicture = defaultCarPicture;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public int getPlateNoType() {
            return plateNoType;
        }

        public void setPlateNoType(int plateNoType) {
            this.plateNoType = plateNoType;
        }

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getOnRegistrationTime() {
            return onRegistrationTime;
        }

        public void setOnRegistrationTime(String onRegistrationTime) {
            this.onRegistrationTime = onRegistrationTime;
        }

        public String getDefaultPeltaVik() {
            return defaultPeltaVik;
        }

        public void setDefaultPeltaVik(String defaultPeltaVik) {
            this.defaultPeltaVik = defaultPeltaVik;
        }

        public String getDefaultPeltaVikSpecial() {
            return defaultPeltaVikSpecial;
        }

        public void setDefaultPeltaVikSpecial(String defaultPeltaVikSpecial) {
            this.defaultPeltaVikSpecial = defaultPeltaVikSpecial;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
