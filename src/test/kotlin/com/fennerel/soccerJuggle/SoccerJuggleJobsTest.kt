package com.fennerel.soccerJuggle

import android.content.Context
import android.view.KeyEvent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.app.AppJourney
import com.fennerel.soccerJuggle.views.SoccerJuggleActivity
import com.fennerel.soccerJuggle.views.adapter.LeaderboardAdapter
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.UUID

/** The ball-juggling game from More; its leaderboard and the contest entry that CompetitionWorker sends. */
class SoccerJuggleJobsTest : AppJourney() {
    /** The motivation field, by the hint it shows. */
    private val motivation = "Why should you win? (at most 200 characters)"

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Each test is a new process of the app, with a WorkManager of its own as its startup provider makes it. The JVM
     * keeps the one of the test before (a static the provider does not make twice): it is dropped and made anew.
     */
    @Before fun freshWorkManager() {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { impl.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    private fun leaderboard(): List<JsonObject> = backend.state.data.getAsJsonArray("leaderboard").map { it.asJsonObject }

    /** The worker is internal to the main code: named here as WorkManager tags its work, by the class's name. */
    private val worker = "com.fennerel.soccerJuggle.CompetitionWorker"

    private fun competitionWork(): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosByTag(worker).get()

    /** The app's WorkManager runs the work in the background: waits until it has ended or is to be tried again. */
    private fun awaitWork(id: UUID): WorkInfo {
        fun info() = WorkManager.getInstance(context).getWorkInfoById(id).get()!!
        device.waitUntil { info().let { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) } }
        return info()
    }

    /**
     * The leaderboard's rows as its screen holds them, best first ("ZLT 412", the player's own row marked "*").
     * Read from the list's adapter: the list lays out no rows while the recyclerview attrs (app:layoutManager) do not
     * hold in the resource table.
     */
    private fun board(): List<String> =
        (device.activity.findViewById<RecyclerView>(R.id.leaderBoardList)?.adapter as? LeaderboardAdapter)?.items.orEmpty()
            .filterIsInstance<LeaderboardItem>().map { "${it.initials} ${it.score}" + if (it.active) " *" else "" }

    /** Logs in and opens the game from the More tab (the seeded football campaign has the contest). */
    private fun openGame() {
        startAndLogin()
        device.tap("More")
        device.tap("Play the football game")
        assertTrue("on screen: ${device.activity}", device.waitUntil { device.activity is SoccerJuggleActivity })
    }

    /** On the start screen: types [initials], plays and kicks the ball [kicks] times; it then falls to the grass. */
    private fun play(initials: String, kicks: Int) {
        initials.forEachIndexed { i, c -> device.type(listOf("First", "Second", "Third")[i], c.toString()) }
        device.tap("Play")
        kickAfterCountDown(kicks)
    }

    private fun kickAfterCountDown(kicks: Int) {
        assertTrue(device.waitFor("GO!"))
        repeat(kicks) { device.tap("Kick the ball") }
        assertTrue("on screen: ${device.texts()}", device.waitFor("Play again"))
    }

    @Test fun `play from More, the score goes to the leaderboard, the contest entry is sent`() {
        openGame()
        play("EVA", 3)

        assertTrue("${leaderboard()}", device.waitUntil { leaderboard().any { it["nick"].asString == "EVA" } })
        val posted = leaderboard().last()
        assertEquals("EVA", posted["nick"].asString)
        assertEquals(3, posted["score"].asInt)
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().containsAll(listOf("3", "High score: 3")) })
        val board = listOf("ZLT 412", "KIM 377", "ALX 298", "MOA 251", "OLA 188", "EVA 3 *")
        device.waitUntil { board() == board }
        assertEquals(board, board())

        device.tap("Done")
        assertTrue(device.waitFor("Enter the contest"))
        assertTrue("the account's contact details fill the form: ${device.texts()}", device.waitUntil { device.texts().contains("Anna Lind") })
        device.type(motivation, "I never drop the ball")
        device.tap("I accept the contest rules")
        device.tap("Send")
        assertTrue(device.waitFor("Thanks, you have entered the contest!"))

        assertTrue(device.waitUntil { competitionWork().isNotEmpty() })
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(competitionWork().single().id).state)
        val entry = backend.state.contestEntries.single()
        assertEquals("Anna Lind", entry["name"].asString)
        assertEquals("I never drop the ball", entry["user_motivation"].asString)
    }

    @Test fun `from the start screen the leaderboard is view only, play again keeps the higher score`() {
        openGame()
        device.tap("Leaderboard")
        device.waitUntil { board().isNotEmpty() }
        assertEquals("ZLT 412", board().firstOrNull())
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().contains("Back") })
        assertFalse(device.texts().contains("Play again"))
        device.tap("Back")

        play("ABC", 2)
        device.tap("Play again")
        kickAfterCountDown(1)
        fun scores() = leaderboard().filter { it["nick"].asString == "ABC" }.map { it["score"].asInt }
        device.waitUntil { scores() == listOf(2, 1) }
        assertEquals(listOf(2, 1), scores())
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().containsAll(listOf("1", "High score: 2")) })
    }

    @Test fun `backspace in the third initial erases only that letter`() {
        openGame()
        "EVS".forEachIndexed { i, c -> device.type(listOf("First", "Second", "Third")[i], c.toString()) }
        val third = device.findView("Third") as EditText
        third.setSelection(third.length())
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { third.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DEL)) }
        device.tap("Play")
        kickAfterCountDown(1)
        assertTrue("${leaderboard()}", device.waitUntil { leaderboard().any { it["nick"].asString == "EVA" } })
    }

    @Test fun `the contest form sends nothing without the rules accepted and every field filled, skipping sends nothing`() {
        openGame()
        play("ABC", 1)
        device.tap("Done")
        assertTrue(device.waitFor("Enter the contest"))

        device.type(motivation, "Pick me")
        device.tap("Send")
        device.tap("I accept the contest rules")
        device.type(motivation, "")
        device.tap("Send")
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().contains("Write why you should win, in fewer than 200 characters") })
        device.type(motivation, "x".repeat(200))
        device.tap("Send")
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().contains("Write why you should win, in fewer than 200 characters") })
        assertTrue(competitionWork().isEmpty())

        device.tap("Read the contest rules")
        assertTrue(device.waitFor("OK"))
        device.tap("OK")
        device.tap("Skip")
        assertTrue(device.waitFor("Thanks for playing!"))
        assertTrue(competitionWork().isEmpty())
        assertTrue(backend.state.contestEntries.isEmpty())
    }

    @Test fun `the worker retries an entry the backend refuses and fails one that lacks a field`() {
        startAndLogin()
        fun run(vararg input: Pair<String, String>): WorkInfo {
            @Suppress("UNCHECKED_CAST")
            val request = OneTimeWorkRequest.Builder(Class.forName(worker) as Class<out ListenableWorker>).setInputData(workDataOf(*input)).build()
            WorkManager.getInstance(context).enqueue(request)
            return awaitWork(request.id)
        }
        val entry = arrayOf("nameKey" to "Anna Lind", "phoneNumberKey" to "0701234567", "userMotivationKey" to "Pick me")

        assertEquals(WorkInfo.State.FAILED, run(*entry.copyOfRange(0, 2)).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(*entry).state)
        // one entry a customer: the backend answers 409, and the work is tried again later
        val refused = run(*entry)
        assertEquals(WorkInfo.State.ENQUEUED to 1, refused.state to refused.runAttemptCount)
        assertEquals(1, backend.state.contestEntries.size)
    }
}
