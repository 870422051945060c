/*
 * Runs the home screen that turns screenshot capture on and off and edits capture preferences.
 * Turning the capture switch on starts a permission chain: below Android Q it asks for storage
 * write access, then overlay access, then screen-capture consent, and only then starts
 * ScreenCaptureService with the consent result. The other switches and choice dialogs save their
 * values through the view models and send action intents to the same service. A local broadcast
 * receiver lives from onViewCreated to onDestroyView and turns switches off when the service
 * reports that the floating button closed or that the service exited. The result launchers are
 * registered in onCreate, so every later step can launch them.
 */
package com.midelia.capture.screenshot.ui.home

import android.Manifest
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.DialogHintOneBinding
import com.midelia.capture.screenshot.databinding.DialogHintTwoBinding
import com.midelia.capture.screenshot.databinding.FragmentHomeScreenBinding
import com.midelia.capture.screenshot.services.ScreenCaptureService
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.ExportFormat
import com.midelia.capture.screenshot.ui.setting.presentation.SettingsViewModel
import com.midelia.capture.screenshot.utils.Constants
import com.midelia.capture.screenshot.utils.Enums
import com.midelia.capture.screenshot.utils.ServiceActions
import com.midelia.capture.screenshot.utils.debugLog
import com.midelia.capture.screenshot.utils.openAppSettings
import com.midelia.capture.screenshot.utils.showAlert
import com.midelia.capture.screenshot.utils.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeScreenFragment : Hilt_HomeScreenFragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, which clears it.
     */
    private var _binding: FragmentHomeScreenBinding? = null
    /**
     * Throws a NullPointerException if it is read while no view exists, for example from a dialog
     * or result callback that runs after the view is destroyed.
     */
    internal val binding
        get() = _binding!!

    /**
     * All three launchers are assigned in onCreate, because the Activity Result API requires them
     * to be registered before the fragment reaches STARTED.
     */
    private lateinit var screenCaptureLauncher: ActivityResultLauncher<Intent>
    private lateinit var requestLegacyExternalStoragePermissionLauncher: ActivityResultLauncher<String>
    private lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * These hold the selected index into each dialog's option array and seed its checked item.
     * The home observers set them from the saved strings; until then, or when nothing is saved,
     * they keep these defaults. Here index 1 is the medium entry of the low, medium and high list.
     */
    internal var selectedSensitivityOption = 1
    /**
     * Index into the array built in showFileFormatDialog, where 0 is jpg and 1 is png.
     */
    internal var selectedFileFormatOption = 1 // Corresponds to "PNG" by default
    /**
     * Index 5 is the last entry of the quality list, QUALITY_100, the quality the service uses
     * when none is saved.
     */
    internal var selectedFileQualityOption = 5
    internal var selectedFilePrefix = "ScreenshotExpert" // Default prefix
    /**
     * Index 0 is the FullScreen entry of the exclude list.
     */
    internal var selectedExcludeOptions = 0 // Default exclude option: No Exclude
    /**
     * Assigned in registerLocalReceiver. onDestroyView unregisters it, so onViewCreated must have
     * run first.
     */
    private lateinit var receiver: BroadcastReceiver
    /**
     * Index 0 is the ManualScroll entry of the auto-scroll list, the mode the service uses when
     * none is saved.
     */
    internal var selectedAutoScrollOption = 0

    /**
     * viewModels() scopes both view models to this fragment, so each one is a separate instance
     * for this screen.
     */
    internal val viewModel: HomeViewmodel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Lazy, so requireActivity is first called when a consent intent is needed, after the fragment
     * is attached.
     */
    private val mediaProjectionManager by lazy {
        requireActivity().getSystemService(
            Context.MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes the result code and data of the consent screen on to handleScreenCaptureResult,
        // which starts the service or reports a denial.
        screenCaptureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleScreenCaptureResult(result.resultCode, result.data)
            }
        // Ignores the result code and decides by reading canDrawOverlays again. Either way the
        // chain goes on to screen-capture consent or to the denial alert.
        overlayPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (Settings.canDrawOverlays(requireContext())) {
                    // Overlay access is now allowed, so the chain moves on to the screen-capture
                    // consent dialog.
                    checkScreenCapturePermission()
                } else {
                    handleOverlayPermissionDenied()
                }
            }

        // Only the legacy storage path below Android Q launches this. A grant continues the chain
        // with the overlay check.
        requestLegacyExternalStoragePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    checkOverlayPermission()
                } else {
                    handleExternalStoragePermissionDenied()
                }
            }

    }

    /**
     * Setting isChecked to false fires the capture switch listener, which sends a STOP intent to
     * the service. On retry, if the system still allows showing a rationale, the permission is
     * asked for again. Otherwise the system dialog would not appear, so the user is sent to the
     * app settings page instead.
     */
    private fun handleExternalStoragePermissionDenied() {
        binding.screenCaptureSwitch.isChecked = false
        requireContext().showAlert(
            getString(R.string.permission_denied),
            getString(R.string.external_storage_permission_is_required_to_capture_screenshots),
            true,
            getString(R.string.retry),
            getString(R.string.cancel),
            positiveCallback = {
                val shouldShowRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (shouldShowRationale) {
                    binding.screenCaptureSwitch.isChecked = true
                } else {
                    requireContext().openAppSettings()
                }
            },
            negativeCallback = {}
        )
    }

    /**
     * Needs both RESULT_OK and non-null data. Any other result unchecks the switch, and retry
     * checks it again, whose listener runs the chain to the consent dialog again.
     */
    private fun handleScreenCaptureResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            startScreenCaptureService(resultCode, data)
        } else {
            binding.screenCaptureSwitch.isChecked = false
            requireContext().showAlert(
                getString(R.string.permission_denied),
                getString(R.string.screen_cast_permission_is_required_for_taking_screenshots),
                true,
                getString(R.string.retry),
                getString(R.string.cancel),
                positiveCallback = {
                    binding.screenCaptureSwitch.isChecked = true
                },
                negativeCallback = {}
            )
        }
    }

    /**
     * Unchecks the capture switch, which fires its listener and sends STOP. Retry checks it again,
     * which starts again from the overlay check.
     */
    private fun handleOverlayPermissionDenied() {
        binding.screenCaptureSwitch.isChecked = false
        requireContext().showAlert(
            getString(R.string.permission_denied),
            getString(R.string.draw_over_other_apps_is_required_to_enable_screen_capture),
            true,
            getString(R.string.retry),
            getString(R.string.cancel),
            positiveCallback = {
                binding.screenCaptureSwitch.isChecked = true
            },
            negativeCallback = {}
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent, because the fragment manager adds the returned root to
        // the container itself.
        _binding = FragmentHomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The receiver is registered before handleSendIntent may navigate away, so onDestroyView
        // always finds a receiver to unregister. setListeners runs last, after the capture switch
        // state has been synced.
        setObservers()
        registerLocalReceiver()
        handleSendIntent()
        setListeners()
    }

    /**
     * A shared URI takes priority over a web URL, and only one is handled per call. If both are
     * set, the URL stays pending until this view is created again. Each value is cleared after it
     * is used, so coming back to this screen does not navigate a second time.
     */
    private fun handleSendIntent() {
        val pendingUri = (requireActivity() as MainActivity).pendingSharedUri
        if (pendingUri != null) {
            val action = HomeScreenFragmentDirections.actionGlobalEditorFragment(pendingUri.toString())
            findNavController().navigate(action)
            (requireActivity() as MainActivity).pendingSharedUri = null // Clear after handling
            return
        }

        val pendingUrl = (requireActivity() as MainActivity).pendingWebUrl
        if (pendingUrl != null) {
            val action = HomeScreenFragmentDirections.actionGlobalWebCropFragment(pendingUrl)
            findNavController().navigate(action)
            (requireActivity() as MainActivity).pendingWebUrl = null
        }
    }

    /**
     * Collects while the view is at least STARTED and stops when it goes below STARTED.
     */
    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserversLauncher(this@HomeScreenFragment).observe(this)
            }
        }
    }

    /**
     * Compares against the enum's string form, and the two checks are independent. Unchecking the
     * floating switch fires its listener, which saves false and sends HIDE_FLOATING_BUTTON.
     * Unchecking the capture switch sends STOP.
     */
    private fun handleBroadcast(broadcastMessage: String?) {
        if (broadcastMessage == ServiceActions.FLOATING_ACTION_BUTTON_CLOSED.toString()) {
            binding.floatingButtonSwitch.isChecked = false
        }

        if (broadcastMessage == ServiceActions.SERVICE_EXIT.toString()) {
            binding.screenCaptureSwitch.isChecked = false
        }
    }

    /**
     * Only local broadcasts with this exact action reach the receiver, and the message is read
     * from the extra key floating_action_button_broadcast_key. A missing extra gives null, which
     * matches neither case in handleBroadcast.
     */
    private fun registerLocalReceiver() {
        // Register a BroadcastReceiver
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val broadcastMessage =
                    intent?.getStringExtra("floating_action_button_broadcast_key")
                handleBroadcast(broadcastMessage)
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val filter = IntentFilter("com.midelia.capture.screenshot.ACTION_STOP_FLOATING_BUTTON")
        localBroadcastManager.registerReceiver(receiver, filter)
    }

    private fun setListeners() {
        // Syncs the capture switch with the running service before its listener is attached, so
        // restoring the checked state does not start the permission chain again.
        if (isServiceRunning(ScreenCaptureService::class.java)) {
            binding.screenCaptureSwitch.isChecked = true
        }
        // Checking the switch starts the permission chain, and unchecking it sends STOP. Any code
        // that sets isChecked also runs this listener.
        binding.screenCaptureSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                turnOnScreenCapture()
            } else {
                stopScreenCaptureService()
            }
        }

        // Saves the flag first and then tells the service. showFloatingButton sends nothing unless
        // the capture switch is also checked.
        binding.floatingButtonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveBoolean(isChecked, "is_floating_button_enabled")
            if (isChecked) {
                showFloatingButton()
            } else {
                hideFloatingButton()
            }
        }

        // Saves the flag. startShakeToCapture sends nothing unless ScreenCaptureService is already
        // running, while the stop intent is always sent.
        binding.shakeButtonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveBoolean(isChecked, "is_shake_sens_button_enabled")
            if (isChecked) {
                startShakeToCapture()
            } else {
                stopShakeToCapture()
            }
        }

        // The settings row and the current sensitivity label both open the same sensitivity
        // picker.
        binding.shakeButtonSettings.setOnClickListener {
            showDialog()
        }

        binding.currentShakeSens.setOnClickListener {
            showDialog()
        }

        binding.soundButtonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveBoolean(isChecked, "is_sound_after_capture_enabled")
        }

        binding.menuButtonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveBoolean(isChecked, "is_show_menu_icons_enabled")
        }

        // One listener is shared by the settings row and its arrow, so both open the floating
        // button settings.
        val navigationListener: (View) -> Unit = {
            findNavController().navigate(HomeScreenFragmentDirections.actionHomeScreenFragmentToFloatingButtonSettingsFragment())
        }

        binding.floatingButtonSettings.setOnClickListener(navigationListener)
        binding.arrowFloatingButtonSettings.setOnClickListener(navigationListener)

        val accessibilityRouteListener: (View) -> Unit = {
        }

        binding.currentAccessibilityScrollMode.setOnClickListener(accessibilityRouteListener)
        binding.accessibilityButtonSettings.setOnClickListener(accessibilityRouteListener)

        // Only turning the switch on checks accessibility and may prompt. Turning it off just
        // saves false.
        binding.accessibilityButtonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveBoolean(isChecked, "is_long_screenshot_enabled")
            if (isChecked) {
                showAccessibilityDialog()
            }
        }

        binding.startupButtonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.saveBoolean(isChecked, "is_startup_service_enabled")
        }

        // Each preference has a label and a button that open the same dialog.
        binding.labelFileFormat.setOnClickListener {
            showFileFormatDialog()
        }

        binding.fileFormatButton.setOnClickListener {
            showFileFormatDialog()
        }

        binding.labelFileQuality.setOnClickListener {
            showFileQualityDialog()
        }

        binding.fileQualityButton.setOnClickListener {
            showFileQualityDialog()
        }

        binding.labelFilePrefix.setOnClickListener {
            showFilePrefixDialog()
        }

        binding.filePrefixButton.setOnClickListener {
            showFilePrefixDialog()
        }

        binding.labelExcludeStatusBar.setOnClickListener {
            showExcludeOptions()
        }

        binding.fileExcludeStatusBarButton.setOnClickListener {
            showExcludeOptions()
        }

        binding.accessibilityButtonSettings.setOnClickListener {
            showAutoScrollDialog()
        }

        binding.currentAccessibilityScrollMode.setOnClickListener {
            showAutoScrollDialog()
        }

        binding.faqButton.setOnClickListener {
            navigateToFaqs()
        }

        binding.arrowFaqButton.setOnClickListener {
            navigateToFaqs()
        }
        binding.settingsButton.setOnClickListener {
            navigateToSettings()
        }
        binding.arrowSettingsButton.setOnClickListener {
            navigateToSettings()
        }
    }

    /**
     * Returns without prompting when this app's accessibility service is already enabled.
     * Otherwise OK opens the system accessibility settings, and cancel unchecks the switch, whose
     * listener then saves false.
     */
    private fun showAccessibilityDialog() {
        val accessibilityManager =
            requireActivity().getSystemService(AccessibilityManager::class.java)
        if (accessibilityManager?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                ?.any { it.resolveInfo.serviceInfo.packageName == requireContext().packageName } == true) return
        debugLog("ScreenCaptureService", "Accessibility Service is not enabled")
        requireContext().showAlert(
            getString(R.string.accessibility_service_policy),
            getString(R.string.accessibility_permission_desc),
            true,
            getString(R.string.all_ok),
            getString(R.string.cancel),
            positiveCallback = {
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                requireContext().startActivity(intent)
            },
            negativeCallback = {
                binding.accessibilityButtonSwitch.isChecked = false
            })
    }

    /**
     * Opens the shared web view destination, using the FAQ string resource as its title.
     */
    private fun navigateToFaqs() {
        findNavController().navigate(
            HomeScreenFragmentDirections.actionGlobalWebViewFragment(
                Constants.FAQ_URL,
                getString(R.string.faq_s)
            )
        )
    }

    private fun navigateToSettings() {
        findNavController().navigate(HomeScreenFragmentDirections.actionHomeScreenFragmentToSettingsFragment())
    }

    /**
     * There is no confirm button. The first tap stores the index, applies the format and dismisses
     * the dialog.
     */
    private fun showFileFormatDialog() {
        val fileFormats = arrayOf(getString(R.string.jpg), getString(R.string.png))

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.image_file_format))
        builder.setSingleChoiceItems(
            fileFormats,
            selectedFileFormatOption
        ) { dialog: DialogInterface, which: Int ->
            selectedFileFormatOption = which
            val selectedFormat = fileFormats[which]
            updateFileFormat(selectedFormat)
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Compares against the localized jpg string, so any other text is treated as PNG. It saves the
     * lowercase extension under file_format and passes the matching ExportFormat to the settings
     * view model.
     */
    private fun updateFileFormat(fileFormat: String) {
        val fileNameExtension: String
        val selectedFormat: ExportFormat = if (fileFormat == getString(R.string.jpg)) {
            fileNameExtension = "jpg"
            ExportFormat.JPG
        } else {
            fileNameExtension = "png"
            ExportFormat.PNG
        }
        viewModel.saveString(fileNameExtension, "file_format")
        settingsViewModel.setImageFormat(ExportFormat.valueOf(selectedFormat.toString()))
        updateFileFormatInService(fileFormat)
    }

    private fun updateFileFormatInService(fileFormat: String) {
    }

    /**
     * The labels come from the enum values in ascending order, 50 through 100.
     * selectedFileQualityOption indexes this exact order, so reordering the array changes what
     * each stored index means.
     */
    private fun showFileQualityDialog() {
        val fileQualities = arrayOf(
            Enums.FileQuality.QUALITY_50.value.toString(),
            Enums.FileQuality.QUALITY_60.value.toString(),
            Enums.FileQuality.QUALITY_70.value.toString(),
            Enums.FileQuality.QUALITY_80.value.toString(),
            Enums.FileQuality.QUALITY_90.value.toString(),
            Enums.FileQuality.QUALITY_100.value.toString(),
        )

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.image_file_quality))
        builder.setSingleChoiceItems(
            fileQualities,
            selectedFileQualityOption
        ) { dialog: DialogInterface, which: Int ->
            selectedFileQualityOption = which
            val selectedQuality = fileQualities[which]
            updateFileQuality(selectedQuality)
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * The label string is saved as is under file_quality and parsed with toInt for the settings
     * view model.
     */
    private fun updateFileQuality(fileQuality: String) {
        viewModel.saveString(fileQuality, "file_quality")
        settingsViewModel.setImageQuality(fileQuality.toInt())
        updateFileQualityInService(fileQuality)
    }

    private fun updateFileQualityInService(fileFormat: String) {
    }

    /**
     * The EditText is wrapped in a FrameLayout so that its side margins from the layout params are
     * applied by its parent.
     */
    private fun showFilePrefixDialog() {
        val editText = EditText(requireContext())
        editText.inputType = InputType.TYPE_CLASS_TEXT
        val container = FrameLayout(requireContext())
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val marginInPixels = resources.getDimensionPixelSize(R.dimen.default_medium_margin)
        params.setMargins(marginInPixels, 0, marginInPixels, 0)
        editText.layoutParams = params
        container.addView(editText)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.filename_prefix))
        builder.setView(container)
        editText.setText(selectedFilePrefix)
        // After setText the text is non-null, so the fallback length is rarely used. The cursor
        // goes just before the last character: for a four-character prefix the selection is 3. A
        // prefix of one character or none keeps the default cursor.
        val length = editText.text?.length ?: getString(R.string.app_name_trimmed).length
        if (length > 1) {
            editText.setSelection(length - 1)
        }

        builder.setPositiveButton(getString(R.string.okay)) { dialog: DialogInterface, _: Int ->
            var userInput = editText.text.toString()
            // Empty or whitespace-only input falls back to the app_name_trimmed string. Any other
            // input is stored without trimming.
            if (userInput.isBlank()) {
                userInput = getString(R.string.app_name_trimmed)
            }
            selectedFilePrefix = userInput
            saveFilePrefix(selectedFilePrefix)
            dialog.dismiss()
        }

        // Only the positive button is set, so dismissing the dialog any other way keeps the old
        // prefix.
        builder.show()
    }

    /**
     * Saves the prefix under file_prefix and also passes it to the settings view model.
     */
    private fun saveFilePrefix(input: String) {
        viewModel.saveString(input, "file_prefix")
        settingsViewModel.fileNamePrefix = input
        updateFilePrefixInService(input)
    }

    private fun updateFilePrefixInService(input: String) {
    }

    /**
     * The label string of the chosen option is saved, not its index. Dismissing without a tap
     * keeps the old selection.
     */
    private fun showExcludeOptions() {
        val excludeOptions = arrayOf(
            Enums.ExcludeOptions.FullScreen.value,
            Enums.ExcludeOptions.ExcludeStatusBar.value,
            Enums.ExcludeOptions.ExcludeNavBar.value,
            Enums.ExcludeOptions.ExcludeStatusAndNavBar.value
        )

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.exclude_status_bar))
        builder.setSingleChoiceItems(
            excludeOptions, selectedExcludeOptions
        ) { dialog: DialogInterface, which: Int ->
            selectedExcludeOptions = which
            val selectedOption = excludeOptions[which]
            updateExcludeOptions(selectedOption)
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Saves the option label under exclude_options.
     */
    private fun updateExcludeOptions(excludeOptions: String) {
        viewModel.saveString(excludeOptions, "exclude_options")
        updateExcludeOptionsInService(excludeOptions)
    }

    private fun updateExcludeOptionsInService(excludeOptions: String) {
    }

    /**
     * selectedAutoScrollOption indexes this three-entry order: manual, semi-automatic and full
     * automatic.
     */
    private fun showAutoScrollDialog() {
        val autoScrollOptions = arrayOf(
            Enums.AutoScrollMode.ManualScroll.value,
            Enums.AutoScrollMode.SemiAutoScroll.value,
            Enums.AutoScrollMode.FullAutoScroll.value
        )

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.auto_scroll_mode))
        builder.setSingleChoiceItems(
            autoScrollOptions, selectedAutoScrollOption
        ) { dialog: DialogInterface, which: Int ->
            selectedAutoScrollOption = which
            val selectedOption = autoScrollOptions[which]
            updateAutoScrollOptions(selectedOption)
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Saves the mode label under auto_scroll_options.
     */
    private fun updateAutoScrollOptions(scrollOptions: String) {
        viewModel.saveString(scrollOptions, "auto_scroll_options")
        updateAutoScrollOptionsInService(scrollOptions)
    }

    private fun updateAutoScrollOptionsInService(scrollOptions: String) {
    }

    /**
     * The options are localized strings, so the sensitivity that is saved and sent to the service
     * depends on the device language.
     */
    private fun showDialog() {
        val sensitivityOptions = arrayOf(
            getString(R.string.low),
            getString(R.string.medium),
            getString(R.string.high)
        )

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.shake_sensitivity))
        builder.setSingleChoiceItems(
            sensitivityOptions,
            selectedSensitivityOption
        ) { dialog: DialogInterface, which: Int ->
            selectedSensitivityOption = which
            val selectedOption = sensitivityOptions[which]
            updateSensitivity(selectedOption)
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Saves the label under shake_sensitivity and then sends it to the service.
     */
    private fun updateSensitivity(sens: String) {
        viewModel.saveString(sens, "shake_sensitivity")
        updateShakeSensitivity(sens)
    }

    /**
     * Below Android Q the chain first needs storage write access. From Q on it goes straight to
     * the overlay check.
     */
    private fun turnOnScreenCapture() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            checkExternalStoragePermission()
        } else {
            checkOverlayPermission()
        }
    }

    /**
     * When overlays are not allowed, the alert's only button opens this app's overlay settings
     * page through a package: URI, and the result returns to overlayPermissionLauncher. When they
     * are allowed, it moves straight on to consent.
     */
    private fun checkOverlayPermission() {
        if (!Settings.canDrawOverlays(requireContext())) {
            requireContext().showAlert(
                getString(R.string.permission_required),
                getString(R.string.draw_over_other_apps_is_required_to_enable_screen_capture),
                false,
                getString(R.string.okay),
                null,
                positiveCallback = {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${requireContext().packageName}")
                    )
                    overlayPermissionLauncher.launch(intent)
                },
                null
            )
        } else {
            checkScreenCapturePermission()
        }
    }

    /**
     * Each call shows the system screen-capture consent dialog again, and the outcome arrives in
     * handleScreenCaptureResult.
     */
    private fun checkScreenCapturePermission() {
        val screenCaptureIntent = mediaProjectionManager.createScreenCaptureIntent()
        screenCaptureLauncher.launch(screenCaptureIntent)
    }

    /**
     * Granted access continues to the overlay check. Otherwise it sends a runtime request, whose
     * result lands in requestLegacyExternalStoragePermissionLauncher.
     */
    private fun checkExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkOverlayPermission()
        } else {
            requestLegacyExternalStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * The service intent carries the consent result code and data and uses the application
     * context. If an earlier instance is still running, a toast is shown and the switch is
     * unchecked, which fires the listener and sends STOP again.
     */
    private fun startScreenCaptureService(resultCode: Int, data: Intent?) {
        if (!isServiceRunning(ScreenCaptureService::class.java)) {
            val intent = ScreenCaptureService.newIntent(
                requireContext().applicationContext,
                resultCode,
                data,
                ServiceActions.START.toString()
            )
            requireContext().startService(intent)

            // Each follow-up checks its own switch, and the shake follow-up also checks that the
            // service is running. showHints only opens the dialogs while the hints flag is set.
            showFloatingButton()
            startShakeToCapture()
            showHints()
        } else {
            showToast(
                requireContext(),
                getString(R.string.service_has_not_stopped_yet_please_try_again)
            )
            binding.screenCaptureSwitch.isChecked = false
        }
    }

    /**
     * The flag is cleared only by the second dialog's button. Dismissing either dialog in any
     * other way leaves it set, so the hints show again on the next start.
     */
    private fun showHints() {
        if (viewModel.showHints) {
            val dialog = Dialog(requireContext())
            val hintsBinding = DialogHintOneBinding.inflate(layoutInflater)
            dialog.setContentView(hintsBinding.root)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            hintsBinding.nextButton.setOnClickListener {
                // Opens the second hint before closing the first, so one hint stays on screen
                // throughout.
                showHintDialogTwo()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showHintDialogTwo() {
        val dialogTwo = Dialog(requireContext())
        val hintsBinding = DialogHintTwoBinding.inflate(layoutInflater)
        dialogTwo.setContentView(hintsBinding.root)
        dialogTwo.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        hintsBinding.nextButton.setOnClickListener {
            // Saves show_hints as false so later starts skip both dialogs.
            viewModel.saveBoolean(false, "show_hints")
            dialogTwo.dismiss()
        }
        dialogTwo.show()
    }

    /**
     * The stop request goes to the service as a STOP action intent through startService, not
     * through stopService. Nothing is sent when the service is not running, since the intent
     * would start it.
     */
    private fun stopScreenCaptureService() {
        if (!isServiceRunning(ScreenCaptureService::class.java)) return
        val stopIntent =
            Intent(requireContext().applicationContext, ScreenCaptureService::class.java)
        stopIntent.action = ServiceActions.STOP.toString()
        requireContext().startService(stopIntent)
    }

    /**
     * Sends SHOW_FLOATING_BUTTON only when both the capture switch and the floating button switch
     * are checked.
     */
    private fun showFloatingButton() {
        if (binding.screenCaptureSwitch.isChecked && binding.floatingButtonSwitch.isChecked) {
            val startIntent =
                Intent(requireContext().applicationContext, ScreenCaptureService::class.java)
            startIntent.action = ServiceActions.SHOW_FLOATING_BUTTON.toString()
            requireContext().startService(startIntent)
        }
    }

    /**
     * Sends HIDE_FLOATING_BUTTON only when the service is running.
     */
    private fun hideFloatingButton() {
        if (!isServiceRunning(ScreenCaptureService::class.java)) return
        val startIntent =
            Intent(requireContext().applicationContext, ScreenCaptureService::class.java)
        startIntent.action = ServiceActions.HIDE_FLOATING_BUTTON.toString()
        requireContext().startService(startIntent)
    }

    private fun requestAndroid14Permission() {
    }

    /**
     * Int.MAX_VALUE puts no cap on the list. Services are matched by fully qualified class name.
     * Since Android O, getRunningServices returns only the caller's own services, which is enough
     * for this check.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Sends START_SHAKE_TO_CAPTURE only when the service is running and the shake switch is
     * checked.
     */
    private fun startShakeToCapture() {
        if (isServiceRunning(ScreenCaptureService::class.java) && binding.shakeButtonSwitch.isChecked) {
            val startIntent =
                Intent(requireContext().applicationContext, ScreenCaptureService::class.java)
            startIntent.action = ServiceActions.START_SHAKE_TO_CAPTURE.toString()
            requireContext().startService(startIntent)
        }
    }

    /**
     * Sends STOP_SHAKE_TO_CAPTURE only when the service is running.
     */
    private fun stopShakeToCapture() {
        if (!isServiceRunning(ScreenCaptureService::class.java)) return
        val startIntent =
            Intent(requireContext().applicationContext, ScreenCaptureService::class.java)
        startIntent.action = ServiceActions.STOP_SHAKE_TO_CAPTURE.toString()
        requireContext().startService(startIntent)
    }

    /**
     * The sensitivity label travels in the extra shake_sensitivity_data, next to the
     * UPDATE_SHAKE_SENSITIVITY action. A service that is not running reads the saved value when it
     * starts, so nothing is sent then.
     */
    private fun updateShakeSensitivity(shakeSensitivity: String) {
        if (!isServiceRunning(ScreenCaptureService::class.java)) return
        val startIntent =
            Intent(requireContext().applicationContext, ScreenCaptureService::class.java)
        startIntent.action = ServiceActions.UPDATE_SHAKE_SENSITIVITY.toString()
        startIntent.putExtra("shake_sensitivity_data", shakeSensitivity)
        requireContext().startService(startIntent)
    }

    private fun checkAndroid14Permission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        requestAndroid14Permission()
    }

    /**
     * Clears the binding and unregisters the receiver added in onViewCreated, so each view has
     * exactly one registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.unregisterReceiver(receiver)
    }

}
