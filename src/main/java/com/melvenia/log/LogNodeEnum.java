/*
 * Names the log node a record belongs to, with codes 0 for operation logs and 1 for quality
 * indicators.
 */
package com.melvenia.log;

public enum LogNodeEnum {
    OPERATION_LOG(0), QUALITY_INDICATORS(1);

    private int code = 0;
    private String label = "0";

    private LogNodeEnum(int code) {
        this.code = code;
        this.label = String.valueOf(code);
    }

    /**
     * OperatorQualityExcute tags its entries with QUALITY_INDICATORS, code 1.
     */
    public final int toInt() {
        return code;
    }

    public final String toString() {
        return label;
    }
}
