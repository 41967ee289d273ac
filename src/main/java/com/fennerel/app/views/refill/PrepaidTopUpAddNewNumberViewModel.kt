/*
 * Backs the add-new-number top-up screen by checking a prepaid mobile number and adding numbers to
 * the locally saved list. Observers of validateMobileNumber first get a loading state and then the
 * converted repository result, each wrapped in an Event. Validation runs in a coroutine on the IO
 * dispatcher, so values are posted rather than set.
 */
package com.fennerel.app.views.refill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.domain.api.ValidationType
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PrepaidTopUpAddNewNumberViewModel(
  val validationRepository: ValidationRepository,
  private val prepaidTopUpsRepository: PrepaidTopUpsRepository,
  private val linksRepository: LinksRepository,
  private val dispatcher: AppDispatchers,
) : BaseViewModel(linksRepository, dispatcher) {

  private val _validateMobileNumber: MutableLiveData<Event<Data<Unit>>> = MutableLiveData()
  val validateMobileNumber: LiveData<Event<Data<Unit>>> get() = _validateMobileNumber

  fun validation(msisdn: String) {
    _validateMobileNumber.postValue(Event(Data.loading()))
    viewModelScope.launch(dispatcher.io) {
      val dataFlow = validationRepository.validate(ValidationType.PREPAID_MSISDN, msisdn)
      // Only the first emission of the flow is used, and later values are ignored.
      val data = dataFlow.first()
      _validateMobileNumber.postValue(Event(data.toData()))
    }
  }

  fun saveNumber(number: String) {
    // With no saved list, the result holds just the new number. Existing entries are not checked,
    // so a repeated number is stored twice.
    val savedNumbersCopy = prepaidTopUpsRepository.getSavedMobileNumbers()?.toMutableList()
    val newList = savedNumbersCopy?.plus(number) ?: mutableListOf(number)

    prepaidTopUpsRepository.saveMobileNumbers(newList)
  }
}
