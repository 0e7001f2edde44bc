/*
 * Holds the string IDs for location (GPS) click events, grouped by feature; each value is its
 * constant's name in lower case, and all twenty-seven values differ.
 */
package com.brinetra.all.constants;

/**
 * @Description: 事件ID
 */
public class EventIdConstants {

    //定位
    public static final String GPS_CLICK_VIEW = "gps_click_view";
    /**
     * Because these are compile-time String constants, Java copies their values into every class
     * that uses them, so a changed value takes effect there only after those classes are
     * recompiled.
     */
    public static final String GPS_CLICK_FAVOURITE = "gps_click_favourite";
    public static final String GPS_CLICK_HISTORY = "gps_click_history";
    public static final String GPS_CLICK_TMP_POSITION = "gps_click_tmp_position";
    public static final String GPS_CLICK_IOT_POSITION = "gps_click_iot_position";
    public static final String GPS_CLICK_ROAD_CONDITION = "gps_click_road_condition";
    public static final String GPS_CLICK_NAVIGATION = "gps_click_navigation";
    public static final String GPS_CLICK_MORE_TOOL = "gps_click_more_tool";
    public static final String GPS_CLICK_MY_POSITION = "gps_click_my_position";
    public static final String GPS_CLICK_POSITION_REFRESH = "gps_click_position_refresh";
    public static final String GPS_CLICK_MAP_VIEW = "gps_click_map_view";
    public static final String GPS_CLICK_RECORD_AUDIO = "gps_click_record_audio";
    /**
     * Fence and fence-area IDs share the gps_click_fence prefix, so a prefix match on
     * gps_click_fence also catches the area IDs such as gps_click_fence_area_add.
     */
    public static final String GPS_CLICK_FENCE = "gps_click_fence";
    public static final String GPS_CLICK_FENCE_ADD = "gps_click_fence_add";
    public static final String GPS_CLICK_FENCE_DELETE = "gps_click_fence_delete";
    public static final String GPS_CLICK_FENCE_ENTER = "gps_click_fence_enter";
    public static final String GPS_CLICK_FENCE_EXIT = "gps_click_fence_exit";
    public static final String GPS_CLICK_FENCE_OPEN = "gps_click_fence_open";
    public static final String GPS_CLICK_FENCE_SAVE = "gps_click_fence_save";
    public static final String GPS_CLICK_FENCE_AREA_ADD ="gps_click_fence_area_add";
    public static final String GPS_CLICK_FENCE_AREA_SAVE ="gps_click_fence_area_save";
    public static final String GPS_CLICK_FENCE_AREA_DELETE ="gps_click_fence_area_delete";
    public static final String GPS_CLICK_FENCE_AREA_EDIT ="gps_click_fence_area_edit";
    public static final String GPS_CLICK_FENCE_AREA_BACK ="gps_click_fence_area_back";
    public static final String GPS_CLICK_FENCE_AREA_SEARCH = "gps_click_fence_area_search";
    /**
     * The _dot variants extend gps_click_iot_position and gps_click_my_position, so those two
     * shorter IDs are prefixes of these and only an exact comparison tells them apart.
     */
    public static final String GPS_CLICK_IOT_POSITION_DOT = "gps_click_iot_position_dot";
    public static final String GPS_CLICK_MY_POSITION_DOT = "gps_click_my_position_dot";
}
