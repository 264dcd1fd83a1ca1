/*
 * Base RxJava observer: onNext hands each item to the subclass's onEvent and prints and swallows
 * its exceptions, so a failing item does not end the stream.
 */
package com.alneno.dslx.event;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class RxBusSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onEvent(T t);
}
