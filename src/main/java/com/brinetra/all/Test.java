package com.brinetra.all;

import com.brinetra.all.util.RegularUtil;

import java.util.Map;

public class Test {
    public static void main(String[] args) {

        String text = "偏高：看到了顺丰到付就算了,偏低：的JFK设计费的空间";
        String highMarker = "偏高：";
        String lowMarker = "偏低：";
        // Prints each key and value that RegularUtil.getStringToPosition returns for this sample
        // text and its two markers.
        Map<Integer, String> map = RegularUtil.getStringToPosition(text, highMarker, lowMarker);
        for (Map.Entry<Integer, String> setMap : map.entrySet()) {
            System.out.println(setMap.getKey() + " " + setMap.getValue());
        }
    }
}
