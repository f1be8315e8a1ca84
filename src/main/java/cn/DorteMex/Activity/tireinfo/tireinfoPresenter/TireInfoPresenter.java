/*
 * Declares the actions a view can trigger on tire data. Except for loadTopics, each method matches
 * a model method by name and parameter types, minus the Context and Iresponse, which an
 * implementation must supply itself.
 */
package cn.DorteMex.Activity.tireinfo.tireinfoPresenter;

public interface TireInfoPresenter {

	void loadTireInfo();

	void loadTireWithFlag(String brand, String pattern, boolean isBrand,
			String select);

	void loadTireByFlag(String brand, boolean isBrand, String select);

	void loadTireByFlagAndType(String brand, boolean isBrand, String select,
			String defalut);

	void loadTireDetail(String tireId);

	void loadTireByThreeIds(String tireId, String second, String third);

	void loadTireByIdAndName(String brand, String pattern);

	void loadTireByFlagAndCount(String brand, boolean isBrand, String select,
			String defalut, int count);

	void loadTireByIndex(String brand, int index);

    void refreshTire(String brand);

	void queryTire(String brand);

	void loadTireByFlagAndTypes(String brand, boolean isBrand, String select,
			String typeOne, String typeTwo);

	void queryTireByThreeIds(String tireId, String second, String third);

	void submitTireByThreeIds(String tireId, String second, String third);

	void queryTireByFlagAndType(String brand, boolean isBrand, String select,
			String defalut);

	/**
	 * Same types in the same order as the model's loadTireFilterResult, though the names differ:
	 * page sits in the model's brand slot and sceneName in its rim slot.
	 */
	void loadTireFilterResult(String key, boolean isCategory, String flage,
			int page, String sceneName, String scene, int spec, int money,
			int brand, String category, String loadIndex, String perNum,
			String width, String sort, boolean mustHaveStock);

	void queryTireByIndex(String brand, int index);

    void updateTire(String brand);

    void submitTire(String brand);

    void fetchTire(String brand);

    void fetchTireByName(String tireId, String second);

    void queryTireByName(String tireId, String second);

    void submitTireByName(String tireId, String second);

    void deleteTire(String brand);

    void updateTireByName(String brand, String pattern);

    void deleteTireByName(String tireId, String second);

    void loadTireListByPage(String brand, String pattern,
			int select, int defualt, String typeOne, int typeTwo);

    /**
     * The second argument is a boolean here, matching the model's submitTireByFlag rather than the
     * String-id methods.
     */
    void submitTireByFlag(String tireId, boolean second, String third);

    void queryTireWithFlag(String brand, String pattern, boolean isBrand,
			String select);

	void queryTireByFlag(String brand, boolean isBrand, String select);

    /**
     * Differs from the model's loadTopicList in name and order. The model takes requestType, pid,
     * categoryIds, page, size, so an implementation must reorder these five values and add a
     * Context and an observer.
     */
    void loadTopics(int page, String extraId, String categoryPids, int size, int requestType);
}
