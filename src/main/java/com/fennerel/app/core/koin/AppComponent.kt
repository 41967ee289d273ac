/*
 * Collects the Koin modules the app uses into one list. Two inline modules at its head supply
 * thread dispatchers, coroutine scopes, app storage directories and the build version, and the
 * rest come from feature, data and shared-library modules. The remote module takes its backend
 * address from a system property when one is set, and otherwise from a fixed default.
 */
package com.fennerel.app.core.koin

import com.fennerel.analytics.di.analyticsModule
import com.fennerel.analyticsv2.analyticsv2Module
import com.fennerel.app.core.logx.logxModule
import com.fennerel.app.data.repository.di.repositoryModule
import com.fennerel.app.session.di.sessionModule
import com.fennerel.app.utils.di.utilsModule
import com.fennerel.app.views.add_number.di.addNumberModule
import com.fennerel.app.views.contest.di.contestModule
import com.fennerel.app.views.extrasurf.di.extraSurfModule
import com.fennerel.app.views.home.dashboard.di.dashboardModule
import com.fennerel.app.views.home.di.homeModule
import com.fennerel.app.views.home.invoice.di.campaignModule
import com.fennerel.app.views.home.invoice.di.invoiceModule
import com.fennerel.app.views.home.more.di.moreModule
import com.fennerel.app.views.home.shop.di.shopModule
import com.fennerel.app.views.launcher.di.launcherModule
import com.fennerel.app.views.login.di.loginModule
import com.fennerel.app.views.refill.di.prepaidTopUpModule
import com.fennerel.app.views.subscription_details.di.subscriptionDetailsModule
import com.fennerel.app.views.fennerel_life.di.fennerelLifeModule
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.di.commonCoreModule
import com.fennerel.commonConst.Version
import com.fennerel.commonUI.di.commonUIModule
import com.fennerel.domain.AppDirs
import com.fennerel.domain.gson.gsonModule
import com.fennerel.domain.kotlinx_serializer.kotlinxSerializerModule
import com.fennerel.prepaidTopUp.prepaidTopUpRepositoryModule
import com.fennerel.remote.di.coroutineModule
import com.fennerel.remote.di.remoteModule
import com.fennerel.repository.di.campaignRepositoryModule
import com.fennerel.repository.di.featureToggleRepositoryModule
import com.fennerel.repository.di.stringsRepositoryModule
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Each element is a Koin module, and any of them can resolve types declared in the others through
 * get().
 */
val appComponent = listOf(
	module {
		// As a factory, this builds a new AppDispatchers on every request, passing the Main, IO
		// and Default dispatchers in that order.
		factory {
			AppDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default)
		}

		// Also a factory, so every injection point gets its own AppCoroutineScope rather than a
		// shared one.
		factory { AppCoroutineScope() }

		// As a single, this creates one AppDirs when first needed and shares it.
		// androidApplication() needs the Application to be registered with Koin at start, or
		// resolving this fails.
		single {
			AppDirs(androidApplication().filesDir, androidApplication().cacheDir)
		}

	},
	module {
		// One shared Version, whose integer argument matches the last dotted segment of its name
		// string.
		single {
			Version("2024.10.1.4998", 4998)
		}
	},
	remoteModule(System.getProperty("fennerel.backend.url") ?: "https://api.example/se/rs/"),
	gsonModule,
	sessionModule,
	repositoryModule,
	addNumberModule,
	extraSurfModule,
	homeModule,
	dashboardModule,
	shopModule,
	subscriptionDetailsModule,
	invoiceModule,
	moreModule,
	loginModule,
	launcherModule,
	utilsModule,
	analyticsModule,
	fennerelLifeModule,
	coroutineModule,
	commonCoreModule,
	commonUIModule,
	campaignRepositoryModule,
	campaignModule,
	stringsRepositoryModule,
	prepaidTopUpRepositoryModule,
	prepaidTopUpModule,
	featureToggleRepositoryModule,
	kotlinxSerializerModule,
	logxModule,
	contestModule,
	analyticsv2Module,
)
