// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.event;

public class BusProvider {
    private static final IBus BUS = new RxBusImpl();

    public static IBus getBus() {
        return BUS;
    }
}
