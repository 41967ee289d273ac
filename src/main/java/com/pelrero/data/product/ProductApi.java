/*
 * Declares Retrofit endpoints: getProducts GETs products/cms and orderProduct PUTs a ProductOrder
 * to products, each with the msisdn as a query parameter and the session token as the Cookie
 * header.
 */
package com.pelrero.data.product;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ProductApi {
    String PRODUCTS = "products";
    String PRODUCTS_CMS = "products/cms";

    @GET(PRODUCTS_CMS)
    Call<Products> getProducts(@Query("msisdn") String msisdn,@Header("Cookie") String sessionToken);

    @PUT(PRODUCTS)
    Call<Void> orderProduct(@Body ProductOrder productOrder, @Query("msisdn") String msisdn, @Header("Cookie") String sessionToken);
}
