package com.pelrero.data.product;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

public class ProductsRefreshSubjectDelegate {
    /**
     * The subject is seeded with an empty Products, so it always holds a value. The filter passes
     * only items whose id is set.
     */
    private final BehaviorSubject<Products> subject = BehaviorSubject.createDefault(new Products());

    @Inject
    public ProductsRefreshSubjectDelegate() {
    }

    public Observable<Products> getSubject() {
        return subject.filter(products -> products.getId() != null);
    }

    /**
     * Completes right after emitting. Later calls are ignored, and new observers receive only the
     * completion.
     */
    public void productsRefreshed(Products products) {
        subject.onNext(products);
        subject.onComplete();
    }

    public void onError(Throwable e) {
        subject.onError(e);
    }

}
