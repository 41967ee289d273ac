/*
 * Declares the RxJava Single operations that load, fetch one, switch the active state of, and
 * delete products, either for one MSISDN or all at once.
 */
package com.pelrero.data.product;

import io.reactivex.Single;

public interface ProductRepository {
    Single<Products> getProducts(String msisdnId, boolean isProductActivation);

    Single<Product> getProduct(String productsId);

    Single<Product> updateProductActiveState(String subscriptionId, boolean active, boolean forcePocketToBeActive);

    Single<Integer> deleteProductsForMsisdn(String msisdnId);

    Single<Boolean> deleteAllProducts();
}
