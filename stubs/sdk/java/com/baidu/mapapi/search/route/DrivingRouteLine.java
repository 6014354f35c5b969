// Stand-in for the Baidu Map SDK (not served): a driving route. With no road network here, the
// route from start to end runs first east or west along the start's latitude, then north or south
// along the end's longitude: one step per leg, its length the great-circle distance.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(LatLng from, LatLng to) {
        starting = RouteNode.location(from);
        terminal = RouteNode.location(to);
        steps = new ArrayList<DrivingStep>();
        LatLng corner = new LatLng(from.latitude, to.longitude);
        double metres = 0;
        for (LatLng[] leg : new LatLng[][]{{from, corner}, {corner, to}}) {
            double length = DistanceUtil.getDistance(leg[0], leg[1]);
            if (length >= 1) {
                steps.add(new DrivingStep(leg[0], leg[1], length));
                metres += length;
            }
        }
        if (steps.isEmpty()) {
            steps.add(new DrivingStep(from, to, 0));
        }
        distance = (int) Math.round(metres);
    }

    public static class DrivingStep {
        private final RouteNode entrance;
        private final String instructions;
        private final List<LatLng> wayPoints;

        DrivingStep(LatLng start, LatLng end, double length) {
            entrance = RouteNode.location(start);
            wayPoints = Arrays.asList(start, end);
            String heading = end.longitude > start.longitude ? "东" : end.longitude < start.longitude ? "西"
                    : end.latitude > start.latitude ? "北" : "南";
            instructions = "向" + heading + "行驶" + Math.round(length) + "米";
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        /** No traffic data here. */
        public int[] getTrafficList() {
            return null;
        }
    }
}
