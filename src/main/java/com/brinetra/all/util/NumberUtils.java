package com.brinetra.all.util;

import android.content.Context;

import com.brinetra.all.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import cn.droidlover.xdroidmvp.cache.SharedPref;

public class NumberUtils {

    /**
     * Factor from the device unit to the second formaldehyde/TVOC unit, as in the MEF200 presenters.
     */
    private static final float CHANGE_UNIT = 1.29f;

    /**
     * Always uses "." as the decimal mark, because some callers parse the text back to a number.
     */
    private static String format(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String floatToStringOne(double value) {
        return format(value, "0.0");
    }

    public static String floatToStringOne(double value, String pattern) {
        return format(value, pattern);
    }

    public static String floatToStringTwo(double value) {
        return format(value, "0.00");
    }

    public static String floatToString(float value) {
        return format(value, "0.00");
    }

    /**
     * The reading in the unit saved under "hcho_unit_type": 1 multiplies by 1.29, anything else
     * leaves it as it is.
     */
    public static float changeUnitFolatValue(Context context, float value) {
        return unitType(context) == 1 ? value * CHANGE_UNIT : value;
    }

    public static String getUnitType(Context context) {
        return context.getString(unitType(context) == 1 ? R.string.mef200_unit_flag2 : R.string.mef200_unit_flag1);
    }

    private static int unitType(Context context) {
        return SharedPref.getInstance(context).getInt("hcho_unit_type", 0);
    }
}
