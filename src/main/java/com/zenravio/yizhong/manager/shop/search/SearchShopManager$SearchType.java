/*
 * Marker for the search type int. It has source retention, so the compiler discards it and it
 * never reaches run time.
 */
package com.zenravio.yizhong.manager.shop.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchShopManager$SearchType {
}
