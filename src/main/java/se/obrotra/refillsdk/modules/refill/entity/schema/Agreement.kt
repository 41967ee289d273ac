/*
 * Holds agreement details where every field may be null; contentServiceValue returns the internal
 * cmsValue unchanged so callers outside the module can read it.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class Agreement(
    val url: String?,
    internal val cmsValue: String?,
    val agreementId: String?,
    val needsApproval: Boolean?,
    val customerId: String?
){
    // Public accessor for the internal cmsValue
    val contentServiceValue: String?
        get() {
            return cmsValue
        }
}
