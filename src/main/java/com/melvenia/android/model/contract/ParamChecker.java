/*
 * Static checks that return false on the first rule that fails. isValidKey needs a non-negative id
 * and a non-null, non-empty key. The other two add either a non-empty text check or non-negative
 * action id and order checks.
 */
package com.melvenia.android.model.contract;

public final class ParamChecker {
	
	public static boolean isValidKey(int param_id, String key) {

		boolean isValid = param_id >= 0;
		if (isValid) {
			if (key == null || "".equals(key)) {
				isValid = false;
			}
		}
		return isValid;
	}
	
	
	public static boolean isValidKeyText(int param_id,String key,String text){
		boolean isValid = isValidKey(param_id, key );
		if(isValid ){
			if(text == null ||"".equals(text)){
				isValid = false;
			}
		}
		return isValid;
	}
	
	
	/**
	 * For example, (0, "k", 2, -1) passes the key and action id checks but fails on the negative
	 * order, so the result is false.
	 */
	public static boolean isValidKeyRange(int param_id,String key,int action_id,int order){
		boolean isValid = isValidKey(param_id, key );
		if(isValid ){
			if(action_id <0){
				isValid = false;
			}else{
				if(order <0){
					isValid = false;
				}
			}
		}
		return isValid;
	}

}
