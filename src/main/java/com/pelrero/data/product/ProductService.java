/*
 * Declares the remote calls that list products and order one, each returned as a Single.
 */
package com.pelrero.data.product;

import io.reactivex.Single;

public interface ProductService {
    Single<Products> getProducts(String msisdnId, String type);

    Single<Boolean> orderProduct(ProductOrder productOrder, String msisdnId, String accessToken);
}
