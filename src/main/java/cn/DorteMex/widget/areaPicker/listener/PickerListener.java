/*
 * Picker callbacks that pass ids together with their display strings: a year-month-day date, a
 * two-level address, a four-level address, a single item, or a cancel with no data.
 */
package cn.DorteMex.widget.areaPicker.listener;

public interface PickerListener {
    void onDateSelected(int yearId, String year, int monthId, String month, int dayId, String day);

    void onSubAddressSelected(int subAddressId, String subAddressValue, int addressId, String addressValue);

    void onFullAddressSelected(int provinceId, String provinceName, int cityId, String cityName, int districtId, String districtName, int streetId, String streetName);

    void onCancel();
    void onItemSelected(int id,String value);
}
