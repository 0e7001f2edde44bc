// Stand-in for the Baidu map/location SDK (not served by any registry, native): only the members this app calls.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
