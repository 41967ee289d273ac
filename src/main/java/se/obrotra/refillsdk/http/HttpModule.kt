package se.obrotra.refillsdk.http

import com.google.gson.GsonBuilder
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.obrotra.refillsdk.http.result.ErrorMessages
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result

object HttpModule {

    private var okHttpClient: OkHttpClient? = null
    internal var errorMessages: Map<ErrorType, String> = getDefaultErrorMessages()
    internal var globalErrorListener: GlobalErrorListener? = null

    /**
     * Initializes an OkHttpClient with specific configurations.
     *
     * @param okHttpConfig Configuration settings for the OkHttpClient, such as timeouts.
     * @param interceptors A list of interceptors to be added to the OkHttpClient.
     * @param cookieJar Optional cookie jar for managing cookies. Defaults to accept-all.
     */
    fun initOkHttp(
        okHttpConfig: OkHttpConfig = OkHttpConfig(),
        interceptors: List<Interceptor> = emptyList(),
        cookieJar: JavaNetCookieJar? = getDefaultCookieJar()
    ) {
        val clientBuilder = OkHttpClient.Builder()

        // All values are milliseconds; OkHttp treats 0 as no timeout, so the default callTimeout
        // of 0 leaves whole calls unbounded while readTimeout 30000 allows 30 s between reads.
        with(okHttpConfig) {
            clientBuilder
                .connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                .callTimeout(callTimeout.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        }

        interceptors.forEach { clientBuilder.addInterceptor(it) }

        // With null, OkHttp's default jar is kept, which stores no cookies.
        cookieJar?.let { clientBuilder.cookieJar(it) }

        // Replaces any earlier client. Retrofit instances built before keep the old one, while
        // cancel and count functions only see this new client.
        okHttpClient = clientBuilder.build()
    }

    /**
     * Initializes an OkHttpClient with specific configurations and interceptors.
     *
     * @param okHttpConfig Configuration settings for the OkHttpClient, such as timeouts.
     * @param headerConfig Configuration for HTTP headers.
     * @param logLevel The level of logging for the HTTP client.
     * @param cookieJar Optional cookie jar for managing cookies. Defaults to accept-all.
     * @param globalErrorListener Optional listener stored for global error handling.
     */
    fun initObroTraOkHttp(
        okHttpConfig: OkHttpConfig = OkHttpConfig(),
        headerConfig: Interceptors.HeaderConfig,
        logLevel: Interceptors.LogLevel,
        cookieJar: JavaNetCookieJar? = getDefaultCookieJar(),
        globalErrorListener: GlobalErrorListener?
    ) {
        // Interceptors run in list order, so logging sees the request after the headers
        // interceptor has handled it. Null entries are dropped.
        val interceptors = listOfNotNull(
            Interceptors.getHeadersInterceptor(headerConfig),
            Interceptors.getLoggingInterceptor(logLevel)
        )

        initOkHttp(
            okHttpConfig = okHttpConfig,
            interceptors = interceptors,
            cookieJar = cookieJar
        )
        // Set after the client is built, so it stays unchanged if building throws.
        this.globalErrorListener = globalErrorListener
    }

    /**
     * Configuration class for OkHttp client timeouts.
     * @param connectTimeout Duration in milliseconds to establish a connection. Default is 10000 ms.
     * @param callTimeout Duration in milliseconds for the entire HTTP call (including connection, any redirects, etc.). Default is 0, meaning no timeout.
     * @param readTimeout Duration in milliseconds to read data. Default is 30000 ms.
     * @param writeTimeout Duration in milliseconds to write data. Default is 10000 ms.
     */
    data class OkHttpConfig(
        val connectTimeout: Int = 10000,
        val callTimeout: Int = 0, // Default no timeout
        val readTimeout: Int = 30000,
        val writeTimeout: Int = 10000
    )

    /**
     * Builds a retrofit instance with a converter and the provided okHttpClient.
     *
     * @param baseUrl The base URL for constructing API endpoints in Retrofit.
     * @return A retrofit client configured with the provided base URL and okHttpClient.
     */
    fun buildRetrofitInstance(
        baseUrl: String
    ): Retrofit {
        /**
         * Fails fast so no Retrofit instance is built without the configured client.
         */
        val client = okHttpClient
            ?: throw IllegalStateException("okHttpClient not initialized. Call initObroTraOkHttp() or initOkHttp() first")

        val gson = GsonBuilder()
            .create()
        val gsonFactory = GsonConverterFactory.create(gson)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(gsonFactory)
            .build()
    }

    /**
     * Creates a Retrofit API service interface.
     *
     * @param baseUrl The base URL for constructing API endpoints in Retrofit.
     * @return An implementation of the Retrofit interface [T].
     */
    inline fun <reified T> createRetrofitApi(baseUrl: String): T =
        buildRetrofitInstance(baseUrl).create(T::class.java)

    /**
     * Sets custom error messages for [ErrorType]s within the HttpModule.
     * The given messages are merged into the current ones, replacing entries with the same [ErrorType].
     *
     * @param errorMessages A map of [ErrorType] to custom error messages (String).
     */
    fun setErrorMessages(errorMessages: Map<ErrorType, String>) {
        // A copy is merged and then assigned, so a map read earlier is never mutated. Keys missing
        // from the argument keep their current message.
        val finalErrorMessage = this.errorMessages.toMutableMap()
        errorMessages.forEach {
            finalErrorMessage[it.key] = it.value
        }
        this.errorMessages = finalErrorMessage
    }

    /**
     * Executes a single asynchronous call using the provided predicate and handles the result.
     *
     * @param call A suspendable lambda function representing the call to execute.
                        It returns a [Result] containing the response of type [T].
     * @param invokeResultOnMainThread Indicates whether the `onResult` should be invoked on the main thread.
                                       Defaults to `true`.
     * @param coroutineScope The CoroutineScope in which the call should be launched.
                             Defaults to a new IO-bound CoroutineScope.
     * @param onResult An optional listener invoked when the call completes.
                             Receives the result of the call wrapped in a [Result].
     */
    fun <T> initCall(
        call: suspend () -> Result<T>,
        invokeResultOnMainThread: Boolean = true,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        onResult: ((Result<T>) -> Unit)? = null
    ) {
        // The IO dispatcher is forced whatever the passed scope uses; the scope still owns the
        // job, so cancelling it cancels the call.
        coroutineScope.launch(Dispatchers.IO) {
            val result = call()
            // The predicate has already run, so a call with no listener still happens and its
            // result is dropped.
            onResult ?: return@launch

            if (invokeResultOnMainThread) {
                // Needs a main dispatcher to be available, as on Android.
                withContext(Dispatchers.Main) {
                    onResult(result)
                }
            } else {
                onResult(result)
            }
        }
    }

    /**
     * Executes a series of calls and invokes provided callbacks with the results.
     *
     * @param predicates An array of lambda functions that represent individual calls to be executed.
     *                   Each lambda returns a Result of type Any.
     * @param invokeCallsAsync If true (default), each call runs in its own async coroutine and every call is
     *                         executed regardless of failures.
     *                         If false, calls are executed sequentially, with the next call being executed
     *                         only if the previous call was successful.
     * @param invokeResultOnMainThread If true (default), callbacks are invoked on the main thread.
     *                                 If false, callbacks are invoked on the coroutine's dispatcher.
     * @param coroutineScope The CoroutineScope in which to launch the calls. Defaults to an IO-bound CoroutineScope.
     * @param resultsListener A callback function that receives a list of all the Results from the executed lambdas.
     * @param resultListener A callback function that receives the first failing Result, or a success Result
     *                       if all calls succeeded.
     */
    fun initCalls(
        vararg predicates: suspend () -> Result<Any>,
        invokeCallsAsync: Boolean = true,
        invokeResultOnMainThread: Boolean = true,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        resultsListener: ((List<Result<Any>>) -> Unit)? = null,
        resultListener: ((Result<Any>) -> Unit)? = null
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val results = mutableListOf<Result<Any>>()
            for (predicate in predicates) {
                if (invokeCallsAsync) {
                    // Every predicate runs here whatever the outcome of earlier ones, so results
                    // always ends up the same size as predicates.
                    results.add(async { predicate() }.await())
                } else {
                    // Stops at the first failure, so later predicates are never invoked.
                    results.add(predicate())
                    if (!results.last().isSuccess) break
                }
            }

            if (resultListener != null || resultsListener != null) {
                // In sequential mode results can be shorter than predicates, but then its last
                // entry is a failure, so this search stops there and never indexes past the end.
                // An empty predicates array gives null here.
                val firstFailedResultIndex = predicates.indices.firstOrNull { !results[it].isSuccess }
                val finalResult = firstFailedResultIndex?.let { results[it] }
                    ?: Result.Success("All calls completed successfully.")
                if (invokeResultOnMainThread) {
                    withContext(Dispatchers.Main) {
                        // resultListener is always invoked before resultsListener, on the same
                        // thread.
                        resultListener?.invoke(finalResult)
                        resultsListener?.invoke(results)
                    }
                } else {
                    resultListener?.invoke(finalResult)
                    resultsListener?.invoke(results)
                }
            }
        }
    }

