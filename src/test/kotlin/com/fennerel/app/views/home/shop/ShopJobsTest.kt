package com.fennerel.app.views.home.shop

import com.fennerel.app.AppJourney
import com.fennerel.app.views.campaign.CampaignActivity
import com.fennerel.app.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The shop tab's jobs, from the launcher icon against the backend stand-in.
 */
class ShopJobsTest : AppJourney() {

    /** Waits for [text] on screen; fails with what the screen shows. */
    private fun seen(text: String, ms: Long = 15000) =
        assertTrue("'$text' not shown; on screen: ${device.texts()}", device.waitFor(text, ms))

    private fun openShop() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.tap("Close")
        device.tap("Shop")
        seen("Sommarsurf")
    }

    /** The shop lists the campaigns, offers, link groups and services; a campaign opens on its own screen. */
    @Test fun browseOffersAndOpenCampaign() {
        // a campaign puff without a link opens the campaign screen
        campaign("summer").getAsJsonObject("puff").remove("cta_link_key")
        openShop()
        val shown = listOf("Sommarsurf", "Fennerel TV Stor", "Shop more", "Bredband", "Services", "Trygghet")
        device.waitUntil { shown.all { device.texts().any { t -> t.contains(it) } } }
        val texts = device.texts()
        shown.forEach {
            assertTrue("shop shows $it: $texts", texts.any { t -> t.contains(it) })
        }
        device.tap("Se erbjudandet")
        seen("Gäller alla mobilabonnemang")
        assertTrue(device.activity is CampaignActivity)
        seen("Mobilt bredband")
        // the offer "Dubbla surfen" has its order button, which opens the shop's page
        device.tap("Beställ")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString.orEmpty().contains("handla") } })
        device.back()
        assertTrue("${device.activity}", waitForScreen<HomeActivity>())
    }

    /** A puff with a link key opens that link outside the app instead of the campaign screen. */
    @Test fun campaignWithLinkOpensTheLink() {
        openShop()
        device.tap("Se erbjudandet")
        assertTrue("${device.outside}", device.waitUntil { device.outside.any { it.dataString.orEmpty().contains("handla/offers") } })
        assertTrue(device.activity is HomeActivity)
    }

    /** A recommendation's link into the app opens its campaign, whose key the link spells in mixed case. */
    @Test fun recommendationWithAppLinkOpensItsCampaign() {
        campaign("summer").addProperty("type", "Summer")
        backend.state.customer("100001")!!.getAsJsonArray("recommendations")[1].asJsonObject
            .addProperty("link", appLink("campaign?key=Summer"))
        openShop()
        device.tap("Läs mer")
        seen("Gäller alla mobilabonnemang")
        assertTrue(device.activity is CampaignActivity)
    }

    /** A campaign whose video the phone cannot play (the server hands something else for it) leaves the shop working. */
    @Test fun campaignWithAnUnplayableVideo() {
        campaign("summer").addProperty("media_type", "VIDEO")
        campaign("summer").getAsJsonObject("puff").addProperty("video_url", "${backend.state.root}images/summer.mp4")
        openShop()
        assertTrue("${backend.requests}", device.waitUntil { backend.requests.any { it.contains("summer.mp4 -> 200") } })
        // the card gets its player once the download is in
        device.settle(2000)
        seen("Sommarsurf")
        device.tap("Trygghet")
        seen("ID-skydd")
    }

    /** A value-added service is bought in the bottom sheet and added under the chosen number. */
    @Test fun buyValueAddedService() {
        openShop()
        device.tap("Trygghet")
        device.screenshot("shop-vas-group")
        seen("ID-skydd")
        device.tap("ID-skydd")
        seen("Minimum total cost")
        device.type("E-mail", "anna@example.se")
        device.type("Mobile number", "0701234567")
        device.tap("I accept the terms")
        device.tap("Order")
        seen("Thank you for your order")
        val added = backend.state.subscriptions.filter { it.get("_product")?.asString == "VAS-IDP" }
        assertEquals(1, added.size)
        assertEquals("46701234567", added.single().getAsJsonArray("parents").single().asString)
    }

    /** The form keeps the order until the e-mail address is valid. */
    @Test fun serviceOrderNeedsValidEmail() {
        openShop()
        device.tap("Trygghet")
        seen("Fennerel Trygg")
        device.tap("Fennerel Trygg")
        seen("Minimum total cost")
        device.type("E-mail", "anna.example.se")
        device.type("Mobile number", "0701234567")
        device.tap("I accept the terms")
        device.tap("Order")
        seen("Enter a valid e-mail address")
        assertTrue(backend.state.subscriptions.none { it.get("_product")?.asString == "VAS-SAFE" })
    }

    /** A service the number already has is refused with the reason, not as a failure to try again. */
    @Test fun serviceTheNumberHasIsRefused() {
        openShop()
        device.tap("Trygghet")
        seen("ID-skydd")
        device.tap("ID-skydd")
        seen("Minimum total cost")
        // the number got the ID protection before
        backend.state.data.getAsJsonArray("subscriptions").add(com.google.gson.JsonParser.parseString(
            """{"id": "VAS-0000001", "_owner": "100001", "_product": "VAS-IDP", "parents": ["46701234567"], "superType": "VAS", "active": true}"""))
        device.type("E-mail", "anna@example.se")
        device.type("Mobile number", "0701234567")
        device.tap("I accept the terms")
        device.tap("Order")
        seen("You already have this service")
    }

    /** A TV link names a package; its details, channels, order preview and order add it to the TV subscription. */
    @Test fun buyTvChannelPackage() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.tap("Close")
        // a page's link to the package: the app opens on the shop tab and goes on to the package
        device.open("https://fennerel.page.link/?link=https%3A%2F%2Fwww.fennerel.example%2F%3Fpage%3Dtv%26channelpackage%3DTV-SPORT&apn=com.fennerel.app.v2")
        seen("Sportpaketet")
        device.screenshot("shop-tv")
        device.tap("Sport")
        seen("Sport 2")
        device.tap("Sport 1")
        seen("Fotboll")
        device.back()
        device.back()
        device.tap("Order")
        seen("Confirm order")
        device.toggle("I accept the terms")
        device.tap("Confirm order")
        seen("Thank you for your order")
        val tv = backend.state.subscription("TV-5550124")!!
        assertTrue("$tv", tv.getAsJsonObject("tv").getAsJsonArray("packages").any { it.asJsonObject.get("name").asString == "Sportpaketet" })
    }
}
