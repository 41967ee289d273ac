/*
 * Names a MutableLiveData type that holds commonCore Result values.
 */
package com.fennerel.app.core

import androidx.lifecycle.MutableLiveData
import com.fennerel.commonCore.Result

class ResultLiveData : MutableLiveData<Result>()
