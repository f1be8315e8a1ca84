package contract;

import app.address.AddressRepository;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Address;
import com.dortemex.arch.mvp.BaseContract.BaseView;

/**
 * Address feature contract. Each presenter call takes the calling activity along with its
 * arguments.
 */
public interface AddressContract {

  /**
   * Declares the address operations, covering region lookup, listing, saving, updating, deleting,
   * selecting, validating, submitting and loading details.
   */
  abstract class AddressPresenter extends BasePresenter2<AddressView, AddressModel> {
    public abstract void loadRegions(BaseRxActivity baseRxActivity, String provinceName, String cityName);
    public abstract void loadAddressList(BaseRxActivity baseRxActivity);
    public abstract void saveAddress(BaseRxActivity baseRxActivity, String region, String jsonString);
    public abstract void updateAddress(BaseRxActivity baseRxActivity, Address address);
    public abstract void deleteAddress(BaseRxActivity baseRxActivity, String addressId);
    public abstract void selectAddress(BaseRxActivity baseRxActivity, Address address);
    public abstract void validateAddress(BaseRxActivity baseRxActivity, String name, String mobile, String detailAddress);
    public abstract void submitAddress(BaseRxActivity baseRxActivity, String addressId, String address, String promise);
    public abstract void loadAddressDetail(BaseRxActivity baseRxActivity, String addressId);
  }


  /**
   * No view methods beyond those of BaseView.
   */
  interface AddressView extends BaseView {
  }

  /**
   * The model is exactly the address repository.
   */
  interface AddressModel extends AddressRepository {
  }
}
