/*
 * Runs FakeCall answers through the getResult extension and checks the Result each one gives. The
 * global error listener is a static field on HttpModule that every test shares, so the @After sets
 * it back to null. Two tests go beyond result mapping. One builds a ContentService on an in-memory
 * CmsApi; the other runs the app's SDK setup and inspects the client that HttpModule builds
 * afterwards.
 */
package se.obrotra.refillsdk.http.result

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fennerel.prepaidTopUp.SetupObroTra
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Response
import se.obrotra.refillsdk.FakeCall
import se.obrotra.refillsdk.http.GlobalErrorListener
import se.obrotra.refillsdk.config.ContentCachingMethod
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.modules.content.ContentConfig
import se.obrotra.refillsdk.modules.content.ContentService
import se.obrotra.refillsdk.modules.content.api.CmsApi
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text

/**
 * How a refill service answer becomes a Result: the status code picks the error type, the
 * server's own message wins over the default text, an answer without data is a failure, and
 * only session, maintenance and end-of-life errors reach the global listener. The client logs the
 * traffic only when a service asks for it, and fetched content is read by the ids products name.
 */
@RunWith(RobolectricTestRunner::class)
class ResultMappingTest {

    @After
    fun noListener() {
        HttpModule.globalErrorListener = null
    }

    /**
     * getResult suspends; runBlocking waits for it so that each test can read the Result directly.
     */
    private fun result(call: Call<RestObject<String>>) = runBlocking { call.getResult() }

    /**
     * The cast throws ClassCastException if the call unexpectedly succeeds, and that fails the
     * test.
     */
    private fun failure(call: Call<RestObject<String>>) = result(call) as Result.Failure

    @Test
    fun statusCodesGiveTheirErrorType() {
        // 401 and 403 must both map to UNAUTHORIZED, 503 to DOWN_FOR_MAINTENANCE and 410 to
        // END_OF_LIFE; 500 and 404 are expected to fall through to OTHER.
        val types = listOf(401, 403, 503, 410, 500, 404).map { failure(FakeCall.error(it)).errorType }

        assertEquals(
            listOf(
                ErrorType.UNAUTHORIZED, ErrorType.UNAUTHORIZED, ErrorType.DOWN_FOR_MAINTENANCE,
                ErrorType.END_OF_LIFE, ErrorType.OTHER, ErrorType.OTHER
            ),
            types
        )
    }

    @Test
    fun theServersMessageWinsOverTheDefaultText() {
        // The message and developerMessage fields of the JSON body are expected to replace the
        // defaults, and the HTTP status is kept as errorCode.
        val told = failure(FakeCall.error(400, """{"message":"Number is blocked","developerMessage":"msisdn barred"}"""))
        assertEquals("Number is blocked", told.errorMessage)
        assertEquals("msisdn barred", told.developerMessage)
        assertEquals(400, told.errorCode)

        // An HTML body has no message to read, so the default text for the status's type and a
        // fixed developer message are expected.
        val untold = failure(FakeCall.error(503, "<html>busy</html>"))
        assertEquals(ErrorMessages.default[ErrorType.DOWN_FOR_MAINTENANCE], untold.errorMessage)
        assertEquals("No developer message provided", untold.developerMessage)
    }

    @Test
    fun anAnswerWithoutDataIsAFailure() {
        // A 200 answer whose RestObject carries null data is expected to become a failure. The
        // wrapper's message becomes errorMessage and 200 stays as errorCode.
        val empty: Call<RestObject<String?>> = FakeCall { call, cb ->
            cb.onResponse(call, Response.success(RestObject<String?>(message = "Out of stock", data = null)))
        }
        val noData = runBlocking { empty.getResult() } as Result.Failure
        assertEquals(ErrorType.NO_RESPONSE_BODY, noData.errorType)
        assertEquals("Out of stock", noData.errorMessage)
        assertEquals(200, noData.errorCode)

        // By contrast, non-null data gives Success with the data unchanged inside the body.
        assertEquals("ok", (result(FakeCall.ok("ok")) as Result.Success).body.data)
    }

    @Test
    fun aFetchedMediaIsFoundByTheIdAProductGroupNames() {
        // The media's id is the key later passed to getMediaUrl, and its last argument is the URL
        // that lookup must return.
        val icon = Media("refill_icon_data", "image/png", "data.png", "/images/refill-data.png")
        val api = object : CmsApi {
            override fun getTexts(language: String, company: String, environment: String, tags: String?, device: String) =
                FakeCall.ok(emptyList<Text>())
            override fun getMedias(language: String, company: String, environment: String, tags: String?, device: String) =
                FakeCall.ok(listOf(icon))
        }
        val config = ContentConfig("http://localhost/", "fennerel", LanguageConfig.SWEDISH, EnvironmentConfig.TEST, ContentCachingMethod.NONE, false)
        val content = ContentService(ApplicationProvider.getApplicationContext<Context>(), config, api)

        // fetchMedias suspends, and the media must be stored by the time it returns, before
        // getMediaUrl is read.
        runBlocking { content.fetchMedias() }

        assertEquals("/images/refill-data.png", content.getMediaUrl("refill_icon_data"))
    }

    @Test
    fun noAnswerAtAllIsAnEmptyResponse() {
        // onFailure means no HTTP answer at all. It must give RESPONSE_EMPTY with a null code, and
        // the exception's message must appear in developerMessage.
        val lost = failure(FakeCall { call, cb -> cb.onFailure(call, IOException("timeout")) })

        assertEquals(ErrorType.RESPONSE_EMPTY, lost.errorType)
        assertNull(lost.errorCode)
        assertTrue(lost.developerMessage.contains("timeout"))
    }

    @Test
    fun theAppsSetupLogsNoTraffic() {
        // The app's own setup call configures HttpModule, and the test checks the logging level it
        // leaves behind.
        SetupObroTra.setup(ApplicationProvider.getApplicationContext(), "com.fennerel.app", "1.0", 1)

        // callFactory() is an OkHttpClient when Retrofit is built on OkHttp; the cast fails
        // otherwise.
        val client = HttpModule.buildRetrofitInstance("http://localhost/").callFactory() as OkHttpClient
        // single() also fails if the setup added no logging interceptor or more than one.
        val logging = client.interceptors.filterIsInstance<HttpLoggingInterceptor>().single()
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging.level)
    }

    @Test
    fun onlySessionMaintenanceAndEndOfLifeErrorsReachTheGlobalListener() {
        val heard = mutableListOf<String>()
        HttpModule.globalErrorListener = object : GlobalErrorListener {
            override fun onAuthorizationError() { heard += "auth" }
            override fun onEndOfLifeError() { heard += "end of life" }
            override fun onDownForMaintenanceError() { heard += "maintenance" }
        }

        // Five failures in the order 500, 401, 404, 503, 410. Only 401, 503 and 410 may reach the
        // listener, in that order, so the expected list also proves each one is reported once.
        listOf(500, 401, 404, 503, 410).forEach { failure(FakeCall.error(it)) }

        assertEquals(listOf("auth", "maintenance", "end of life"), heard)
    }
}
