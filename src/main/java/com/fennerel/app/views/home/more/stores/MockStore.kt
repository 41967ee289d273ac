package com.fennerel.app.views.home.more.stores

import com.fennerel.domain.api.FennerelRetailerType
import com.fennerel.domain.api.FennerelStoreInfo

/**
 * Each call builds a new FennerelStoreInfo with the same fields. Of the opening hours, only mosFri,
 * mosMon and mosThu are passed.
 */
private object MockStore : Function0<FennerelStoreInfo> {
    override operator fun invoke() = FennerelStoreInfo(
        id = "b34f7864-d9b5-477f-b712-46173370a70f",
        name = "Example Store",
        latitude = 58.4333,
        longitude = 15.5867,
        fennerelRetailerType = FennerelRetailerType.FENNEREL,
        region = "Example City",
        email = "store@mail.example",
        mosFri = "10.00-18.00",
        mosMon = "10.00-18.00",
        mosThu = "10.00-20.00",
        phoneNumber = "000-000 00 00",
        streetName = "Example Street",
        streetNumber = "1",
        zipCode = "00000",
    )
}
