// Stand-in for the Baidu Map SDK (not served): a transit route result (the stand-in never searches transit routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
