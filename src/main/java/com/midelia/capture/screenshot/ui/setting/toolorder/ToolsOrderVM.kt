/*
 * Exposes the tool list with no backing field: each read fetches it from PreferenceRepository and
 * each assignment stores it, so callers assign a changed list back to save it.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import dagger.hilt.android.lifecycle.HiltViewModel
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class ToolsOrderVM @Inject constructor(private val pref: PreferenceRepository): BaseViewModel() {
    var listTool: List<ToolsOrder>
        get() = pref.getListTools()
        set(value) {
            pref.setListTools(value)
        }
}
