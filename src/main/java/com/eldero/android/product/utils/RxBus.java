/*
 * Broadcasts named events through one PublishSubject. post wraps the name and value in an Event
 * and pushes it, and toObservable filters the stream by name. Subscribers see only events posted
 * after they subscribe, and each must dispose its own subscription.
 */
package com.eldero.android.product.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's one event bus. An event is posted under a name ("login", "logout", "push", "collect")
 * and reaches every subscriber of that name; its value may be null.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /** One posted event: the name it was posted under and its value. */
    public static class Event {
        public final String tag;
        public final Object data;

        Event(String tag, Object data) {
            this.tag = tag;
            this.data = data;
        }
    }

    /**
     * toSerialized lets several threads call post at the same time without breaking the subject's
     * one-at-a-time delivery.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static RxBus getDefault() {
        return INSTANCE;
    }

    /** Delivers the event on the posting thread to the current subscribers of tag. */
    public void post(String tag, Object data) {
        bus.onNext(new Event(tag, data));
    }

    /** Events posted under tag from now on. */
    public Observable<Event> toObservable(String tag) {
        // tag must not be null, because equals is called on it. An event posted under a null name
        // never matches.
        return bus.filter(event -> tag.equals(event.tag));
    }
}
