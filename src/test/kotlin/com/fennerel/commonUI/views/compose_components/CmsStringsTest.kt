/*
 * Installs a global fake strings repository before each test, then checks what composables read
 * from it through cmsString and cmsRender. The map gives CMS texts for four resource names. close
 * and the week title differ from their bundled texts, and the two dummy entries hold drawable
 * names: one names a drawable that exists and the other does not. The last test compares a lone
 * lazy-list row with an explicit single row by their heights.
 */
package com.fennerel.commonUI.views.compose_components

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.height
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.fennerel.commonUI.FakeStringsRepository
import com.fennerel.commonUI.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Where a composable's texts come from: the CMS at run time, the bundled resources in previews; and
 * how a lazy list's row with such a text sits in its group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmsStringsTest {
    @get:Rule
    val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The repository is global, so it is set again before every test, and each test composes
        // only after this has run.
        setupGlobalCmsStrings(
            FakeStringsRepository(
                context,
                mapOf(
                    "close" to "Stäng",
                    "data_history_title_week" to "Vecka %s",
                    "dummy_text" to "ic_question",
                    "dummy_title" to "no_such_icon",
                )
            )
        )
    }

    @Test
    fun the_cms_text_replaces_the_bundled_one_at_run_time_and_takes_arguments() {
        rule.setContent {
            // Three call forms are checked: by resource id, by id with a format argument ("Vecka
            // %s" with 12 gives "Vecka 12"), and through the Int extension.
            Text(cmsString(R.string.close))
            Text(cmsString(R.string.data_history_title_week, 12))
            Text(R.string.close.cmsString() + "!")
        }
        rule.onNodeWithText("Stäng").assertExists()
        rule.onNodeWithText("Vecka 12").assertExists()
        rule.onNodeWithText("Stäng!").assertExists()
        // The bundled English text must be absent, which shows the CMS text replaced it rather
        // than appearing beside it.
        rule.onNodeWithText("Close").assertDoesNotExist()
    }

    @Test
    fun previews_show_the_bundled_text() {
        rule.setContent {
            // LocalInspectionMode is true in previews. Under it, cmsString is expected to skip the
            // repository and show the bundled "Close".
            CompositionLocalProvider(LocalInspectionMode provides true) {
                Text(cmsString(R.string.close))
            }
        }
        rule.onNodeWithText("Close").assertExists()
    }

    @Test
    fun a_cms_text_naming_a_drawable_renders_to_its_id_and_an_unknown_name_to_null() {
        // Both start at -1 rather than null, so a value that was never set cannot pass the null
        // check for the unknown name.
        var known: Int? = -1
        var unknown: Int? = -1
        rule.setContent {
            // The CMS text is handed to Res::DrawableId, which is expected to map "ic_question" to
            // R.drawable.ic_question and "no_such_icon" to null.
            known = cmsRender(R.string.dummy_text, Res::DrawableId)
            unknown = cmsRender(R.string.dummy_title, Res::DrawableId)
        }
        // Lets composition finish before the captured variables are read.
        rule.waitForIdle()
        assertEquals(R.drawable.ic_question, known)
        assertNull(unknown)
    }

    @Test
    fun the_only_row_of_a_lazy_list_is_a_single_row_without_a_divider() {
        val rows = listOf("Stäng")
        rule.setContent {
            Column {
                // The item gets index 0 and a one-element list, so it is both first and last. The
                // content lambda receives the item as its receiver, hence the cast to String.
                LazyColumn(Modifier.testTag("lazy")) { item(content = GroupRowLazyColumnItem(0, rows, { Text(this as String) }, rows[0])) }
                Box(Modifier.testTag("single")) { GroupRow(pos = Pos.SINGLE) { Text("Stäng") } }
            }
        }
        // Equal heights with the explicit Pos.SINGLE row show that the lazy item chose the single
        // shape and added no divider height.
        assertEquals(
            rule.onNodeWithTag("single").getUnclippedBoundsInRoot().height,
            rule.onNodeWithTag("lazy").getUnclippedBoundsInRoot().height
        )
    }
}
