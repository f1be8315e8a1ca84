/*
 * Presenter that connects an address view to an AddressRepositoryImpl model: each method checks
 * that both are set, gets an RxJava Observable from the model, subscribes a BaseObserver and
 * passes the unwrapped Response data to one view callback. The coordinate lookup is the exception,
 * handing its observer straight to the model. The city lookup takes a province id, while the
 * district lookup takes province and city names. Most callbacks first return if
 * Util.isContextInvalid reports the activity unusable, so late results are dropped. Failures
 * either reach the view as a message or stop at BaseObserver's own onError.
 */
package address;

import cn.DorteMex.Activity.Address.bean.AddAddressData;
import cn.DorteMex.Activity.Address.bean.AddressCityData;
import cn.DorteMex.Activity.Address.bean.AddressDistrictData;
import cn.DorteMex.Activity.Address.bean.AddressProvinceData;
import cn.DorteMex.Activity.Address.bean.ParseAddressData;
import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;
import cn.dortemex.util.Util;

import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserver;

import app.address.AddressRepositoryImpl;

import contract.AddressContract;

/**
 * The view and model fields are inherited from AddressContract.AddressPresenter, and this class
 * sets both in the constructor.
 */
public class AddressPresenter extends AddressContract.AddressPresenter {

    public AddressPresenter(AddressContract.AddressView view) {
        this.view = view;
        // The model is built here rather than passed in, so each presenter gets its own
        // AddressRepositoryImpl.
        this.model = new AddressRepositoryImpl();
    }

