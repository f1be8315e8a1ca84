package cn.dortemex.baseutility.util;

/**
 * The process-wide location values of LocationHelper, filled from a reverse-geocoded region:
 * names, ids and street details each come with their own setter.
 */
public abstract class LocationCache extends LocationHelper {

  public static String streetName = "";
  public static String streetNumber = "";

  /** Names of the resolved region; street is the street with its number, or the address. */
  public static void setLocationBasics(String provinceName, String cityName, String districtName,
                                       String addressData, String streetData) {
    province = provinceName;
    city = cityName;
    district = districtName;
    address = addressData;
    street = streetData;
  }

  public static void setAddressInfo(String provinceIdData, String cityIdData, String districtIdData) {
    provinceId = provinceIdData;
    cityId = cityIdData;
    districtId = districtIdData;
  }

  public static void setLocationDetails(String adCode, String streetNameData, String streetNumberData,
                                        String town) {
    areaCode = adCode;
    streetName = streetNameData;
    streetNumber = streetNumberData;
    township = town;
  }
}
