/*
 * Shows and edits the app's settings screen, bound to a view binding and backed by
 * SettingsViewModel. onViewCreated attaches click and switch listeners first, then setData
 * subscribes to the view model's LiveData and draws current values into the views. User choices go
 * to the view model, and the values it emits come back through those observers, which also apply
 * side effects such as screen orientation and app locale. Theme is applied directly through
 * AppCompatDelegate and then saved. Picker dialogs read selectedTheme and selectedImageSize to
 * preselect the current item.
 */
package com.midelia.capture.screenshot.ui.setting.presentation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentSettingsBinding
import com.midelia.capture.screenshot.ui.activities.MainActivity
import com.midelia.capture.screenshot.ui.setting.ScreenOrientation
import com.midelia.capture.screenshot.utils.Constants
import com.midelia.capture.screenshot.utils.LocaleHelper
import com.midelia.capture.screenshot.utils.composeEmail
import com.midelia.capture.screenshot.utils.gotoStore
import com.midelia.capture.screenshot.utils.moreDevApps
import com.midelia.capture.screenshot.utils.shareContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Index into the auto, light, dark list built in changeTheme; updateThemeText keeps it in step
     * with the active night mode.
     */
    private var selectedTheme: Int = 0
    /**
     * Index into R.array.image_size used to preselect the size dialog; 0 when the current size is
     * not in the array.
     */
    private var selectedImageSize: Int = 0
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the observers run, so when an observer writes a switch's
        // isChecked, the change listener also fires and passes the same value back to the view
        // model.
        setListeners()
        setData()
    }

    private fun setData() {
        binding.versionDescLabel.text = "1.5.1"
        updateThemeText()

        // Landscape only lifts the portrait lock by requesting UNSPECIFIED, so the device's sensor
        // and settings decide rotation; it never forces landscape.
        viewModel.orientationLiveData.observe(viewLifecycleOwner) {
            binding.landscapeSwitch.isChecked = it == ScreenOrientation.LANDSCAPE
            if (it == ScreenOrientation.PORTRAIT) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        viewModel.saveToGalleryLiveData.observe(viewLifecycleOwner){
            binding.autoSaveSwitch.isChecked = it
        }

        viewModel.languageLiveData.observe(viewLifecycleOwner){
            // Each emission refreshes the label, applies the locale if it differs from the current
            // one, and records the code in the view model, which changeLanguage later reads to
            // preselect the dialog.
            displayCurrentLang(it!!)
            updateAppLanguage(it)
            viewModel.currentLangCode = it
        }

        viewModel.imageFormatLiveData.observe(viewLifecycleOwner){
            // The size is turned into a string so it can be matched against the string entries of
            // R.array.image_size.
            setImageSize("${it.exportSize}")
        }
    }

    private fun setImageSize(imageSize:String){
        val items = requireContext().resources.getStringArray(R.array.image_size)
        val pos = items.indexOf(imageSize)
        // An unmatched size still appears in the label as-is, but the dialog then preselects the
        // first entry.
        selectedImageSize = if ( pos == -1) 0 else pos
        binding.imageSizeDescLabel.text = imageSize

    }

    private fun displayCurrentLang(code: String) {
        val  langs = requireContext().resources.getStringArray(R.array.languages)
        val  langCodes = requireContext().resources.getStringArray(R.array.languageCodes)
        // R.array.languages and R.array.languageCodes are parallel arrays, so the position of the
        // code also indexes its display name; an unknown code shows the auto label.
        val pos = langCodes.indexOf(code)
        if (pos == -1){
            binding.langDescLabel.text = getString(R.string.auto)
        }else {
            binding.langDescLabel.text = langs[pos]
        }
    }

    private fun updateAppLanguage(languageEntry: String) {
        // An entry with an underscore is split into language and country, e.g. "pt_BR" becomes
        // setLocale(ctx, "pt", "BR"), while "fr" goes to the one-argument setLocale.
        val enabledLanguage = languageEntry.split("_")
        val languageLrc = enabledLanguage.firstOrNull()

        // Comparing with the full current language stops the restart from looping, since the
        // observer fires again after the activity is recreated.
        if (LocaleHelper.getFullLanguage(requireContext()) == languageEntry) {
            // No change
        } else {
            if (enabledLanguage.size > 1) {
                LocaleHelper.setLocale(
                    requireContext(), enabledLanguage[0], enabledLanguage[1]
                )
            } else {
                LocaleHelper.setLocale(requireContext(),languageLrc ?: "en")
            }

            // Restart the main activity so the new locale is applied; CLEAR_TASK needs NEW_TASK
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

    }

    private fun setListeners() {
        binding.landscapeSwitch.setOnCheckedChangeListener { _, isChecked ->
            handleOrientation(isChecked)
        }

        binding.autoSaveSwitch.setOnCheckedChangeListener { _, isChecked ->
            handleAutoSave(isChecked)
        }

        binding.layoutTheme.setOnClickListener {
            changeTheme()
        }

        binding.layoutLanguage.setOnClickListener {
           changeLanguage()
        }

        binding.layoutShare.setOnClickListener {
            shareApp()
        }

        binding.layoutRate.setOnClickListener {
            handleRate()
        }

        binding.layoutFeedback.setOnClickListener {
            handleFeedback()
        }

        binding.layoutPrivacy.setOnClickListener {
            handlePrivacy()
        }

        binding.layoutMoreApps.setOnClickListener {
            requireContext().moreDevApps()
        }

        binding.layoutToolOrder.setOnClickListener {
            handleToolOrder()
        }

        binding.layoutImageSize.setOnClickListener {
            handleImageSize()
        }

    }

    private fun handleImageSize() {
        val  formats = requireContext().resources.getStringArray(R.array.image_size)

        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.setting_edit_image_size))
            // Picking an item saves the size through the view model; the label updates later, when
            // imageFormatLiveData emits and setImageSize runs.
            setSingleChoiceItems(formats, selectedImageSize){ dialog, which ->
                selectedImageSize = which
                val imageSize = formats[which]
                updateImageSize(imageSize)
                dialog.dismiss()
            }
        }.create().show()
    }

    private fun updateImageSize(imageSize: String) {
        viewModel.setImageSize(imageSize)
    }

    private fun handleToolOrder() {
        findNavController().navigate(SettingsFragmentDirections.actionSettingsFragmentToToolsOrderFragment())
    }

    private fun handleOrientation(enableLandscape: Boolean) {
        if (enableLandscape) {
            // UNSPECIFIED lets the system choose the orientation rather than locking it to
            // landscape.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            viewModel.currentOrientation = ScreenOrientation.LANDSCAPE

        } else {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            viewModel.currentOrientation = ScreenOrientation.PORTRAIT
        }
    }

    private fun handleAutoSave(autoSave: Boolean) {
        viewModel.shouldSaveToGallery = autoSave
    }

    private fun changeTheme() {
        val items = arrayOf(
            getString(R.string.auto),
            getString(R.string.light),
            getString(R.string.dark)
        )

        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.choose_theme))
            // The item order must match the indices set in updateThemeText (0 auto, 1 light, 2
            // dark), or the wrong item is preselected.
            setSingleChoiceItems(items, selectedTheme){ dialog, which ->
                selectedTheme = which
                val theme = items[which]
                updateTheme(theme)
                dialog.dismiss()
            }
        }.create().show()
    }

    private fun updateTheme(theme: String) {
        // Themes are matched by their localized labels, so each branch must use the same string
        // resource as the items list in changeTheme.
        when (theme) {
            getString(R.string.auto) -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            getString(R.string.light) -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            getString(R.string.dark) -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        updateThemeText()

        // The localized label, not the night-mode constant, is what reaches the view model.
        saveTheme(theme)
    }

    private fun saveTheme(theme: String) {
        viewModel.currentTheme = theme
    }

    private fun updateThemeText() {
        // Night modes other than these three leave both the label and selectedTheme unchanged.
        when(AppCompatDelegate.getDefaultNightMode() ){
            AppCompatDelegate.MODE_NIGHT_NO -> {
                binding.themeDescLabel.text = getString(R.string.light)
                selectedTheme = 1
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.themeDescLabel.text = getString(R.string.dark)
                selectedTheme = 2
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                binding.themeDescLabel.text = getString(R.string.auto)
                selectedTheme = 0
            }
        }
    }

    private fun changeLanguage() {
        val  langs = requireContext().resources.getStringArray(R.array.languages)
        val  langCodes = requireContext().resources.getStringArray(R.array.languageCodes)

        // The code stored by the language observer picks the preselected row; if it is not found,
        // the first row is used.
        val pos = langCodes.indexOf(viewModel.currentLangCode)
        val posPass = if (pos == -1) 0 else pos
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.setting_general_lang))
            setSingleChoiceItems(langs, posPass){ dialog, which ->
                val langCode = langCodes[which]
                // The dialog only reports the choice; the label update, locale change and restart
                // happen when languageLiveData emits the new code.
                viewModel.onLanguageChanged(langCode)
                dialog.dismiss()
            }
            // Cancel closes the dialog without reporting anything to the view model.
            setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }


    private fun shareApp() {
        // The share text is built from SHARE_CONTENT with the package name passed as a format
        // argument.
        requireContext().shareContent(String.format(SHARE_CONTENT, requireContext().packageName))
    }

    private fun handleRate() {
        requireContext().gotoStore()
    }

    private fun handleFeedback() {
        // Collects kernel version, build incremental, API level, device, model and product into
        // the feedback mail body.
        var emailBody = "\nOS Version:  " + System.getProperty("os.version")  +  " " + Build.VERSION.INCREMENTAL
        emailBody += "\nOS API Level: " + Build.VERSION.SDK_INT
        emailBody += "\nDevice: " + Build.DEVICE
        emailBody += "\nModel (and Product): " +  Build.MODEL + "  " + Build.PRODUCT

        // The extra leading newline leaves blank lines at the top of the body for the user's own
        // text.
        emailBody = "\n".plus(emailBody)
        requireContext().composeEmail(emailBody)
    }


    private fun handlePrivacy() {
        // Opens the in-app web view through the global navigation action, passing the page address
        // and the localized privacy title.
        findNavController().navigate(
            SettingsFragmentDirections.actionGlobalWebViewFragment(
                Constants.PRIVACY_URL, getString(R.string.setting_general_privacy)
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed; the binding getter is unusable from this point on.
        _binding = null
    }

    companion object{
        /**
         * Text shared by shareApp, with the store listing link appended after two blank lines.
         */
        const val SHARE_CONTENT = "ScreenshotExpert" +
        " - Capture & Share" + " " + "\n\n" +
                "Android app link\n\n" + "https://play.google.com/store/apps/details?id=%s\n"
    }


}
