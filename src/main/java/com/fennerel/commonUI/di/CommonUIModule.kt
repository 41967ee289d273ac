/*
 * Declares a Koin module that supplies shared theming objects as factories and three UI view
 * models, resolving each get() argument by type from the container.
 */
package com.fennerel.commonUI.di

import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.commonUI.views.datePicker.DatePickerViewModel
import com.fennerel.commonUI.views.empty_view.EmptyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val commonUIModule = module {


    // A factory builds a fresh instance on every request instead of sharing one.
    factory { ThemeManager(get()) }

    factory { ThemedContext(get(), get()) }

    // The first constructor parameter keeps its default value
    viewModel { DatePickerViewModel(
        stringsRepository = get()) }
    viewModel { GenericBottomSheetDialogViewModel() }
    viewModel { EmptyViewModel() }
}
