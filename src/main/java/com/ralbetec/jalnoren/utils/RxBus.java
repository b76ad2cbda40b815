/*
 * Keeps, for each tag, a list of subjects, one per register call, each paired with the class it
 * was registered for. post walks the tag's list and pushes the event into every subject whose
 * class accepts it. unregister, or the unsubscribe hook added by autoUnRegister, removes a subject
 * and completes it. The map and the lists are concurrent collections, so register, post and
 * unregister may be called from different threads.
 */
package com.ralbetec.jalnoren.utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus by tag: each register() gets its own stream; post() sends an event to every stream
 * registered under the tag whose type accepts it.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Maps each tag to its entries; unregister drops the tag once its list becomes empty.
     */
    private final ConcurrentHashMap<Object, List<Entry>> subjects = new ConcurrentHashMap<>();

    private static final class Entry {
        final Class<?> type;
        final Subject<Object, Object> subject;

        Entry(Class<?> type, Subject<Object, Object> subject) {
            this.type = type;
            this.subject = subject;
        }
    }

    public static RxBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        // SerializedSubject makes onNext calls from several posting threads arrive one at a time.
        // PublishSubject delivers only events posted after subscription, so nothing is replayed to
        // late subscribers.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            List<Entry> created = new CopyOnWriteArrayList<>();
            // putIfAbsent settles a race between two first registrations for the same tag: the
            // losing call adopts the winner's list, so neither entry is lost.
            list = subjects.putIfAbsent(tag, created);
            if (list == null) {
                list = created;
            }
        }
        list.add(new Entry(clazz, subject));
        // The double cast presents the Object-typed subject as Observable<T>; the class check in
        // post is what keeps events of other types out.
        return (Observable<T>) (Observable<?>) subject;
    }

    /**
     * Like register(), but the stream is removed from the bus when its subscriber unsubscribes.
     */
    public <T> Observable<T> autoUnRegister(final Object tag, Class<T> clazz) {
        final Observable<T> observable = register(tag, clazz);
        // The hook captures the observable returned by register, which is the very subject stored
        // in the entry, so the identity comparison in unregister finds it.
        return observable.doOnUnsubscribe(() -> unregister(tag, observable));
    }

    public void unregister(Object tag, Observable<?> observable) {
        if (tag == null || observable == null) {
            return;
        }
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        // Iterating a CopyOnWriteArrayList works on a snapshot, so removing entries inside the
        // loop is allowed and every matching entry is handled.
        for (Entry entry : list) {
            if (entry.subject == observable) {
                list.remove(entry);
                entry.subject.onCompleted();
            }
        }
        if (list.isEmpty()) {
            // The two-argument remove drops the tag only while it still maps to this same list.
            subjects.remove(tag, list);
        }
    }

    public void post(Object tag, Object content) {
        List<Entry> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        for (Entry entry : list) {
            // Events reach matching streams in registration order.
            if (accepts(entry.type, content)) {
                entry.subject.onNext(content);
            }
        }
    }

    private static boolean accepts(Class<?> type, Object content) {
        // A null type or a null event passes every filter, so posting null reaches every stream
        // under the tag.
        if (type == null || content == null) {
            return true;
        }
        // Primitive classes are boxed first because isInstance on int.class is always false. For
        // example, register(tag, int.class) followed by post(tag, 5) delivers, because 5 is
        // autoboxed to Integer.
        return box(type).isInstance(content);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        // void.class is the only primitive left at this point.
        return Void.class;
    }
}
