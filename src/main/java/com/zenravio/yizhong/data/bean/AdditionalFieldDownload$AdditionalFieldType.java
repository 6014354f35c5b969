/*
 * Six int codes, 0 through 5. Interface fields are implicitly public static final, so these are
 * compile-time constants.
 */
package com.zenravio.yizhong.data.bean;

public interface AdditionalFieldDownload$AdditionalFieldType {
        int MOBILE = 0;
        int DATE = 1;
        int ADDRESS = 2;
        int IDENTITY = 3;
        int TEXT = 4;
        int IMAGE = 5;
    }
