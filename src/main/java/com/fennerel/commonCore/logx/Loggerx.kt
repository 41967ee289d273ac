/*
 * Declares the logging contract, with one method per level that takes a tag and a message.
 */
package com.fennerel.commonCore.logx

interface Loggerx {

    fun d(tag: String, msg: String)

    /**
     * Sensitive messages are discarded unless an implementation overrides this.
     */
    fun sensitive(tag: String, msg: String) {
        // Do nothing by default.
    }

    fun v(tag: String, msg: String)

    fun e(tag: String, msg: String)

    fun ee(tag: String, throwable: Throwable, msg: String? = null)

    fun eReport(throwable: Throwable)
}
