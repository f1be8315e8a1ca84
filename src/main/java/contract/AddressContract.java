/*
 * Defines the address screen's MVP pieces as one contract. The abstract presenter is bound to
 * AddressView and AddressModel through BasePresenter2, and every request method takes the calling
 * BaseRxActivity first. The view receives loading show and hide signals, error text, province,
 * city, district and street lists, and parsed or saved address data. The model adds nothing to
 * AddressRepository, so the repository's methods are the model's whole surface.
 */
package contract;

import app.address.AddressRepository;
import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.AddressStreetData;
import cn.DorteMex.Activity.Address.bean.ParseAddressData;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Address;
import com.dortemex.arch.mvp.BaseContract.BaseView;
import java.util.List;

public interface AddressContract {

  abstract class AddressPresenter extends BasePresenter2<AddressView, AddressModel> {
    /**
     * Takes the province and city by name rather than by id.
     */
    public abstract void loadRegions(BaseRxActivity baseRxActivity, String provinceName, String cityName);
    public abstract void loadAddressList(BaseRxActivity baseRxActivity);
    /**
     * The address is passed as region text plus a JSON string, not as an Address object, unlike
     * updateAddress and selectAddress.
     */
    public abstract void saveAddress(BaseRxActivity baseRxActivity, String region, String jsonString);
    public abstract void updateAddress(BaseRxActivity baseRxActivity, Address address);
    public abstract void deleteAddress(BaseRxActivity baseRxActivity, String addressId);
    public abstract void selectAddress(BaseRxActivity baseRxActivity, Address address);
    public abstract void validateAddress(BaseRxActivity baseRxActivity, String name, String mobile, String detailAddress);
    public abstract void submitAddress(BaseRxActivity baseRxActivity, String addressId, String address, String promise);
    public abstract void loadAddressDetail(BaseRxActivity baseRxActivity, String addressId);
  }


  /**
   * Receives the results of the address requests: region lists, parsed and saved addresses, and
   * error messages.
   */
  interface AddressView extends BaseView {
    /**
     * Paired with onLoadGone to show and hide a loading state around a request.
     */
    void onLoadVisible();
    void onLoadGone();
    void onLoadErrorMessage(String msg);
    void onLoadAddAddress(AddAddressData data);
    void onLoadEditorAddress(AddAddressData data);
    void onLoadProvinceList(List<AddressProvinceData> data);
    void onLoadCityList(List<AddressCityData> data);
    void onLoadDistrictList(List<AddressDistrictData> data);
    void onLoadStreetList(List<AddressStreetData> data);
    void onLoadRegionByAddress(RegionByAddressData data);
    void onLoadRegionAddress(ParseAddressData data);
    /**
     * A failed region lookup has its own error callback, separate from the general
     * onLoadErrorMessage.
     */
    void onLoadRegionAddressError(String msg);
    void onLoadParseAddress(ParseAddressData data);
  }

  /**
   * Declares no methods of its own.
   */
  interface AddressModel extends AddressRepository {
  }
}
