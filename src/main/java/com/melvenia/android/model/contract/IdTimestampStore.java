/*
 * Contract for storing a map from int ids to long values under a table name, with load, save and
 * merge operations.
 */
package com.melvenia.android.model.contract;

import java.util.HashMap;

public interface IdTimestampStore {
	 HashMap<Integer, Long> loadIdLongMap(String tableName);

	 void saveIdLongMap(String tableName, HashMap<Integer, Long> idLongMap);

	 
	 void mergeIdLongMap(String tableName, HashMap<Integer, Long> idLongMap);
}
