/*
 * Renders a refund information screen. RefundInfo collects the view model's state and, once a
 * non-null value arrives, passes it to RefundInfoContent with a click handler that calls
 * onNextClicked. RefundInfoContent layers a proceed button over the scrollable list built by
 * ListContent. ListContent reads six text fields from the state and shows three sections, each a
 * bold title over one card holding the section text.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.views.ButtonStyle
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton

/**
 * Box children stack in order, so the button, drawn after the Column, sits on top of the list at
 * the bottom centre instead of scrolling with it.
 */
@Composable
fun RefundInfoContent(state: RefundInfoViewModel.State, onClick: () -> Unit) {
  Box(modifier = Modifier) {
    Column(modifier = Modifier) {
      ListContent(state = state)
    }

    // The two trailing positional arguments follow the named ones, which Kotlin accepts only while
    // the named arguments stay in their declared positions; reordering the named ones would break
    // this call.
    FennerelComposeButton(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .padding(horizontal = 16.dp, vertical = 16.dp),
      text = state.refund_proceed_to_application_button_text,
      style = ButtonStyle.FennerelButtonFilledPurple,
      onClick = onClick,
      false,
      true
    )
  }
}

@Composable
fun ListContent(state: RefundInfoViewModel.State) {
  // Padding comes after verticalScroll, so the 16dp inset belongs to the scrolled content and
  // moves with it.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(16.dp)
  ) {
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(16.dp)
    )
    // This start padding adds to the Column's 16dp, putting titles 32dp from the edge while cards
    // sit at 16dp.
    Text(
      text = state.refund_apply_conditions_section_title,
      modifier = Modifier
        .padding(start = 16.dp),
      color = ComposeTheme.colors.primaryBodyColor,
      style = ComposeTheme.typography.body1_bold
    )
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(16.dp)
    )
    // Each card is a one-item category (item 0 of 1), so its shape is whatever LazyColumnCategory
    // hands to that single item.
    LazyColumnCategory(
      itemCount = 1,
      index = 0,
      content = { shape ->
        Card(
          modifier = Modifier
            .fillMaxWidth(),
          shape = shape,
          backgroundColor = ComposeTheme.colors.foregroundColor
        ) {
          HtmlText(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            text = state.refund_apply_conditions_section_text,
            style = R.style.Body1
          )
        }
      }
    )

    // Sections are separated by 28dp, while a title and its card are separated by 16dp.
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(28.dp)
    )
    Text(
      text = state.refund_auto_payment_section_title,
      modifier = Modifier
        .padding(start = 16.dp),
      color = ComposeTheme.colors.primaryBodyColor,
      style = ComposeTheme.typography.body1_bold
    )
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(16.dp)
    )
    LazyColumnCategory(
      itemCount = 1,
      index = 0,
      content = { shape ->
        Card(
          modifier = Modifier
            .fillMaxWidth(),
          shape = shape,
          backgroundColor = ComposeTheme.colors.foregroundColor
        ) {
          HtmlText(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            text = state.refund_auto_payment_section_text,
            style = R.style.Body1
          )
        }
      }
    )

    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(28.dp)
    )
    Text(
      text = state.refund_notifications_section_title,
      modifier = Modifier
        .padding(start = 16.dp),
      color = ComposeTheme.colors.primaryBodyColor,
      style = ComposeTheme.typography.body1_bold
    )
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(16.dp)
    )
    LazyColumnCategory(
      itemCount = 1,
      index = 0,
      content = { shape ->
        Card(
          modifier = Modifier
            .fillMaxWidth(),
          shape = shape,
          backgroundColor = ComposeTheme.colors.foregroundColor
        ) {
          // Unlike the first two sections, this body uses plain Text with theme typography rather
          // than HtmlText with the R.style.Body1 resource.
          Text(
            text = state.refund_notifications_section_text,
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            color = ComposeTheme.colors.primaryBodyColor,
            style = ComposeTheme.typography.body1
          )
        }
      },
    )

    // This tall trailing gap lets the last card scroll up past the button that overlays the bottom
    // of the Box.
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .height(150.dp)
    )
  }
}

@Composable
fun RefundInfo(viewModel: RefundInfoViewModel) {
  // The initial value is null, so nothing is drawn until the flow emits a non-null state, and
  // again whenever it emits null.
  val state = viewModel.state.collectAsState(null).value
  state?.let {
    RefundInfoContent(state = it, onClick = {
      viewModel.onNextClicked()
    })
  }
}
