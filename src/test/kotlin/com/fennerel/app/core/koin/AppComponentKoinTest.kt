/*
 * Starts Koin from appComponent plus soccerJuggleModule with overriding turned off, so a type
 * declared twice fails at start. One test resolves each registered definition, passing parameters
 * picked by the class's simple name, and reports every failure together. The other test walks the
 * compiled main classes for ViewModel and Repository types and checks that each concrete leaf
 * class is covered by a declared type. Each test starts its own Koin and tearDown stops it. The
 * Session's cms is set right after start, before anything is resolved.
 */
package com.fennerel.app.core.koin

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.fennerel.domain.Session
import com.fennerel.app.views.subscription_details.details.SharedSettingsViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.domain.Bank
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.ApplicationConfig
import com.fennerel.domain.api.BankAccount
import com.fennerel.domain.api.CharityOrganization
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.CustomerTypeEnum
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.SimCardType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.UserRole
import com.fennerel.domain.api.store.MonthlyPrice
import com.fennerel.domain.api.store.OneTimePrice
import com.fennerel.domain.api.store.ShopPrice
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.soccerJuggle.di.soccerJuggleModule
import com.google.firebase.FirebaseApp
import java.io.File
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's Koin graph (appComponent, and soccerJuggleModule that its activity loads on top):
 * every definition is declared once and resolves, given the runtime values its screen passes, and
 * every view model and repository class of the app has a definition.
 * A plain Application is used, so the test starts Koin itself instead of MittFennerelApplication.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentKoinTest {

    private fun startAppKoin(): Koin = startKoin {
        // With overriding off, a second definition for the same type and qualifier throws while
        // the modules load, instead of quietly replacing the first one.
        allowOverride(false)
        androidContext(ApplicationProvider.getApplicationContext<Application>())
        modules(appComponent + soccerJuggleModule)
    }.koin.also {
        // Firebase is set up after Koin starts but before the tests resolve any definition.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Application>())
        // as after the start's CMS call, which screens reading the application config come after
        it.get<Session>().cms = CmsResponse(applicationConfig = ApplicationConfig())
    }

    @After
    fun tearDown() {
        // Koin is process-wide: without this stop, the next test's startKoin would fail because
        // Koin is already started.
        stopKoin()
    }

    @Test
    fun everyDefinitionResolves() {
        val koin = startAppKoin()
        // Each failure is turned into a message instead of stopping the loop, so one run lists
        // every definition that cannot be built.
        val failures = definitions(koin).mapNotNull { definition ->
            runCatching {
                // The lookup uses the definition's own primary type and qualifier, so named
                // definitions are resolved as declared.
                koin.get<Any>(definition.primaryType, definition.qualifier) { runtimeParameters(koin, definition) }
            }.exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: ${it.rootCause()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun everyViewModelAndRepositoryOfTheAppHasADefinition() {
        val koin = startAppKoin()
        // Secondary (bound) types count too, so a class declared only through an interface it
        // binds is still covered.
        val declared = definitions(koin).flatMap { listOf(it.primaryType) + it.secondaryTypes }.map { it.java }.toSet()
        val classes = appClasses()
        // Repositories are picked by their name and view models by their type; then interfaces,
        // abstract classes and any class that another app class extends are dropped. A class is
        // reported only when no declared type is the class or one of its supertypes.
        val missing = classes
            .filter { it.simpleName.endsWith("Repository") || ViewModel::class.java.isAssignableFrom(it) }
            .filter { !it.isInterface && !Modifier.isAbstract(it.modifiers) }
            // an open base that screens reach only through its subclasses
            .filter { base -> classes.none { it.superclass == base } }
            .filter { type -> declared.none { it.isAssignableFrom(type) } }
            .map { it.name }
        // Comparing against an empty list shows the missing class names in the failure message.
        assertEquals(emptyList<String>(), missing)
    }

    /**
     * A definition bound to several types can appear under several registry keys, so distinct
     * keeps each definition once.
     */
    private fun definitions(koin: Koin): List<BeanDefinition<*>> =
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()

    /**
     * The app's view model and repository classes (by name), from the directory the main code was
     * compiled to; the older generation (selfservice, Dagger) is not the app's.
     */
    private fun appClasses(): List<Class<*>> {
        // AppComponentKt.class sits in com/fennerel/app/core/koin, so six parent hops (koin, core,
        // app, fennerel, com, then the root) reach the output root.
        val root = File(AppComponentKoinTest::class.java.classLoader!!
            .getResource("com/fennerel/app/core/koin/AppComponentKt.class")!!.toURI())
            .parentFile.parentFile.parentFile.parentFile.parentFile.parentFile
        // onEnter skips every directory named selfservice along with its contents. Each path
        // becomes a binary class name, e.g. com/fennerel/app/x/FooViewModel.class becomes
        // com.fennerel.app.x.FooViewModel. forName is called with initialize set to false, so
        // loading a class runs no static initializers.
        return root.resolve("com/fennerel").walkTopDown()
            .onEnter { it.name != "selfservice" }
            .filter { it.isFile && (it.name.endsWith("ViewModel.class") || it.name.endsWith("Repository.class")) }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .map { Class.forName(it, false, AppComponentKoinTest::class.java.classLoader) }
            .toList()
    }

    /**
     * Follows the cause chain until it ends or a cause points to itself, so a failure wrapped by
     * Koin is reported by its innermost exception.
     */
    private fun Throwable.rootCause(): Throwable = cause?.takeIf { it !== this }?.rootCause() ?: this

    /**
     * This subscription is the default parameter for most definitions; the first enum constant is
     * used so the fixture does not depend on constant names.
     */
    private val subscription = Subscription(
        supported = true,
        id = "46700000001",
        type = SubscriptionType("MOBILE_POSTPAID"),
        superType = SubscriptionSuperType.MOBILE,
        customerType = enumValues<CustomerTypeEnum>().first(),
        active = true,
        role = UserRole.OWNER
    )
    private val invoiceSetting = InvoiceSetting(
        id = "1",
        paymentMethod = enumValues<InvoicePaymentMethod>().first(),
        paymentMethodWithCost = PaymentMethodWithCost(enumValues<InvoicePaymentMethod>().first(), 0f),
        isMergable = true
    )
    private val charity = CharityOrganization("Charity", "Gives to charity")
    private val bank = Bank("1", "Bank")
    private val shopPrice = ShopPrice(null, MonthlyPrice(regular = 99.0), OneTimePrice(regular = 0.0))
    /**
     * The channel package reuses shopPrice, so the TV package view models get a priced product.
     */
    private val channelPackage = ChannelPackage("offering", "product", "", "Package", "A package", null, null, shopPrice, emptyList())

    /** The values each screen passes with parametersOf when it asks for the definition's type. */
    private fun runtimeParameters(koin: Koin, definition: BeanDefinition<*>): ParametersHolder {
        // The shared settings view model is itself resolved with the subscription, so its
        // dependents receive a real instance from the graph.
        fun sharedSettings() = koin.get<SharedSettingsViewModel> { parametersOf(subscription) }
        fun sharedAddons() = koin.get<SharedAddonsViewModel>()
        // Matching is by simple name, so classes that share a simple name in different packages
        // would get the same parameters.
        return when (definition.primaryType.simpleName) {
            "DetailsViewModel" -> parametersOf(subscription, sharedSettings())
            "SettingsViewModel" -> parametersOf(subscription, SettingCategory("Settings", "1", emptyList()))
            "ManageSimStartViewModel" -> parametersOf(subscription, SimCard(locked = false, simCardType = SimCardType.SIM), true, false)
            "ManageSimTransitionViewModel" -> parametersOf(true)
            "UpdateSettingsViewModel" -> parametersOf(sharedSettings())
            "AddonViewModel" -> parametersOf("group", sharedAddons())
            "PostPaidAddonsViewModel", "UpdateAddonViewModel" -> parametersOf(subscription, sharedAddons())
            "MediaPlayerPool" -> parametersOf(MediaPlayerPool.MediaPlayerPoolGroupId("test"))
            "InvoiceChangeAddressInternationalViewModel", "MergeInvoicesTransactionViewModel" -> parametersOf(invoiceSetting)
            "MergeInvoicesPreviewViewModel" -> parametersOf(invoiceSetting, arrayOf(invoiceSetting))
            "MergeInvoicesStartViewModel", "MergeInvoicesSelectViewModel" -> parametersOf(arrayOf(invoiceSetting))
            "RefundCharityOrganizationsViewModel" -> parametersOf(arrayOf(charity))
            "RefundCheckFormViewModel" -> parametersOf(ContactInfo(), charity, bank, BankAccount("Bank", "1234567", "1234", false))
            "RefundSelectBankViewModel" -> parametersOf(arrayOf(bank))
            "VasShopCheckoutViewModel" -> parametersOf(VasShopProduct(description = "A service", id = "1", price = shopPrice, title = "Service"))
            "SellTvPackageTransactionViewModel" -> parametersOf(channelPackage, "user@example.com", "0700000001")
            "OrderPreviewSellTvPackageViewModel" -> parametersOf(channelPackage)
            // The rest read no parameters, or only a Subscription, as their screens pass it.
            else -> parametersOf(subscription)
        }
    }
}
