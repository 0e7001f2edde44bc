package com.brinetra.all.util;

/**
 * Helpers for map positions.
 */
public class BDMapUtils {
    private static final double EPS = 1e-6;

    /**
     * The point 0,0 stands for "no position yet".
     */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < EPS && Math.abs(longitude) < EPS;
    }
}
