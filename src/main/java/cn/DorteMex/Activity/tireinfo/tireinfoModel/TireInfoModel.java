/*
 * Declares the tire data operations a presenter can ask for. Every method except loadTopicList
 * takes the caller's Context and an Iresponse and returns void, so a result can reach the caller
 * only through that Iresponse argument. loadTopicList instead pushes a typed, paged topic list to
 * an RxJava MaybeObserver. The other methods differ mainly in which brand, pattern, id, flag,
 * index or filter arguments they carry. The shown implementation forwards each of them to a DAO
 * method of the same name.
 */
package cn.DorteMex.Activity.tireinfo.tireinfoModel;

import android.content.Context;

import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Dao.Base.Iresponse;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface TireInfoModel {

	void loadTireInfo(Context context,Iresponse mIresponse);

	void loadTireWithFlag(Context context, String brand, String pattern,
			boolean isBrand, String select, Iresponse mIresponse);

	void loadTireByFlag(Context context, String brand, boolean isBrand,
			String select, Iresponse mIresponse);

	void loadTireByFlagAndType(Context context, String brand,
			boolean isBrand, String select, String defualt,
			Iresponse mIresponse);

	void loadTireDetail(Context context, String tireId,
			Iresponse mIresponse);

	void loadTireByThreeIds(Context context, String tireId, String second,
			String third, Iresponse mIresponse);

	void loadTireByIdAndName(Context context, String brand, String pattern,
			Iresponse mIresponse);

	/**
	 * count is the only int among these arguments; all the others keep the same shape as
	 * loadTireByFlagAndType.
	 */
	void loadTireByFlagAndCount(Context context, String brand,
			boolean isBrand, String select, String defalut, int count,
			Iresponse mIresponse);

	void loadTireByIndex(Context context, String brand, int index,
			Iresponse mIresponse);

    void refreshTire(Context context, String brand, Iresponse mIresponse);

	void queryTire(Context context, String brand, Iresponse mIresponse);

	void loadTireByFlagAndTypes(Context context, String brand,
			boolean isBrand, String select, String typeOne, String typeTwo,
			Iresponse mIresponse);

	void queryTireByThreeIds(Context context, String tireId, String second,
			String third, Iresponse mIresponse);

	void submitTireByThreeIds(Context context, String tireId, String second,
			String third, Iresponse mIresponse);

	void queryTireByFlagAndType(Context context, String brand, boolean isBrand,
			String select, String defalut, Iresponse mIresponse);

	/**
	 * These are fifteen filter values plus the callback. The presenter's method of this name takes
	 * the same types in the same order under different names: its page sits in this brand slot and
	 * its sceneName in this rim slot. Values are therefore matched by position, not by name.
	 */
	void loadTireFilterResult(Context context, String borndCode,
			boolean isCategory, String flage, int brand, String rim,
			String rimStr, int fuelNSafety, int money, int size,
			String spec, String specStr, String season, String seasonStr,
			String width, boolean mustHaveStock, Iresponse mIresponse);

	void queryTireByIndex(Context context, String brand, int index,
			Iresponse mIresponse);

    void updateTire(Context context, String brand, Iresponse mIresponse);

    void submitTire(Context context, String brand, Iresponse mIresponse);

    void fetchTire(Context context, String brand, Iresponse mIresponse);

    void fetchTireByName(Context context, String tireId, String second,
			Iresponse mIresponse);

    void queryTireByName(Context context, String tireId, String second,
			Iresponse mIresponse);

    /**
     * The first parameter is named content here, but it is the Context, as in every other method.
     */
    void submitTireByName(Context content, String tireId, String second,
			Iresponse mIresponse);

    void deleteTire(Context context, String brand, Iresponse mIresponse);

    void updateTireByName(Context context, String brand, String pattern,
			Iresponse mIresponse);

    void deleteTireByName(Context context, String tireId, String second,
			Iresponse mIresponse);

    /**
     * Mixes int and String values, and select and defualt are adjacent ints, so callers must keep
     * the order exactly as declared.
     */
    void loadTireListByPage(Context context, String brand, String pattern,
			int select, int defualt, String typeOne, int typeTwo,
			Iresponse mIresponse);

    /**
     * Unlike the ByThreeIds and ByName methods, the second argument here is a boolean, not a
     * String id.
     */
    void submitTireByFlag(Context context, String tireId, boolean second,
            String third, Iresponse mIresponse);

    void queryTireWithFlag(Context context, String borndCode, String flage,
            boolean isCategory, String select, Iresponse mIresponse);

	void queryTireByFlag(Context context, String borndCode, boolean isCategory,
            String select, Iresponse mIresponse);

    /**
     * The result is typed as a BaseBBST wrapping a List of TopicDetailInfo and goes to the
     * observer, not to an Iresponse. page and size choose which slice of topics is requested.
     */
    void loadTopicList(Context context, int requestType, String pid, String categoryIds, int page, int size, MaybeObserver<BaseBBST<List<TopicDetailInfo>>> observer);
}
