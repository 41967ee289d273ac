package com.fennerel.analytics.providers

import android.util.Log
import com.blueconic.BlueConicClient
import com.fennerel.analytics.enums.BlueConicEventKeys
import com.fennerel.analytics.event_builder.BlueConicEventBuilder
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelProduct
import com.fennerel.analytics.models.FennerelView
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.domain.Empty
import com.fennerel.domain.Session

/**
 * This class provides the wrapper for BlueConic client
 *
 * @property tracker this the actual blueconic client
 */
class BlueConicProvider(val tracker: BlueConicClient, val session: Session) : Provider {

    /**
     * This property is used to enable/disable a provider
     *
     * Setting it also enables/disables the blueconic client
     */
    var isEnabled = false
        set(value) {
            // The field is set first, and the client is switched to match. canSendEvents reads
            // only this field.
            field = value
            tracker.setEnabled(value)
        }

    private val tag = BlueConicProvider::class.simpleName

    // Mutex for buffers
    private val bufferMutex = Empty()
    // Event buffer is cleared when events are sent
    private val eventBuffer = mutableListOf<FennerelEvent>()
    // View buffer is cleared when events are sent
    private val viewBuffer = mutableListOf<FennerelView>()
    // Max buffer size, older elements purged if size limit reached
    private val bufferLimit = 10

    /**
     * Method used to send/push information about an interaction to blueconic client
     *
     * @param fennerelEvent the interaction event
     */
    override fun event(fennerelEvent: FennerelEvent) {
        // If user ID is not yet available, store event in buffer
        if (!canSendEvents()) {
            // The buffer holds at most bufferLimit (10) events. Adding an 11th drops the oldest.
            synchronized(bufferMutex) {
                eventBuffer.add(fennerelEvent)
                if (eventBuffer.size > bufferLimit)
                    eventBuffer.removeFirst()
            }
            return
        }

        // If user ID is ready, let's flush buffers and process current event
        flushBuffers()
        sendEvent(fennerelEvent)
    }

    /**
     * Internal function for sending events to BlueConic
     */
    private fun sendEvent(fennerelEvent: FennerelEvent) {
        val id = session.user?.prefixedPublicId
        val products = fennerelEvent.properties?.filterIsInstance<FennerelProduct>()
        val screenName = fennerelEvent.label
        // The action's value takes precedence over customAction.
        val category = fennerelEvent.action?.value ?: fennerelEvent.customAction
        val actionArray = ArrayList<String>()

        if (!products.isNullOrEmpty()) {
            products.forEach {
                if (category != null)
                    actionArray.add("$category - $it")
            }
        } else {
            if (screenName != null && category != null)
                actionArray.add("$category - $screenName")
        }

        if (id != null)
            tracker.setProfileValue(BlueConicEventKeys.HASHED_UUID.value, id)

        val eventMap = HashMap<String, String>()
        // A null interaction ID becomes an empty string, so the key is always present.
        eventMap["interactionId"] = fennerelEvent.blueconicInteractionId ?: ""
        // Event values are strings, so the actions go out joined in one value.
        eventMap["action"] = actionArray.joinToString("|")

        tracker.createEvent(BlueConicEventKeys.CLICK.value, eventMap)
    }

    /**
     * Method used to send/push informations about the view where the interaction happens
     *
     * @param fennerelView the views information
     */
    override fun view(fennerelView: FennerelView) {
        // If user ID is not yet available, store event in buffer
        if (!canSendEvents()) {
            synchronized(bufferMutex) {
                viewBuffer.add(fennerelView)
                if (viewBuffer.size > bufferLimit)
                    viewBuffer.removeFirst()
            }
            return
        }

        // If user ID is ready, let's flush buffers and process current event
        flushBuffers()
        sendView(fennerelView)
    }

    /**
     * Internal function for sending views to BlueConic
     */
    private fun sendView(fennerelView: FennerelView) {
        // Views with no name are dropped, including buffered ones during a flush.
        val pageName = fennerelView.name ?: return

        val blueConicEventBuilder = BlueConicEventBuilder().apply {
            setScreeName(pageName)
        }

        val id = session.user?.prefixedPublicId
        if (id != null)
            tracker.setProfileValue(BlueConicEventKeys.HASHED_UUID.value, id)

        tracker.createEvent(BlueConicEventKeys.PAGE_VIEW.value, blueConicEventBuilder)
    }

    /**
     * Function for flushing event and view data buffers
     */
    fun flushBuffers() {
        // This returns early, without taking the lock, when there is nothing buffered or sending
        // is not yet possible.
        if ((eventBuffer.isEmpty() && viewBuffer.isEmpty()) || !canSendEvents())
            return

        synchronized(bufferMutex) {
            val flushTimer = TimeMeasure()
            eventBuffer.forEach { sendEvent(it) }
            viewBuffer.forEach { sendView(it) }
            // The sizes are logged before the buffers are cleared.
            Log.d(tag, "Flushed buffers (events: ${eventBuffer.size}, views: ${viewBuffer.size}, took: $flushTimer)")
            eventBuffer.clear()
            viewBuffer.clear()
        }
    }

    /**
     * Sending needs the provider enabled and a user public ID. Otherwise, incoming items are
     * buffered.
     */
    private fun canSendEvents(): Boolean = isEnabled && hasValidUserId(session)

    private fun hasValidUserId(session: Session): Boolean = session.user?.prefixedPublicId != null
}
