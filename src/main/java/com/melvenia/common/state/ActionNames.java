/*
 * Maps numeric action codes to their string names using a map filled on first use. Codes without
 * an entry, such as 2 or 6, return an empty string rather than null, so callers can tell an
 * unknown code apart only by its empty result.
 */
package com.melvenia.common.state;

import java.util.HashMap;
import java.util.Map;

public class ActionNames 
{
	private static Map<Integer, String> names = null;

	public static String getName(int action)
	{
		String fallback = "";
		if (names == null)
		{
			synchronized (ActionNames.class)
			{
				if (names == null)
				{
					names = new HashMap<>();
					names.put(1, "downloaded_cont_del");
					names.put(3, "down_load_submit");
					names.put(4, "delete_downLoaded_opus");
					names.put(5, "down_load_update");
					names.put(8, "all_maintain_log_submit");
					names.put(9, "quality_maintain_log_submit");
					names.put(11, "update_recent_record");
				}
			}
		}
		return names.containsKey(Integer.valueOf(action)) ? names.get(Integer.valueOf(action)) : fallback;
	}
}
