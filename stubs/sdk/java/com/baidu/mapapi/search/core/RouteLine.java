// Stand-in for the Baidu Map SDK (not served): a found route, its steps and its length.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T> {

    protected List<T> steps;
    protected int distance;
    protected RouteNode starting;
    protected RouteNode terminal;

    public List<T> getAllStep() {
        return steps;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
