/*
 * Holds fixed composable lambdas for the reopen screen, created once as fields of a stateless
 * object. Two kinds work together: plain row bodies built with GroupRowContent, and LazyItemScope
 * lambdas meant as lazy list items. The item lambdas pass the row bodies as GroupRow content
 * through the object's own fields. The result is a body card, a block of instructions, cost and
 * express sections, a loading spinner and a trailing spacer.
 */
package com.fennerel.app.views.reopen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R as AppR
import com.fennerel.commonUI.R as MainR
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.alert_banner.AlertBannerType

object ComposableSingletonsReopenContent {
  /**
   * Row body only, with a subtitle and no title or icon; reopenBodyItem gives it its GroupRow
   * frame.
   */
  internal val reopenBodyRow: @Composable() () -> Unit = {
    GroupRowContent(subtitle = cmsString(MainR.string.reopen_body))
  }

  /**
   * Because of the LazyItemScope receiver it can only run as a lazy list item's content. The 16dp
   * top padding is its only spacing.
   */
  internal val reopenBodyItem: @Composable() LazyItemScope.() -> Unit = {
    GroupRow(modifier = Modifier.padding(top = 16.dp),
        pos = Pos.SINGLE,
        content = ComposableSingletonsReopenContent.reopenBodyRow)
  }

  /**
   * Step text is paired with a numbered icon; the icon number must match where
   * instructionsCostAndExpressItem places the row (one at TOP, two at BETWEEN, three at BOTTOM).
   */
  internal val instructionStepOneRow: @Composable() () -> Unit = {
    GroupRowContent(
        subtitle = cmsString(AppR.string.reopen_instruction_body_1), icon =
        MainR.drawable.ic_number_one)
  }

  internal val instructionStepTwoRow: @Composable() () -> Unit = {
    GroupRowContent(
        subtitle = cmsString(AppR.string.reopen_instruction_body_2), icon =
        MainR.drawable.ic_number_two)
  }

  internal val instructionStepThreeRow: @Composable() () -> Unit = {
    GroupRowContent(
        subtitle = cmsString(AppR.string.reopen_instruction_body_3), icon =
        MainR.drawable.ic_number_three)
  }

  /**
   * Unlike the steps, this row uses an info icon and is framed alone as SINGLE.
   */
  internal val instructionInfoRow: @Composable() () -> Unit = {
    GroupRowContent(
        subtitle = cmsString(AppR.string.reopen_instruction_body_info), icon =
        MainR.drawable.ic_info_filled)
  }

  internal val costRow: @Composable() () -> Unit = {
    GroupRowContent(title = cmsString(MainR.string.reopen_cost_body_title),
        subtitle = cmsString(MainR.string.reopen_cost_body_subtitle))
  }

  internal val expressInfoRow: @Composable() () -> Unit = {
    GroupRowContent(subtitle = cmsString(MainR.string.reopen_express_info))
  }

  /**
   * Stacks three sections (instructions, cost, express) in one Column inside a single list item,
   * so the whole block scrolls and composes as one unit. Each section is a header followed by its
   * group.
   */
  internal val instructionsCostAndExpressItem: @Composable() LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.padding(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
      // With bottom named, this resolves to padding(start, top, end, bottom): start 16dp, top
      // 32dp, end 0, bottom 16dp.
      HeaderText(text = cmsString(MainR.string.reopen_instruction_title), modifier =
          Modifier.padding(16.dp, 32.dp, bottom = 16.dp))
      // The three steps form one group through the Pos sequence TOP, BETWEEN, BOTTOM. A new middle
      // step would also take BETWEEN so that TOP and BOTTOM stay on the ends.
      GroupRow(pos = Pos.TOP, content =
          ComposableSingletonsReopenContent.instructionStepOneRow)
      GroupRow(pos = Pos.BETWEEN, content =
          ComposableSingletonsReopenContent.instructionStepTwoRow)
      GroupRow(pos = Pos.BOTTOM, content =
          ComposableSingletonsReopenContent.instructionStepThreeRow)
      GroupRow(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), pos = Pos.SINGLE,
          content = ComposableSingletonsReopenContent.instructionInfoRow)
      // Start 16dp and top 16dp, with end and bottom at 0; the cost group below adds its own 16dp
      // above.
      HeaderText(text = cmsString(MainR.string.reopen_cost_title), modifier = Modifier.padding(16.dp,
          top = 16.dp))
      GroupRow(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), pos = Pos.SINGLE,
          content = ComposableSingletonsReopenContent.costRow)
      // The info banner sits between the cost group and the express header, outside any GroupRow.
      AlertBannerCompose(type = AlertBannerType.INFO, text =
          cmsString(MainR.string.reopen_cost_info))
      // A 32dp top gap here, against 16dp for the cost header, separates the express section more
      // widely.
      HeaderText(text = cmsString(MainR.string.reopen_express_title), modifier =
          Modifier.padding(16.dp, top = 32.dp))
      GroupRow(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), pos = Pos.SINGLE,
          content = ComposableSingletonsReopenContent.expressInfoRow)
    }
  }

  /**
   * Centres a 32dp spinner in a box that fills the item, inside 32dp of padding on every side.
   */
  internal val loadingItem: @Composable() LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
      CircularProgressIndicator(modifier = Modifier.size(32.dp))
    }
  }

  /**
   * Trailing gap of 64 units, so the last content does not end flush with the bottom of the list.
   */
  internal val bottomSpaceItem: @Composable() LazyItemScope.() -> Unit = {
    Space(64)
  }
}
