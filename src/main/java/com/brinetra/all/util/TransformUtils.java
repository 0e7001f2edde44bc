package com.brinetra.all.util;

public class TransformUtils {

    /**
     * Rounds half up to the nearest int, so 60.5 gives 61 and 22.1 gives 22.
     */
    public static int getInt(double value) {
        return (int) Math.round(value);
    }
}
