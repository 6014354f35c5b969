// Stand-in for the Baidu Map SDK (not served): a reverse geocoding result (nothing asks for one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
