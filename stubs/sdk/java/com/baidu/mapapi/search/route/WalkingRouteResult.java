// Stand-in for the Baidu Map SDK (not served): a walking route result (the stand-in never searches walking routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
