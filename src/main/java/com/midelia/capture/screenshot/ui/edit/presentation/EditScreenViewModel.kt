/*
 * Holds two mutable edit-screen flags that outlive configuration changes; the image picker starts
 * shown and the notification flag starts false.
 */
package com.midelia.capture.screenshot.ui.edit.presentation

import androidx.lifecycle.ViewModel

class EditScreenViewModel : ViewModel() {
  var showImagePicker: Boolean = true

  var editorOpenedFromNotification: Boolean = false
}
