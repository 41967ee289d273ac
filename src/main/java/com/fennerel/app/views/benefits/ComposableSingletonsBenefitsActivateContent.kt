/*
 * Holds nine composable lambdas, each built once by composableLambdaInstance when the object is
 * first accessed, so every caller reuses the same instance instead of allocating a new lambda.
 * Each wraps a composable body such as readMoreAboutBenefitsRow and is cast to Function2<Composer,
 * Int, Unit>, the form Compose calls with the current composer and an integer of change flags.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsBenefitsActivateContent {
  /**
   * Each integer argument is a fixed group key that Compose uses to identify this lambda's group,
   * so two instances here should not share one.
   */
  internal val readMoreAboutBenefitsRowLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(-99967365, false, readMoreAboutBenefitsRow) as Function2<Composer, Int, Unit>

  internal val nextTierReadMoreRowLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(-1488237505, false, nextTierReadMoreRow) as Function2<Composer, Int, Unit>

  internal val simAddressHeaderLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(1502816366, false, simAddressHeader) as Function2<Composer, Int, Unit>

  internal val shippingCostRowLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(1088066303, false, shippingCostRow) as Function2<Composer, Int, Unit>

  internal val pickSubscriptionHeaderLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(1330213310, false, pickSubscriptionHeader) as Function2<Composer, Int, Unit>

  internal val forSubscriptionHeaderLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(907195335, false, forSubscriptionHeader) as Function2<Composer, Int, Unit>

  internal val activateOtherBenefitPreviewLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(601279588, false, activateOtherBenefitPreview) as Function2<Composer, Int, Unit>

  internal val activateLoadingPreviewLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(-1123693960, false, activateLoadingPreview) as Function2<Composer, Int, Unit>

  internal val activateErrorPreviewLambda: Function2<Composer, Int, Unit> = composableLambdaInstance(-160206228, false, activateErrorPreview) as Function2<Composer, Int, Unit>
}
