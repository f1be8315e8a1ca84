/*
 * Supplies the city picker with a flat List of Cities rows, first from a cached JSON copy and then
 * from a remote service. Both sources go through buildCityList, which turns an Areas object into
 * title, marker and city rows. It also publishes section labels and their row indexes and stores
 * the cities when the data version changed. loadCities is the entry point, and every outcome of
 * its cached read ends in fetchRemoteCities.
 */
package cn.DorteMex.Activity.choicecity.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.DorteMex.Activity.choicecity.entity.Areas;
import cn.DorteMex.Activity.choicecity.entity.Cities;
import cn.DorteMex.Activity.choicecity.location.CityLocationPrefs;
import cn.DorteMex.Activity.viewmodel.BaseViewModel2;
import cn.DorteMex.domain.JsonData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.CitiesService;
import net.tsz.afinal.http.RetrofitManager;

public class ChoiceCityViewModel extends BaseViewModel2<List<Cities>> {

    public static final String CACHE_FILE = "tuhucity.data";
    private static final int HOT_THRESHOLD = 50;
    public MutableLiveData<List<String>> locationNames = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasCachedCities = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Integer>> sectionIndex = new MutableLiveData<>();

    private void saveCities(List<Cities> data) {
        Cities.deleteAllCities();
        Cities.save(data);
        // postValue is used because buildCityList, and so this method, runs on the io scheduler
        // and not the main thread.
        hasCachedCities.postValue(Cities.selectAllCitiesCount() > HOT_THRESHOLD);
    }


    @NonNull
    private Function<Areas, List<Cities>> toCityList() {
        return areas -> ChoiceCityViewModel.this.buildCityList(areas);
    }


    @NonNull
    private Predicate<Areas> nonNullAreas() {
        return areas -> areas != null;
    }

    @NonNull
    private Predicate<Areas> versionChanged() {
        return areas -> {
            String version = areas.getVersion();
            // A response whose version equals the stored one is dropped, so an unchanged server
            // list never rebuilds the rows.
            return !CityLocationPrefs.getVersion().equals(version);
        };
    }

    private void updateHasCachedFlag() {
        if (Cities.selectAllCitiesCount() > HOT_THRESHOLD) {
            // This runs from loadCities on the main thread, so setValue applies the flag at once.
            hasCachedCities.setValue(true);
        } else {
            hasCachedCities.setValue(false);
        }
    }

    private List buildCityList(Areas areas) throws Exception {
        ArrayList<Cities> cache = new ArrayList<>();
        HashMap<String, Integer> indexs = new HashMap<>();
        ArrayList<String> sections = new ArrayList<>();
        ArrayList<Cities> list = new ArrayList<>();

        // Rows 0 and 1 are always added, so the first index entry points at row 0 and the hot-city
        // title, when present, is row 2.
        Cities orderLocation = Cities.newCities("定位城市", -9, 0);
        list.add(orderLocation);
        sections.add("定");
        indexs.put("定", 0);


        Cities geoLocation = Cities.newCities("定位中", -8, 0);
        list.add(geoLocation);

        //热门城市标签
        List<Cities> hotCities = areas.getHotCities();
        int hotCount = hotCities == null ? 0 : hotCities.size();
        // If hotCities is null or empty, neither the hot title nor its grid row is added, and the
        // hot section is left out of the index.
        if (hotCount > 0)
            list.add(Cities.newCities("热门城市", -9, 2));

        //热门城市列表
        if (hotCount > 0) {
            sections.add("热");
            indexs.put("热", 2);
            Cities cities = Cities.newCities("热门城市", -7, 2);
            // This single row carries the whole hot list, which CityGroupHolder later shows as a
            // grid.
            cities.setMtags(hotCities);
            list.add(cities);
        }


        Map<String, List<Cities>> data = areas.getArea();

        ArrayList<String> keys = new ArrayList<>();
        for (Map.Entry<String, List<Cities>> cities : data.entrySet()) {
            String headerTitle = cities.getKey();
            sections.add(headerTitle);
            keys.add(headerTitle);

            //添加标题
            list.add(Cities.newCities(headerTitle, -9, list.size()));

            //添加数据
            List<Cities> val = cities.getValue();
            // With hot cities present, four rows come before the first group. Its header lands at
            // 4 and its cities start at 5. Each city's position field is set to 4, and the index
            // maps the title to 5.
            int position = list.size();
            for (int i = 0; i < val.size(); i++) {
                Cities item = val.get(i);
                if (item != null)
                    item.position = position - 1;
            }
            indexs.put(headerTitle, position);
            list.addAll(val);
            cache.addAll(val);
        }
        Collections.sort(keys);
        locationNames.postValue(sections);
        sectionIndex.postValue(indexs);
        // Cities are stored when the version differs or fewer than 50 are saved. The new version
        // is recorded only after saveCities returns.
        if (!CityLocationPrefs.getVersion().equals(areas.getVersion())||Cities.selectAllCitiesCount()<50) {
            saveCities(cache);
            CityLocationPrefs.setVersion(areas.getVersion());
        }
        return list;
    }

    private void handleCitiesSuccess(List cities) throws Exception {
        setValue(cities);
        fetchRemoteCities();

    }

    private void handleCitiesError(Throwable throwable) throws Exception {
        // A failed cached read sets the value to null before the remote fetch, so observers must
        // handle null.
        setValue(null);
        fetchRemoteCities();
    }

    private void handleRemoteCities(List o) throws Exception {
        // A null or empty remote result leaves the rows already shown untouched.
        if (o != null && o.size()>0) {
            setValue(o);
        }
    }

    public void fetchRemoteCities() {
        addDisposable(
                RetrofitManager.getInstance(1).createService(CitiesService.class)
                        .getCities(CityLocationPrefs.getVersion())
                        .filter(versionChanged())
                        .filter(nonNullAreas())
                        .map(toCityList())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list ->handleRemoteCities(list), IgnoreErrorConsumer.INSTANCE)
        );
    }

    public void loadCities() {
        updateHasCachedFlag();
        addDisposable(
                JsonData.selectJsonDatasByKey(CACHE_FILE, "locationdata", Areas.class)
                        .filter(nonNullAreas())
                        .map(toCityList())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((list) -> {
                            handleCitiesSuccess(list);
                        }, (throwable ->  handleCitiesError( throwable)),
                                // No cached cities yet (the read completes empty): fetch them.
                                this::fetchRemoteCities)
        );
    }

}
