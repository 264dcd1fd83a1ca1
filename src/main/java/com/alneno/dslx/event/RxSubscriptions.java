/*
 * Keeps one process-wide CompositeDisposable of RxJava subscriptions behind static methods; null
 * arguments to add and remove are ignored.
 */
package com.alneno.dslx.event;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class RxSubscriptions {

    private static CompositeDisposable mSubscriptions = new CompositeDisposable();

    public static boolean isDisposed() {
        return mSubscriptions.isDisposed();
    }

    public static void clear() {
        mSubscriptions.clear();
    }

    /**
     * After this the shared composite stays disposed for as long as the static field lives, and
     * any later add disposes its argument at once instead of keeping it; clear empties the
     * composite without this effect.
     */
    public static void dispose() {
        mSubscriptions.dispose();
    }

    public static void add(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        mSubscriptions.add(subscription);
    }

    public static void remove(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        mSubscriptions.remove(subscription);
    }
}
