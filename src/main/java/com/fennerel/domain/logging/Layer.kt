/*
 * Names the layer a log tag comes from, and Tag leaves the layer out for UNSPECIFIED.
 */
package com.fennerel.domain.logging

enum class Layer {
  VIEW,
  PRESENTER,
  INTERACTOR,
  NETWORK,
  DATABASE,
  MIGRATION,
  UNSPECIFIED
}
