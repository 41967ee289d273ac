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
     * Does not complete the subject: a caller that joins the refresh after it ended (it found the
     * delegate in the map before the entry was cleared) still gets the refreshed products, where
     * a completed BehaviorSubject would hand it only the completion (NoSuchElementException from
     * firstOrError).
     */
    public void productsRefreshed(Products products) {
        subject.onNext(products);
    }

    public void onError(Throwable e) {
        subject.onError(e);
    }

}
