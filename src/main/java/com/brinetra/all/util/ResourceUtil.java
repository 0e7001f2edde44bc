/*
 * Maps a room name or a level number to a drawable resource id. Room names go through a fixed
 * chain of checks, each passing on a Chinese keyword anywhere in the name or on an exact,
 * case-insensitive match with that room's localized string resource. The first passing check picks
 * the icon, and a name that matches nothing gets default_gray.
 */
package com.brinetra.all.util;

import android.content.Context;

import com.brinetra.all.R;

public class ResourceUtil {

    public static int getRoomDrable(Context context, String roomName) {
        // Blank names skip every string-resource lookup and get the default icon.
        if (StringUtil.isBlank(roomName)) {
            return R.drawable.default_gray;
        }
        // Order matters because the keyword test is a substring test: a name holding two keywords,
        // such as the default keyword plus a living-room keyword, takes the icon of the earlier
        // branch. The localized test needs the whole name, so a localized name with extra words
        // matches only if it also holds a Chinese keyword.
        if (roomName.contains("默认") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_default))) {
            return R.drawable.default_gray;
        } else if (roomName.contains("客厅") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_living_room))) {
            return R.drawable.living_room_gray;
        } else if (roomName.contains("卧室") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_bedroom))) {
            return R.drawable.bedroom_gray;
        } else if (roomName.contains("餐厅") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_dining_room))) {
            return R.drawable.dining_room_gray;
        } else if (roomName.contains("卫生间") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_toilet))) {
            return R.drawable.toilet_gray;
        } else if (roomName.contains("浴室") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_bathroom))) {
            return R.drawable.bathroom_gray;
        } else if (roomName.contains("厨房") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_kitchen))) {
            return R.drawable.kitchen_gray;
        } else if (roomName.contains("儿童房") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_children_room))) {
            return R.drawable.children_room_gray;
        } else if (roomName.contains("婴儿房") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_baby_room))) {
            return R.drawable.baby_room_gray;
        } else if (roomName.contains("活动房") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_activity_room))) {
            return R.drawable.activity_room_gray;
        } else if (roomName.contains("媒体房") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_media_room))) {
            return R.drawable.media_room_gray;
        } else if (roomName.contains("办公室") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_office))) {
            return R.drawable.office_gray;
        } else if (roomName.contains("休息室") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_leisure_room))) {
            return R.drawable.leisure_room_gray;
        } else if (roomName.contains("书房") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_study_room))) {
            return R.drawable.study_room_gray;
        } else if (roomName.contains("工作室") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_studio_room))) {
            return R.drawable.studio_gray;
        } else if (roomName.contains("衣帽间") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_cloak_room))) {
            return R.drawable.cloakroom_gray;
        } else if (roomName.contains("前院") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_forecourt))) {
            return R.drawable.forecourt_gray;
        } else if (roomName.contains("后院") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_backyard))) {
            return R.drawable.backyard_gray;
        } else if (roomName.contains("花园") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_garden))) {
            return R.drawable.garden_gray;
        } else if (roomName.contains("地下室") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_basement))) {
            return R.drawable.basement_gray;
        } else if (roomName.contains("阁楼") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_attic))) {
            return R.drawable.attic_gray;
        } else if (roomName.contains("阳台") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_balcony))) {
            return R.drawable.balcony_gray;
        } else if (roomName.contains("洗衣间") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_laundry_room))) {
            return R.drawable.laundry_room_gray;
        } else if (roomName.contains("其它") || roomName.equalsIgnoreCase(context.getResources().getString(R.string.room_name_others))) {
            return R.drawable.others_gray;
        } else {
            return R.drawable.default_gray;
        }
    }

    public static int getLevelDrawable(int levels) {
        // The starting value covers level 1 and any value outside 2 to 9, including 0, negatives
        // and 10 or more.
        int res = R.drawable.mine_silver_one;
        // Levels 2 to 9 step through silver, then gold, then diamond, three images per tier; e.g.
        // 5 gives mine_gold_two.
        switch (levels) {
            case 2:
                res = R.drawable.mine_silver_two;
                break;
            case 3:
                res = R.drawable.mine_silver_three;
                break;
            case 4:
                res = R.drawable.mine_gold_one;
                break;
            case 5:
                res = R.drawable.mine_gold_two;
                break;
            case 6:
                res = R.drawable.mine_gold_three;
                break;
            case 7:
                res = R.drawable.mine_diamond_one;
                break;
            case 8:
                res = R.drawable.mine_diamond_two;
                break;
            case 9:
                res = R.drawable.mine_diamond_three;
                break;

        }

        return res;
    }

}
