/*
 * Marks a field whose value, as a string, becomes otherInfo in operator logs; the field must be
 * public to be found.
 */
package com.melvenia.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OperatorLogKey {

}
