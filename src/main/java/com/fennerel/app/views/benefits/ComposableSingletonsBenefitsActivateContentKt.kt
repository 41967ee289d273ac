package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds nine composable lambdas, each created once when the object loads, so every composition
 * gets the same instance and never a new allocation.
 */
object ComposableSingletonsBenefitsActivateContentKt {
  /**
   * The integer is the key the runtime uses to identify this lambda, so each must stay unique and
   * unchanged. False marks it untracked.
   */
  internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-99967365, false, `BenefitsActivateContentLambda-1`) as Function2<Composer, Int, Unit>

  internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1488237505, false, `BenefitsActivateContentLambda-2`) as Function2<Composer, Int, Unit>

  internal val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(1502816366, false, `BenefitsActivateContentLambda-3`) as Function2<Composer, Int, Unit>

  internal val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(1088066303, false, `BenefitsActivateContentLambda-4`) as Function2<Composer, Int, Unit>

  internal val lambda5: Function2<Composer, Int, Unit> = composableLambdaInstance(1330213310, false, `BenefitsActivateContentLambda-5`) as Function2<Composer, Int, Unit>

  internal val lambda6: Function2<Composer, Int, Unit> = composableLambdaInstance(907195335, false, `BenefitsActivateContentLambda-6`) as Function2<Composer, Int, Unit>

  internal val lambda7: Function2<Composer, Int, Unit> = composableLambdaInstance(601279588, false, `BenefitsActivateContentLambda-7`) as Function2<Composer, Int, Unit>

  internal val lambda8: Function2<Composer, Int, Unit> = composableLambdaInstance(-1123693960, false, `BenefitsActivateContentLambda-8`) as Function2<Composer, Int, Unit>

  internal val lambda9: Function2<Composer, Int, Unit> = composableLambdaInstance(-160206228, false, `BenefitsActivateContentLambda-9`) as Function2<Composer, Int, Unit>
}
