// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

public class RxBusImpl implements IBus {
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    @Override
    public void post(IEvent event) {
        if (event != null) bus.onNext(event);
    }

    @Override
    public <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType).onBackpressureBuffer();
    }

    // A subscription is ended through its Disposable; other subscribers (e.g. a Consumer) hold no
    // handle on the processor, their owners dispose what subscribe() returned.
    @Override
    public void unregister(Object subscriber) {
        if (subscriber instanceof Disposable && !((Disposable) subscriber).isDisposed()) {
            ((Disposable) subscriber).dispose();
        }
    }
}
