/*
 * Keeps product lists per msisdn. It fetches them from ProductService with the account's session
 * token, replaces that msisdn's cached rows in ORMLite, and answers single-product lookups from
 * the local table. Concurrent refreshes for the same msisdn are merged through productsSubjectMap,
 * guarded by lock. saveProducts removes the old products and quotas before writing the fresh set.
 * Order requests go through orderProductInService and can mirror the new state into the local row.
 * Network chains are scheduled with subscribeOnRepositoryExecutor and database writes with
 * subscribeOnStorageExecutor.
 */
package com.pelrero.data.product;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProductDataRepository extends DataRepository implements ProductRepository {
    private final OpenDatabaseHelper openDatabaseHelper;
    private final ProductService productService;
    private final UserRepository userRepository;
    /**
     * Maps each msisdn to the delegate of its in-flight refresh. Entries are reset to null rather
     * than removed, and a null value means no refresh is running for that msisdn.
     */
    private Map<String, ProductsRefreshSubjectDelegate> productsSubjectMap = new HashMap<>();
    /**
     * Makes the check-then-put on productsSubjectMap atomic across threads, along with the resets
     * after success or failure.
     */
    private final Object lock = new Object();


    @Inject
    public ProductDataRepository(final OpenDatabaseHelper openDatabaseHelper,
                                 final ProductService productService,
                                 final UserRepository userRepository,
                                 final RepositoryExecutor repositoryExecutor,
                                 final StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);
        this.openDatabaseHelper = openDatabaseHelper;
        this.productService = productService;
        this.userRepository = userRepository;
    }

    @Override
    public Single<Products> getProducts(final String msisdn, final boolean forceRefresh) {
        return getProductsFromService(msisdn);
    }

    @Override
    public Single<Product> getProduct(String productId) {
        return Single.just(openDatabaseHelper.getProductDao())
                .map(productDao -> {
                    try {
                        return productDao.queryBuilder()
                                .where()
                                .eq(Product.Columns.ID, productId)
                                .queryForFirst();
                    } catch (SQLException e) {
                        // Exceptions.propagate wraps the checked SQLException so it reaches
                        // subscribers through onError.
                        throw Exceptions.propagate(e);
                    }
                });
    }

    /**
     * Returns the stored Products row for the msisdn, or an unsaved empty Products with that id if
     * none exists, so it never returns null.
     */
    private Products getProductsFromStorage(final String msisdn) {
        try {
            final Dao<Products, String> productsDao = openDatabaseHelper.getProductsDao();
            Products cachedProducts = productsDao.queryBuilder().where().eq("_id", msisdn).queryForFirst();
            if (cachedProducts == null) {
                cachedProducts = new Products();
                cachedProducts.setId(msisdn);
            }
            return cachedProducts;
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private Single<Products> getProductsFromService(final String msisdn) {
        // Created for every call but only registered when no refresh for this msisdn is already
        // running.
        ProductsRefreshSubjectDelegate localDelegate = new ProductsRefreshSubjectDelegate();
        return subscribeOnRepositoryExecutor(
                userRepository.getAccountByMsisdn(msisdn)
                        .flatMap(account -> {
                            // only one refresh per msisdn at a time; concurrent callers share its result
                            synchronized (lock) {
                                // Another caller's refresh is in progress, so this caller waits
                                // for the first value or error of that delegate's subject and
                                // makes no service call of its own.
                                if (productsSubjectMap.get(msisdn) != null) {
                                    return productsSubjectMap.get(msisdn).getSubject().firstOrError();
                                }
                                // Registering inside the lock ensures that a second caller
                                // arriving now finds this delegate instead of starting another
                                // request.
                                productsSubjectMap.put(msisdn, localDelegate);
                            }
                            String sessionToken = account.getUser().getSessionToken();
                            return subscribeOnRepositoryExecutor(productService.getProducts(msisdn, sessionToken)
                                    .flatMap(products -> saveProducts(products, msisdn))
                                    .doOnError(err -> {
                                        // A failure in either the fetch or the save goes to the
                                        // waiting callers, and the slot is cleared so the next
                                        // call retries.
                                        localDelegate.onError(err);
                                        synchronized (lock) {
                                            productsSubjectMap.put(msisdn, null);
                                        }
                                    })
                                    .map(products -> {
                                        // Notifies the waiting callers, then frees the slot so a
                                        // later call fetches fresh data.
                                        localDelegate.productsRefreshed(products);
                                        synchronized (lock) {
                                            productsSubjectMap.put(msisdn, null);
                                        }
                                        return products;
                                    }));
                        }));
    }

    private Single<Products> saveProducts(final Products products, final String msisdn) {
        // The fresh list is stamped with the msisdn as its id and the current time as lastUpdated.
        // The steps then run in order: load the stored list, delete its products and quotas, write
        // the parent, write each child, and finally update the parent. The parent row must exist
        // before the children are written, because their products_fk points to it.
        return subscribeOnStorageExecutor(Single.fromCallable(() -> {
            products.setId(msisdn);
            products.setLastUpdated(System.currentTimeMillis());
            try {
                // get cached products
                Products cachedProducts = new Products();
                // Uses a stub with the same id, which refresh fills from the stored row so the old
                // product collection can be iterated.
                cachedProducts.setId(products.getId());
                openDatabaseHelper.getProductsDao().refresh(cachedProducts);

                // delete old products & quotas
                for (Product product : cachedProducts.getProducts()) {
                    deleteProduct(product);
                }

                // save fresh products
                openDatabaseHelper.getProductsDao().createOrUpdate(products);

                // save products and quotas
                for (Product product : products.getProducts()) {
                    saveProduct(product, msisdn, products);
                }

                // update cached products
                openDatabaseHelper.getProductsDao().update(products);

                return products;
            } catch (SQLException e) {
                throw Exceptions.propagate(e);
            }
        }));
    }

    private void deleteProduct(final Product product) {
        // Null elements are skipped.
        if (product == null) {
            return;
        }
        try {
            // delete quotas
            for (ProductQuota quota : product.getQuotas()) {
                openDatabaseHelper.getProductQuotaDao().delete(quota);
            }

            // delete product
            final Product cachedProduct = openDatabaseHelper.getProductDao()
                    .queryBuilder()
                    .where()
                    .eq(Product.Columns.ID, product.getId())
                    .queryForFirst();
            // The product is re-read by id, and only a row that still exists is deleted.
            if (cachedProduct != null) {
                openDatabaseHelper.getProductDao().delete(cachedProduct);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void saveProduct(final Product product, final String msisdn, final Products cachedProducts) {
        // The key combines msisdn and service id. For example, msisdn "m1" with productId "p7"
        // gives "m1/p7", so the same product under two numbers yields two rows, and createOrUpdate
        // overwrites a row with the same key.
        product.setId(msisdn + "/" + product.getProductId());

        product.setProducts(cachedProducts);
        try {
            openDatabaseHelper.getProductDao().createOrUpdate(product);
            for (final ProductQuota productQuota : product.getQuotas()) {
                // Sets the back-reference so the quota's foreign key points at this product. Plain
                // create is used because saveProducts has already deleted the earlier quotas.
                productQuota.setProduct(product);
                openDatabaseHelper.getProductQuotaDao().create(productQuota);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void updateProduct(Product product) {
        try {
            openDatabaseHelper.getProductDao().update(product);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    @Override
    public Single<Product> updateProductActiveState(final String productId, final boolean activate, final boolean updateLocaly) {
        return subscribeOnRepositoryExecutor(getProduct(productId).flatMap(
                product -> orderProductInService(product,
                        new ProductOrder(product.getProductId(),
                                activate)).map(isSuccess -> {
                    if (updateLocaly) {
                        product.setActive(activate);
                        product.setOrderable(!activate);
                        updateProduct(product);
                    }
                    return product;
                })));
    }

    protected Single<Boolean> orderProductInService(Product product, ProductOrder productOrder) {
        // The parent Products id was set to the msisdn in saveProducts. It is available here
        // because products_fk is auto-refreshed.
        String msisdn = product.getProducts().getId();
        return subscribeOnRepositoryExecutor(userRepository.getAccountByMsisdn(msisdn)
                .flatMap(account -> {
                    String sessionToken = account.getUser().getSessionToken();
                    return productService.orderProduct(productOrder, msisdn, sessionToken);
                }));
    }

    @Override
    public Single<Boolean> deleteAllProducts() {
        // Tables are cleared from child to parent (quotas, then products, then product lists),
        // following the foreign keys.
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getConnectionSource())
                .map(connectionSource -> {
                    try {
                        TableUtils.clearTable(connectionSource, ProductQuota.class);
                        TableUtils.clearTable(connectionSource, Product.class);
                        TableUtils.clearTable(connectionSource, Products.class);
                        return true;
                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    @Override
    public Single<Integer> deleteProductsForMsisdn(final String msisdn) {
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getProductsDao())
                .map(productsDao -> {
                    Products products = getProductsFromStorage(msisdn);

                    if (products == null) {
                        return 0;
                    }
                    try{
                        deleteProducts(products.getProducts());
                        return productsDao.delete(products);
                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    /**
     * Null-safe. Each product's quotas are removed before the product itself.
     */
    private void deleteProducts(final Collection<Product> products){
        if(products == null){
            return;
        }
        try {
            for (Product product : products) {
                deleteProductQuotas(product.getQuotas());
                openDatabaseHelper.getProductDao().delete(product);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * A null collection is ignored; each quota is deleted by its entity.
     */
    private void deleteProductQuotas(final Collection<ProductQuota> productQuotas){
        if(productQuotas == null){
            return;
        }
        try {
            for (ProductQuota productQuota : productQuotas) {
                openDatabaseHelper.getProductQuotaDao().delete(productQuota);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }
}
