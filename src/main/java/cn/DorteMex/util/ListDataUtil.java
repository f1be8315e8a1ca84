/*
 * Splits a list into consecutive chunks of chunkSize elements, with the last chunk holding any
 * remainder; a null list or a chunkSize below 1 gives null.
 */
package cn.DorteMex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分片
 */
public class ListDataUtil {
	
	public static <T> List<List<T>> partition(List<T> datalist, int chunkSize) {

		if(datalist == null || chunkSize < 1){
			return null;
		}

		List<List<T>> resultList = new ArrayList<>();

		int datalistSize = datalist.size();
		// A list no longer than chunkSize, an empty one included, comes back as the same list
		// object as the only element.
		if(datalistSize <= chunkSize){
			resultList.add(datalist);
			return resultList;
		}
		// For example, 7 items with size 3 give chunkNum 2 and bulkNum 1, so the chunks are [0-2],
		// [3-5], then [6].
		int chunkNum = datalistSize / chunkSize;
		int bulkNum = datalistSize % chunkSize;
		for (int i = 0; i < chunkNum; ++i) {
			List<T> subList = new ArrayList<T>();
			for (int j = 0; j < chunkSize; ++j)
				subList.add(datalist.get(i * chunkSize + j));
			resultList.add(subList);
		}
		if (bulkNum > 0) {
			List<T> subList = new ArrayList<T>();
			for (int l = 0; l < bulkNum; ++l)
				subList.add(datalist.get(chunkNum * chunkSize + l));
			resultList.add(subList);
		}

		return resultList;

	}

}
