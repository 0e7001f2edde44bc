// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.rxjava3.core.Flowable;

public interface IBus {
    void post(IEvent event);

    <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType);

    void unregister(Object subscriber);

    interface IEvent {
        int getTag();
    }
}
