package com.fennerel.app.views.home.more.stores

import com.fennerel.domain.api.FennerelRetailerType
import com.fennerel.domain.api.FennerelStoreInfo

/**
 * Each call builds a new FennerelStoreInfo with the same fields. Of the opening hours, only the
 * weekday hours are passed.
 */
private object MockStore : Function0<FennerelStoreInfo> {
    override operator fun invoke() = FennerelStoreInfo(
        id = "b34f7864-d9b5-477f-b712-46173370a70f",
        name = "Example Store",
        latitude = 58.4333,
        longitude = 15.5867,
        type = FennerelRetailerType.FENNEREL,
        city = "Example City",
        email = "store@mail.example",
        openWeekday = "10.00-18.00",
        phone = "000-000 00 00",
        streetAddress = "Example Street",
        streetNumber = "1",
        zip = "00000",
    )
}
