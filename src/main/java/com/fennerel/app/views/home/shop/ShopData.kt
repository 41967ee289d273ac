/*
 * Groups four results, each wrapped in its own Data, so one can still be loading while others hold
 * content; linkGroup's payload may be null.
 */
package com.fennerel.app.views.home.shop

import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.store.VasShopOffering
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.repository.utils.Data

data class ShopData(
    val campaigns: Data<List<Campaign>>,
    val recommendation: Data<List<Recommendation>>,
    val vasShopOffering: Data<VasShopOffering>,
    val linkGroup: Data<LinkGroup?>
)
