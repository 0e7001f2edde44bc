/*
 * Holds four header fields, uid, type, function and did, plus integer constants for function
 * codes, type codes, light modes and result codes. Unlike the other data classes here, it does not
 * extend BaseResult.
 */
package com.brinetra.all.ui.device.fragment.iot.mex10wifi.data;

public class BaseData {

    public static final int FUNCTION_READ_REAL_VALUE = 1;
    /**
     * Shares the value 1 with FUNCTION_READ_REAL_VALUE, so a function of 1 matches both constants
     * in any comparison.
     */
    public static final int FUNCTION_READ_DEVICE_ARGS = 1;
    public static final int FUNCTION_READ_SENSOR_ARGS = 2;
    public static final int FUNCTION_READ_ALARM_ARGS = 3;
    public static final int FUNCTION_READ_LIGHT_ARGS = 4;
    public static final int FUNCTION_WRITE_SENSOR_ARGS = 5;
    public static final int FUNCTION_WRITE_ALARM_ARGS = 6;
    public static final int FUNCTION_WRITE_LIGHT_SCIENCE = 7;
    public static final int FUNCTION_WRITE_LIGHT_CUSTOM = 8;
    public static final int FUNCTION_WRITE_WARNING_VALUE = 10;

    public static final int TYPE_READ_REAL_VALUE = 1;
    public static final int TYPE_READ_WRITE_DEVICE_ARGS = 255;

    //灯的工作模式，科学模式，自定义模式
    public static final int LIGHT_SCIENCE_MODE = 0;
    public static final int LIGHT_CUSTOM_MODE = 1;

    public static final int RESULT_FAILURE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_QUERY = 101;

    private String uid;
    /**
     * type and function default to 0, which equals none of the FUNCTION_ or TYPE_ constants, so an
     * unset field matches no code.
     */
    private int type;
    private int function;
    private String did;

    public BaseData() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
