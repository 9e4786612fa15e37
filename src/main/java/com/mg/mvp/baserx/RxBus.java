/*
 * One process-wide bus. post pushes an event into a serialized PublishSubject, and subscribe
 * filters it by class, moves delivery to the main thread and files the Disposable under its owner
 * key. unSubcribe disposes everything filed under that key at once. A PublishSubject keeps no
 * history, so an event posted before a subscription exists is never delivered to it.
 */
package com.mg.mvp.baserx;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus over an RxJava 2 subject. Events of the subscribed class are delivered on the main
 * thread; each owner's subscriptions end together with unSubcribe(owner).
 */
public class RxBus {
    private static final String TAG = "RxBus";
    /**
     * This is a double-checked lazy singleton, and volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from any thread without breaking the subject's rule that it
     * receives one call at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private RxBus() {
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> void subscribe(Object owner, Class<T> eventType, final Consumer<T> consumer) {
        Disposable disposable = bus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T event) {
                        // A failing handler must not end the subscription.
                        try {
                            consumer.accept(event);
                        } catch (Exception e) {
                            Log.e(TAG, "event handler failed", e);
                        }
                    }
                });
        // Owner keys are compared by equals and hashCode in a HashMap, and repeated subscribes by
        // one owner pile up in the same composite.
        synchronized (subscriptions) {
            CompositeDisposable composite = subscriptions.get(owner);
            if (composite == null) {
                composite = new CompositeDisposable();
                subscriptions.put(owner, composite);
            }
            composite.add(disposable);
        }
    }

    public void unSubcribe(Object owner) {
        CompositeDisposable composite;
        synchronized (subscriptions) {
            composite = subscriptions.remove(owner);
        }
        if (composite != null) {
            composite.dispose();
        }
    }
}
