/*
 * Logging contract that takes a Tag and a lambda, so the message text is built only if an
 * implementation calls the lambda.
 */
package com.fennerel.domain.logging

interface Logger {

  fun error(tag: Tag, message: () -> String)
  fun warning(tag: Tag, message: () -> String)
  fun debug(tag: Tag, message: () -> String)

}
