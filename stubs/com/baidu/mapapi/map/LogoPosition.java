// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop, logoPostionRightBottom, logoPostionRightTop
}
