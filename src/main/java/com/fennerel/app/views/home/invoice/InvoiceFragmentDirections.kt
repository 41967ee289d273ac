/*
 * Builds the navigation requests that leave the invoice screen. Each companion factory wraps its
 * arguments in a private NavDirections data class, which pairs a fixed action id with a Bundle.
 * The Bundle keys must match the names the destinations read, so renaming a key on one side alone
 * breaks the hand-off. Object arguments are stored after a runtime type check that tries
 * Parcelable first and then Serializable.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.CampaignViewData
import java.io.File
import java.io.Serializable

class InvoiceFragmentDirections private constructor() {
    /**
     * Request for the invoice options destination; being a data class, two requests with equal
     * graph id, title and sheet data compare equal.
     */
    private data class ActionInvoiceFragmentToInvoiceOptions(
        val navGraphId: Int, val title: String, val subData: GenericBottomSheetData
    ) : NavDirections {
        override val actionId = R.id.action_invoiceFragment_to_invoiceOptions
        override val arguments: Bundle
            /**
             * Each read of arguments builds a fresh Bundle from the constructor values, so no
             * Bundle is shared between reads.
             */
            @Suppress("CAST_NEVER_SUCCEEDS") get() = Bundle().apply {
                putInt("navGraphId", this@ActionInvoiceFragmentToInvoiceOptions.navGraphId)
                putString("title", this@ActionInvoiceFragmentToInvoiceOptions.title)
                // Parcelable is checked before Serializable, so a type implementing both goes
                // through putParcelable. The check is on the declared class, which is what lets
                // the cast below succeed.
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    putParcelable(
                        "subData",
                        this@ActionInvoiceFragmentToInvoiceOptions.subData as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    putSerializable(
                        "subData",
                        this@ActionInvoiceFragmentToInvoiceOptions.subData as Serializable
                    )
                } else {
                    // Reached only if GenericBottomSheetData implements neither interface; the
                    // exception is thrown when arguments is read, not when the request is created.
                    throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionInvoiceFragmentToShowPDFActivity(val file: File) : NavDirections {
        override val actionId = R.id.action_invoiceFragment_to_showPDFActivity
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS") get() = Bundle().apply {
                // java.io.File implements Serializable but not Parcelable, so the file is always
                // written with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                    putParcelable("file", this@ActionInvoiceFragmentToShowPDFActivity.file as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                    putSerializable("file", this@ActionInvoiceFragmentToShowPDFActivity.file as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionInvoiceFragmenttToCampaignActivity(val viewData: CampaignViewData,
                                                                val category: String): NavDirections{
        override val actionId = R.id.action_invoiceFragmentt_to_campaignActivity
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS") get() = Bundle().apply {
            // Same Parcelable-then-Serializable choice as the other actions; category follows as a
            // plain string.
            if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
                putParcelable("viewData", this@ActionInvoiceFragmenttToCampaignActivity.viewData as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
                putSerializable("viewData",
                        this@ActionInvoiceFragmenttToCampaignActivity.viewData as
                                Serializable)
            } else {
                throw UnsupportedOperationException(CampaignViewData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            putString("category", this@ActionInvoiceFragmenttToCampaignActivity.category)
        }
    }

    companion object {
        /**
         * Callers get these requests only through the factories, since the data classes are
         * private, and receive them typed as NavDirections.
         */
        fun actionInvoiceFragmentToShowPDFActivity(file: File): NavDirections =
                ActionInvoiceFragmentToShowPDFActivity(file)

        /**
         * graphId and navLabel end up under the keys navGraphId and title.
         */
        fun actionInvoiceFragmentToInvoiceOptions(
            graphId: Int, navLabel: String, data: GenericBottomSheetData
        ): NavDirections = ActionInvoiceFragmentToInvoiceOptions(graphId, navLabel, data)

        /**
         * The caller's sourceNavGraph value is stored under the key category, so the destination
         * must read it by that name.
         */
        fun actionInvoiceFragmenttToCampaignActivity(campaignViewData: CampaignViewData, sourceNavGraph: String)
                : NavDirections = ActionInvoiceFragmenttToCampaignActivity(
                viewData = campaignViewData, category = sourceNavGraph)
    }
}
