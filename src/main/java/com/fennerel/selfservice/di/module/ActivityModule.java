/*
 * Dagger reads this module to bind the activity it was built with, and to build an ItemsFactory
 * from that activity plus five collaborators that the rest of the graph supplies. Both bindings
 * are @PerActivity, so within one activity component each is made once and then reused.
 */
package com.fennerel.selfservice.di.module;

import android.app.Activity;

import com.fennerel.selfservice.di.PerActivity;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.Provides;

/**
 * Bindings that live as long as one activity: the activity itself and the list item factory that
 * builds its rows.
 */
@dagger.Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }

    /**
     * The Activity argument is resolved through activity() above rather than passed in by callers.
     */
    @Provides
    @PerActivity
    ItemsFactory provideItemsFactory(Activity activity, IStringResources localized, CurrencyFormatter currencyFormatter,
                                     BalanceHelper balanceHelper, Brand brand, DatetimeDiffFormatter datetimeDiffFormatter) {
        return new ItemsFactory(activity, localized, currencyFormatter, balanceHelper, brand, datetimeDiffFormatter);
    }
}