    @Override
    public void loadAddressList(final BaseRxActivity context) {
        // This guard starts every request: if either field is null, nothing is fetched and the
        // view gets no callback.
        if (view != null && model != null) {
            Observable<Response<List<AddressProvinceData>>> objectObservable = this.model.getProvinceList2(context);
            // A null Observable from the model means no request is made and nothing is reported.
            if (objectObservable != null) {
                objectObservable.subscribe(new BaseObserver<Response<List<AddressProvinceData>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<AddressProvinceData>> result) {

                        // Drops the result once the activity is invalid, so the view is not
                        // touched after the screen is gone.
                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        // An unsuccessful response is ignored. Only a success with a non-null
                        // Response reaches the view, and its data is passed on as is, without a
                        // null check of its own.
                        if (success) {
                            if (view != null && result != null) {
                                view.onLoadProvinceList(result.getData());
                            }
                        }
                    }

                    // The error goes only to BaseObserver's handling, and the view is not told.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Fetches the cities of the given province id for onLoadCityList, with the same guards and
     * silent failure as the province load.
     */
    @Override
    public void loadAddressDetail(final BaseRxActivity context, String provinceId) {
        if (view != null && model != null) {
            Observable<Response<List<AddressCityData>>> objectObservable = this.model.getCityList2(context, provinceId);
            if (objectObservable != null) {
                objectObservable.subscribe(new BaseObserver<Response<List<AddressCityData>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<AddressCityData>> result) {

                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (success) {
                            if (view != null && result != null) {
                                view.onLoadCityList(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Fetches districts by province and city names, not ids, for onLoadDistrictList. Failures are
     * again left to BaseObserver.
     */
    @Override
    public void loadRegions(final BaseRxActivity context, String provinceName, String cityName) {
        if (view != null && model != null) {
            Observable<Response<List<AddressDistrictData>>> objectObservable = this.model.getDistrictList2(context, provinceName, cityName);
            if (objectObservable != null) {
                objectObservable.subscribe(new BaseObserver<Response<List<AddressDistrictData>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<AddressDistrictData>> result) {

                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (success) {
                            if (view != null && result != null) {
                                view.onLoadDistrictList(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Sends the three region names to the model's parseAddress. Parsed data goes to
     * onLoadRegionAddress, and a failed Response or a stream error sends a message to
     * onLoadRegionAddressError.
     */
    @Override
    public void submitAddress(BaseRxActivity context, String provinceName, String cityName, String districtName) {
        if (view != null && model != null) {
            Observable<Response<ParseAddressData>> objectObservable = this.model.parseAddress(context, provinceName, cityName, districtName);
            if (objectObservable != null) {
                objectObservable.subscribe(new BaseObserver<Response<ParseAddressData>>() {
                    @Override
                    public void onResponse(boolean success, Response<ParseAddressData> result) {

                        if (success) {
                            if (view != null && result != null) {
                                view.onLoadRegionAddress(result.getData());
                            }

                        } else {
                            if (result != null) {
                                view.onLoadRegionAddressError(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after super.onError, so BaseObserver handles the error first and
                        // the view then gets the Throwable's message.
                        if (view != null) {
                            view.onLoadRegionAddressError(e.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up a region from latitude and longitude given as strings. The model takes the observer
     * directly, so there is no Observable to null-check here.
     */
    @Override
    public void saveAddress(final BaseRxActivity context, String localLatitude, String localLongitude) {
        if (view != null && model != null) {
            this.model.queryRegion(context, localLatitude, localLongitude, new BaseObserver<RegionByAddress>() {
                @Override
                public void onResponse(boolean success, RegionByAddress result) {
                    if (Util.isContextInvalid(context)) {
                        return;
                    }
                    // The success flag is not checked: any non-null result is forwarded with its
                    // getRegionByAddressData value.
                    if (view != null && result != null) {
                        view.onLoadRegionByAddress(result.getRegionByAddressData());
                    }
                }
            });
        }
    }

    @Override
    public void validateAddress(final BaseRxActivity context, String provinceName, String cityName, String districtName) {

    }

    /**
     * Sends the address id to the model's parseAddressText and, on success, gives the parsed data
     * to onLoadParseAddress. Failures stop at BaseObserver.
     */
    @Override
    public void deleteAddress(final BaseRxActivity context, String addressId) {
        if (view != null && model != null) {
            Observable<Response<ParseAddressData>> objectObservable = this.model.parseAddressText(context, addressId);
            if (objectObservable != null) {
                objectObservable.subscribe(new BaseObserver<Response<ParseAddressData>>() {
                    @Override
                    public void onResponse(boolean success, Response<ParseAddressData> result) {

                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (success) {
                            if (view != null && result != null) {
                                view.onLoadParseAddress(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Passes the Address to the model's editAddress. Returned data goes to onLoadEditorAddress,
     * and a stream error, a failed Response or a successful one without data goes to
     * onLoadErrorMessage.
     */
    @Override
    public void selectAddress(final BaseRxActivity context, Address address) {
        if (view != null && model != null) {
            Observable<Response<AddAddressData>> objectObservable = this.model.editAddress(context, address);
            if(objectObservable!=null){
                objectObservable.subscribe(new BaseObserver<Response<AddAddressData>>() {
                    @Override
                    public void onResponse(boolean success, Response<AddAddressData> result) {

                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (success) {
                            if (view != null && result != null) {
                                // A success with null data is still treated as an error, so the
                                // Response's message is shown instead.
                                if (result.getData() != null) {
                                    view.onLoadEditorAddress(result.getData());
                                } else {
                                    view.onLoadErrorMessage(result.getMessage());
                                }
                            }
                        } else {
                            view.onLoadErrorMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // The context check comes after super.onError, so BaseObserver still sees
                        // the error even when the screen is gone.
                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (view != null) {
                            view.onLoadErrorMessage(e.getMessage());
                        }
                    }
                });
            }
        }
    }


    /**
     * Same flow as selectAddress, but through the model's addAddress, with returned data sent to
     * onLoadAddAddress.
     */
    @Override
    public void updateAddress(final BaseRxActivity context, Address address) {
        if (view != null && model != null) {
            Observable<Response<AddAddressData>> addAddressObservable = this.model.addAddress(context, address);
            if (addAddressObservable != null) {
                addAddressObservable.subscribe(new BaseObserver<Response<AddAddressData>>() {
                    @Override
                    public void onResponse(boolean success, Response<AddAddressData> result) {

                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (success) {
                            if (view != null && result != null) {
                                // As in selectAddress, a success without data falls back to the
                                // Response's message.
                                if (result.getData() != null) {
                                    view.onLoadAddAddress(result.getData());
                                } else {
                                    view.onLoadErrorMessage(result.getMessage());
                                }
                            }
                        } else {
                            view.onLoadErrorMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (Util.isContextInvalid(context)) {
                            return;
                        }

                        if (view != null) {
                            view.onLoadErrorMessage(e.getMessage());
                        }
                    }
                });
            }
        }
    }
}
