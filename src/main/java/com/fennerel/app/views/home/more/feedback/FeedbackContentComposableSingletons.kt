/*
 * Holds fixed composable lambdas for the feedback screen: a header and body for each of two
 * sections, a row linking to leave feedback, and preview content. Each lambda looks up its text by
 * resource id through cmsString when it is composed, so nothing is captured in advance.
 */
package com.fennerel.app.views.home.more.feedback

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Because this is an object, each lambda is created once and the same instance is reused on every
 * recomposition.
 */
object FeedbackContentComposableSingletons {
  internal val sectionOneTitle: @Composable () -> Unit =
    @Composable {
      HeaderText(text = cmsString(id = R.string.feedback_section_1_title))
    }

  internal val sectionOneBody: @Composable () -> Unit =
    @Composable {
      BodyText(text = cmsString(id = R.string.feedback_section_1_body))
    }

  internal val sectionTwoTitle: @Composable () -> Unit =
    @Composable {
      HeaderText(text = cmsString(id = R.string.feedback_section_2_title))
    }

  internal val sectionTwoBody: @Composable () -> Unit =
    @Composable {
      BodyText(text = cmsString(id = R.string.feedback_section_2_body))
    }

  internal val leaveFeedbackRow: @Composable () -> Unit =
    @Composable {
      // No click action is passed to GroupRowContent here; the row only sets its title, chat icon
      // and chevron.
      GroupRowContent(
        title = cmsString(id = R.string.feedback_section_2_leave_feedback_link),
        icon = R.drawable.ic_chat,
        showChevron = true)
    }

  // Preview content: no state, click handlers do nothing
  internal val previewContent: @Composable () -> Unit =
    @Composable {
      _FeedbackContent(null, {}, {})
    }
}
