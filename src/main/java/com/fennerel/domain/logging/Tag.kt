package com.fennerel.domain.logging

data class Tag(
    val layer: Layer,
    private val `object`: Any,
    private val method: String? = null
) {
  /**
   * Gives "[Mitt-Fennerel] [NETWORK] [Foo] load", or "[Mitt-Fennerel] [Foo]" for UNSPECIFIED without a
   * method.
   */
  override fun toString() = "[Mitt-Fennerel]${if (layer == Layer.UNSPECIFIED) {
    " "
  } else {
    " [$layer] "
  }}[${`object`.javaClass.simpleName}]${if (method == null) "" else " $method"}"

  fun method(method: String) = copy(method = method)
}
