/*
 * Turns the refill SDK's Catalog, Group and Product tree into domain CatalogItem, GroupItem and
 * ProductItem objects. Text and icon keys are resolved through a content service. mapToGroup
 * recurses through mapToGroups for subgroups and mapToProducts for products, and passes each
 * group's title down as its products' groupName. Every mapped list is sorted with order().
 */
package com.fennerel.prepaidTopUp

import com.fennerel.domain.prepaid_topups.CatalogItem
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem
import com.fennerel.domain.prepaid_topups.order
import se.obrotra.refillsdk.modules.content.ContentService
import se.obrotra.refillsdk.modules.product.entity.Catalog
import se.obrotra.refillsdk.modules.product.entity.Group
import se.obrotra.refillsdk.modules.product.entity.Product

/**
 * A null key returns null without calling the service.
 */
fun ContentService.getText(key: String?): String? = key?.let {
    getText(it)?.message
}

fun ContentService.getURL(key: String?): String? = key?.let {
    getMedia(it)?.url
}

/**
 * The arguments after originalAmount are always null and false here.
 */
fun Product.mapToProduct(groupName: String?, contentService: RefillContent) = ProductItem(
    reference,
    groupName,
    contentService.getText(properties?.titleTextKey),
    contentService.getText(properties?.summaryTextKey),
    contentService.getText(properties?.descriptionTextKey),
    contentService.getText(properties?.dataAmountTextKey),
    contentService.getText(properties?.originalDataAmountTextKey),
    contentService.getText(properties?.campaignTextKey),
    properties?.actualAmount,
    properties?.originalAmount,
    null,
    false,
    properties?.studentOffer,
    order,
    name
)

/**
 * isRootGroup applies only to this group, and subgroups get the default false. The title key is
 * resolved twice: once for this group's title and once as its products' groupName.
 */
fun Group.mapToGroup(contentService: RefillContent, isRootGroup: Boolean = false) = GroupItem(
    id,
    contentService.getText(properties?.titleTextKey),
    contentService.getText(properties?.descriptionTextKey),
    contentService.getText(properties?.summaryTextKey),
    contentService.getURL(properties?.iconMediaKey),
    groups?.mapToGroups(contentService),
    products?.mapToProducts(contentService.getText(properties?.titleTextKey), contentService),
    isRootGroup,
    order
)

fun Catalog.mapToCatalog(contentService: RefillContent) = CatalogItem(
    id,
    name,
    groups?.mapToGroups(contentService, isRootGroup = true)
)

/**
 * find returns the first catalog whose id matches, or null if none does.
 */
fun List<Catalog>.mapToCatalog(contentService: RefillContent, catalogID: String) = this
    .find { it.id == catalogID }
    ?.mapToCatalog(contentService)

/**
 * default must equal the string "true" exactly. A missing property or "TRUE" does not match.
 */
fun List<Catalog>.mapToDefaultCatalog(contentService: RefillContent) = this
    .find { it.properties?.default == "true" }
    ?.mapToCatalog(contentService)

// Groups that end up without any products are left out
fun List<Group>.mapToGroups(contentService: RefillContent, isRootGroup: Boolean = false): List<GroupItem> = this
    .filter { !it.mapToGroup(contentService).products.isNullOrEmpty() }
    .map { it.mapToGroup(contentService, isRootGroup) }
    .order()

/**
 * Unlike groups, products are never filtered out.
 */
fun List<Product>.mapToProducts(groupName: String?, contentService: RefillContent) = this
    .map { it.mapToProduct(groupName, contentService) }
    .order()
