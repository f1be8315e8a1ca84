/*
 * Plain mutable holder for one car attached to an order: plate and registration fields, model
 * identifiers and names, a default-car flag, and a toString that lists all twenty fields. Every
 * String field starts as an empty string, so the getters of a freshly built object never return
 * null until a setter is handed null. No parsing or persistence happens here; other code fills and
 * reads the object.
 */
package cn.DorteMex.domain;

public class ChePinOrderInfoCar {
    /**
     * Unlike the String fields it has no initialiser, so it reads 0 until setId is called.
     */
    private int id;
    private String Brand = "";
    private String TID = "";
    private String CarNumber = "";
    private String CarPlate = "";
    private String Engineno = "";
    private String Classno = "";
    private String Carno_Province = "";
    private String Carno_City = "";
    /**
     * Starts false; both setDefaultCar and setIsDefaultCar write this same field, and isDefaultCar
     * reads it.
     */
    private boolean IsDefaultCar = false;
    private String LiYangID = "";
    private String LiYangName = "";
    private String Nian = "";
    private String OnRoadMonth = "";
    private String PaiLiang = "";
    private String ProductID = "";
    private String Vehicle = "";
    private String SalesName = "";
    private String TripDistance = "";
    /**
     * Held as one String, not a list, so any structure inside it is left to the code that sets and
     * reads it.
     */
    private String PropertyList = "";

    public String getBrand() {
        return Brand;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public String getCarPlate() {
        return CarPlate;
    }

    public String getCarno_City() {
        return Carno_City;
    }

    public String getCarno_Province() {
        return Carno_Province;
    }

    public String getClassno() {
        return Classno;
    }

    public String getEngineno() {
        return Engineno;
    }

    public int getId() {
        return id;
    }

    public boolean isDefaultCar() {
        return IsDefaultCar;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public void setCarPlate(String carPlate) {
        CarPlate = carPlate;
    }

    public void setCarno_City(String carno_City) {
        Carno_City = carno_City;
    }

    public void setCarno_Province(String carno_Province) {
        Carno_Province = carno_Province;
    }

    public void setClassno(String classno) {
        Classno = classno;
    }

    /**
     * Has the same effect as setIsDefaultCar; either may be called, and the last call wins.
     */
    public void setDefaultCar(boolean IsDefaultCar) {
        this.IsDefaultCar = IsDefaultCar;
    }

    public void setEngineno(String engineno) {
        Engineno = engineno;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefaultCar(boolean IsDefaultCar) {
        this.IsDefaultCar = IsDefaultCar;
    }

    /**
     * TID is stored separately from the LiYang identifiers, and the class never links or checks
     * them against each other.
     */
    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getLiYangID() {
        return LiYangID;
    }

    public String getLiYangName() {
        return LiYangName;
    }

    public String getNian() {
        return Nian;
    }
    public String getOnRoadMonth() {
        return OnRoadMonth;
    }

    public String getPaiLiang() {
        return PaiLiang;
    }

    public String getProductID() {
        return ProductID;
    }

    public String getSalesName() {
        return SalesName;
    }

    public String getTripDistance() {
        return TripDistance;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setLiYangID(String liYangID) {
        LiYangID = liYangID;
    }

    public void setLiYangName(String liYangName) {
        LiYangName = liYangName;
    }

    public void setNian(String nian) {
        Nian = nian;
    }

    public void setOnRoadMonth(String onRoadMonth) {
        OnRoadMonth = onRoadMonth;
    }

    public void setPaiLiang(String paiLiang) {
        PaiLiang = paiLiang;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public void setTripDistance(String tripDistance) {
        TripDistance = tripDistance;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public void setPropertyList(String propertyList) {
        PropertyList = propertyList;
    }
    public String getPropertyList() {
        return PropertyList;
    }

    @Override
    public String toString() {
        // Builds the text with plain concatenation in declaration order, wrapping most String
        // values in single quotes; a field set to null prints as null.
        return "ChePinOrderInfoCar{" +
                "id=" + id +
                ", Brand='" + Brand + '\'' +
                "" + TID + '\'' +
                ", CarNumber='" + CarNumber + '\'' +
                ", CarPlate='" + CarPlate + '\'' +
                ", Engineno='" + Engineno + '\'' +
                ", Classno='" + Classno + '\'' +
                ", Carno_Province='" + Carno_Province + '\'' +
                ", Carno_City='" + Carno_City + '\'' +
                "" + IsDefaultCar +
                "" + LiYangID + '\'' +
                ", LiYangName='" + LiYangName + '\'' +
                ", Nian='" + Nian + '\'' +
                ", OnRoadMonth='" + OnRoadMonth + '\'' +
                ", PaiLiang='" + PaiLiang + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", Vehicle='" + Vehicle + '\'' +
                ", SalesName='" + SalesName + '\'' +
                ", TripDistance='" + TripDistance + '\'' +
                ", PropertyList='" + PropertyList + '\'' +
                '}';
    }
}
