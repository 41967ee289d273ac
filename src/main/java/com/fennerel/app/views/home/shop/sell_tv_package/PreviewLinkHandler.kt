/*
 * Handler for LinkKey values whose body does nothing with any key.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import com.fennerel.domain.LinkKey

private object PreviewLinkHandler : (LinkKey) -> Unit by {}