    /**
     * Cancels a specific call identified by its tag.
     *
     * @param tag The tag associated with the call.
     */
    fun cancelCall(tag: String) {
        getCallByTag(tag)?.cancel()
    }

    /**
     * Checks if a specific call identified by its tag is either queued or running.
     * @param tag The tag associated with the call.
     * @return `true` if the call with the given tag is queued or running, otherwise `false`.
     */
    fun isCallQueuedOrRunning(tag: String): Boolean =
        getCallByTag(tag) != null

    /**
     * Cancels all calls that have been enqueued and are running.
     */
    fun cancelAllCalls() {
        // Does nothing before a client is initialized.
        okHttpClient?.dispatcher?.cancelAll()
    }

    /**
     * Returns the number of running calls.
     * @return The count of currently running calls.
     */
    fun getNumRunningCalls(): Int {
        // Returns 0 before a client is initialized; queued calls are not counted.
        return okHttpClient?.dispatcher?.runningCallsCount() ?: 0
    }

    /**
     * Creates a RequestBody from the provided key-value pairs.
     *
     * @param params The key-value pairs to be included in the RequestBody.
     * @return RequestBody: The constructed RequestBody.
     */
    fun createRequestBody(vararg params: Pair<String, String>): RequestBody {
        // With duplicate keys, mapOf keeps the last pair, so ("a" to "1", "a" to "2") gives
        // {"a":"2"}.
        val json = JSONObject(mapOf(*params)).toString()
        return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    private fun getCallByTag(tag: String): Call? {
        val client = okHttpClient ?: return null
        // A snapshot; a call can finish or start right after it is taken.
        val allCalls = listOf(
            client.dispatcher.queuedCalls(),
            client.dispatcher.runningCalls()
        ).flatten()
        // Only the first match is returned. The tag is compared by equality, so a request whose
        // tag is not that String is never found.
        return allCalls.find { it.request().tag() == tag }
    }

    /**
     * The default argument is evaluated on every init call, so each new client starts with an
     * empty in-memory cookie store.
     */
    private fun getDefaultCookieJar(): JavaNetCookieJar {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        return JavaNetCookieJar(cookieManager)
    }

    private fun getDefaultErrorMessages(): Map<ErrorType, String> =
        ErrorMessages.default
}
