/*
 * Saves and loads a List as one JSON string per key in a named private SharedPreferences file,
 * using Gson; the preferences and editor are opened once in the constructor and reused.
 */
package com.brinetra.all.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ListDataSave {
    public static String SAR21_ADDRESS_LIST = "sar21_address_list";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ListDataSave(Context mContext, String preferenceName) {
        preferences = mContext.getSharedPreferences(preferenceName,
                mContext.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public <T> void setDataList(String tag, List<T> datalist) {
        // A null or empty list returns without touching stored data, so it cannot erase a saved
        // list.
        if (null == datalist || datalist.size() <= 0)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        // clear() removes every other key in this file before the put, so each file keeps only the
        // list saved last; commit() writes synchronously.
        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();

    }

    public <T> List<T> getDataList(String tag) {
        List<T> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<T>>() {
        }.getType());
        return datalist;

    }
}
