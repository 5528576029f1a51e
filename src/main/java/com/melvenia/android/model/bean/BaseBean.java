/*
 * Jackson-mapped response status: code 0 means success, and the default of 1 reads as failure.
 */
package com.melvenia.android.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseBean
{
    @JsonProperty("code")
    public int resCode = 1;

    @JsonProperty("msg")
    public String resMsg = "";
    
    public boolean isSuccess(){
        return resCode == 0;
    }
}
