/*
 * Holds a set of independent LiveData values for a bottom-sheet dialog, covering toolbar buttons
 * and titles, dismiss flags, the height constraint, the soft-input mode and a bottom child view.
 * Callers write the values, and clear returns every one except update to a default between uses.
 */
package com.fennerel.commonUI.views

import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennerel.commonCore.Event

class GenericBottomSheetDialogViewModel : ViewModel() {
    /**
     * Each choice is paired with its WindowManager soft-input flag, so id can be passed directly
     * to a window's setSoftInputMode.
     */
    enum class SoftInputType(val id: Int) {
        RESIZE(SOFT_INPUT_ADJUST_RESIZE),
        PAN(SOFT_INPUT_ADJUST_PAN),
    }

    var update: MutableLiveData<Event<Any?>?> = MutableLiveData(Event(null))
    val dismissible = MutableLiveData(true)
    val showToolbarBackButton = MutableLiveData(true)
    val backButtonAction = MutableLiveData<(() -> Unit)?>(null)
    val showToolbarEndButton = MutableLiveData(false)
    val setEndButtonIcon = MutableLiveData<Drawable?>(null)
    val setEndButtonAction = MutableLiveData<(() -> Unit)?>(null)
    val clearAndDismiss = MutableLiveData(false)
    val toolbarSmallTitleStartIconUrl = MutableLiveData<String?>(null)
    val toolbarSmallTitleStartIcon = MutableLiveData<Drawable?>(null)
    val toolbarSmallTitle = MutableLiveData<String?>(null)
    val childViewAtBottom = MutableLiveData<View?>(null)

    val heightFractionConstraintType =
        MutableLiveData<GenericBottomSheetDialog.HeightFractionConstraintType?>()
    val dismissed = MutableLiveData(false)
    val expand = MutableLiveData(false)

    val enableScrollDownNudge = MutableLiveData(false)

    val softInputMode = MutableLiveData<SoftInputType?>(null)

    /**
     * update is left untouched. heightFractionConstraintType is set to null even though it is
     * created with no value. The assignments use value, so this must run on the main thread.
     */
    fun clear() {
        this.dismissible.value = true
        this.showToolbarBackButton.value = true
        this.backButtonAction.value = null
        this.dismissed.value = false
        this.heightFractionConstraintType.value = null
        this.showToolbarEndButton.value = false
        this.setEndButtonIcon.value = null
        this.setEndButtonAction.value = null
        this.clearAndDismiss.value = false
        this.toolbarSmallTitle.value = null
        this.toolbarSmallTitleStartIconUrl.value = null
        this.toolbarSmallTitleStartIcon.value = null
        this.expand.value = false
        this.enableScrollDownNudge.value = false
        this.softInputMode.value = null
        this.childViewAtBottom.value = null
    }

    /**
     * For example, 0.6 stores AtLeast(0.6) and sets expand to true, while null removes the
     * constraint and leaves expand as it was.
     */
    fun constrainToFlexibleDisplayHeight(height: Double? = null) {
        val constrainedHeightFraction = height?.let { constrainedHeightFraction ->
            GenericBottomSheetDialog.HeightFractionConstraintType.AtLeast(constrainedHeightFraction)
        }
        heightFractionConstraintType.value = constrainedHeightFraction

        if (height != null) expand.value = true
    }
}
