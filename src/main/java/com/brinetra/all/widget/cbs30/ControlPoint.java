/*
 * Holds the two control points of one cubic Bezier segment and computes a list of them from a
 * sequence of points, one entry per consecutive pair. Each control point is offset from its
 * segment end along the direction between that end's neighbours, scaled by 0.2, so a curve drawn
 * through the points bends smoothly at each one.
 */
package com.brinetra.all.widget.cbs30;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ControlPoint {

    PointF conPoint1; //贝塞尔曲线第一个控制点
    private PointF conPoint2;//贝塞尔曲线第二个控制点

    public ControlPoint(PointF conPoint1, PointF conPoint2) {
        this.conPoint1 = conPoint1;
        this.conPoint2 = conPoint2;
    }

    public PointF getConPoint1() {
        return conPoint1;
    }

    public void setConPoint1(PointF conPoint1) {
        this.conPoint1 = conPoint1;
    }

    public PointF getConPoint2() {
        return conPoint2;
    }

    public void setConPoint2(PointF conPoint2) {
        this.conPoint2 = conPoint2;
    }

    /**
     * Returns one entry per consecutive pair. An empty or single-point list gives an empty result.
     * Two points give a single segment.
     */
    public static List<ControlPoint> getControlPointList(List<PointF> pointFS) {

        List<ControlPoint> controlPoints = new ArrayList<>();
        float oneVa = 0.2f;//控制点系数
        float twoVa = 0.2f;//控制点系数
        float threeVa = 0.2f;//控制点系数
        float fourVa = 0.2f;//控制点系数
        float x1, y1, x2, y2;
        // For segment i the first control point is P(i) + 0.2*(P(i+1) - P(i-1)) and the second is
        // P(i+1) - 0.2*(P(i+2) - P(i)); the branches replace neighbours that fall outside the
        // list.
        for (int i = 0; i < pointFS.size() - 1; i++) {
            // The first segment has no P(i-1), so P(0) stands in, and P(i+2) is clamped to the
            // last index; two points (0,0) and (10,0) give controls (2,0) and (8,0).
            if (i == 0) {
                x1 = pointFS.get(0).x + oneVa * (pointFS.get(i + 1).x - pointFS.get(i).x);
                y1 = pointFS.get(0).y + oneVa * (pointFS.get(i + 1).y - pointFS.get(i).y);
                x2 = pointFS.get(1).x - twoVa * (pointFS.get(Math.min(i + 2, pointFS.size() - 1)).x - pointFS.get(i).x);
                y2 = pointFS.get(1).y - twoVa * (pointFS.get(Math.min(i + 2, pointFS.size() - 1)).y - pointFS.get(i).y);
            } else if (i == (pointFS.size() - 2)) {
                x1 = pointFS.get(i).x + threeVa * (pointFS.get(i + 1).x - pointFS.get(i - 1).x);
                y1 = pointFS.get(i).y + threeVa * (pointFS.get(i + 1).y - pointFS.get(i - 1).y);
                x2 = pointFS.get(i + 1).x - fourVa * (pointFS.get(i + 1).x - pointFS.get(i).x);
                y2 = pointFS.get(i + 1).y - fourVa * (pointFS.get(i + 1).y - pointFS.get(i).y);
            } else {
                x1 = pointFS.get(i).x + threeVa * (pointFS.get(i + 1).x - pointFS.get(i - 1).x);
                y1 = pointFS.get(i).y + threeVa * (pointFS.get(i + 1).y - pointFS.get(i - 1).y);
                x2 = pointFS.get(i + 1).x - fourVa * (pointFS.get(i + 2).x - pointFS.get(i).x);
                y2 = pointFS.get(i + 1).y - fourVa * (pointFS.get(i + 2).y - pointFS.get(i).y);

            }
            PointF conPoint1 = new PointF(x1, y1);
            PointF conPoint2 = new PointF(x2, y2);
            controlPoints.add(new ControlPoint(conPoint1, conPoint2));
        }
        return controlPoints;
    }
}
