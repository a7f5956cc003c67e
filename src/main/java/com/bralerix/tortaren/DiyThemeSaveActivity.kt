/*
 * Shows a finished DIY keyboard theme in a live preview and lets the user close it, unlock it
 * through a rewarded ad, or apply it. createBinding inflates the layout by hand and fails fast if
 * a required view is missing. onCreate wires clicks, adjusts preview key margins, observes the
 * view model and starts the ads. Unlocking runs in order: a reward calls setupCustomTheme, which
 * saves viewModel.theme into viewModel.savedTheme and switches pageAction from PURCHASE to APPLY.
 * Applying then reads savedTheme, going through keyboard setup first when SetupChecker reports it
 * is needed.
 */
package com.bralerix.tortaren

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ikeyboard.theme.best.friend.forever.R
import com.bralerix.event.app.AppEventLogger
import com.bralerix.plugin.manager.App
import com.bralerix.widget.RoundFrameLayout
import diysave.DiyThemeViewModel
import diysave.PageAction
import listeners.BackClickListener
import setup.SetupChecker
import ads.NativeAdManager.INSTANCE as NativeAdManager
import config.AppConfig
import soundeffect.SoundEffectFactory
import soundplayer.SoundPlayerHolder
import handlers.ObserverCallback as ErrorObserver
import viewext.hide
import viewext.launchIntent
import viewext.show
import factory.ViewModelFactory
import adlistener.RewardedAdListener
import databinding.ActivityDiyThemeSaveBinding
import databinding.IncludeThemePreviewBinding
import observers.ObserverCallback
import observers.ObserverCallbackError
import observers.ObserverCallbackLoading
import observers.PreviewStateCallback
import creator.DiyImageSource
import creator.ObserverCallbackFlag
import creator.ResultCallback
import creator.StatusObserver
import callbacks.ObserverCallbackAction
import callbacks.ObserverCallbackEvent
import callbacks.ObserverCallbackMode
import callbacks.ObserverCallbackProgress
import callbacks.ObserverCallbackState
import setting.SettingService
import preview.ThemePreviewHolder
import registry.SettingType
import registry.SettingsRegistry
import utils.CountryHelper
import analytics.AnalyticsReporter
import theme.ThemeProvider

/**
 * The activity is the click listener for its own buttons and the callback for the preview holder's
 * slider and dismiss events.
 */
class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(), View.OnClickListener,
    ThemePreviewHolder.Callback {
    /**
     * Created lazily through the factory, which receives the launching intent. The first access in
     * onCreate therefore builds the view model from this activity's extras.
     */
    private val viewModel: DiyThemeViewModel by viewModels { ViewModelFactory(intent, 1) }

    /**
     * Assigned only in onCreate, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var previewHolder: ThemePreviewHolder

    override fun createBinding(): ActivityDiyThemeSaveBinding {
        // Inflated with no parent and attachToRoot false, so the root comes back detached and
        // every child must be looked up on it explicitly.
        val root = layoutInflater.inflate(R.layout.activity_diy_theme_save, null, false)
        // Each findRequiredView call throws NullPointerException, with the resource name, as soon
        // as an id is absent. A layout mismatch therefore fails here and not later on a null
        // reference.
        val adContainer = root.findRequiredView<FrameLayout>(R.id.ad_container)
        val bgAdView = root.findRequiredView<View>(R.id.bgAdView)
        val fabKeyboardPreviewSwitch =
            root.findRequiredView<FloatingActionButton>(R.id.fab_keyboard_preview_switch)
        val ivClose = root.findRequiredView<AppCompatImageView>(R.id.iv_diy_theme_save_close)
        val loadingIV = root.findRequiredView<ProgressBar>(R.id.loadingIV)
        // The result is discarded. The lookup only asserts that the scroll container exists.
        root.findRequiredView<NestedScrollView>(R.id.sv_content_container)
        val themePreview = root.findRequiredView<View>(R.id.theme_preview)

        // 预览键盘布局中必须存在的子视图
        val addition = themePreview.findRequiredView<FrameLayout>(R.id.addition)
        // From here on, lookups whose results are not kept act purely as layout checks. Only the
        // views stored in locals feed IncludeThemePreviewBinding.
        themePreview.findRequiredView<ImageView>(R.id.background)
        themePreview.findRequiredView<ImageView>(R.id.button_effect_hide_keyboard)
        val divider1 = themePreview.findRequiredView<View>(R.id.divider_1)
        val divider2 = themePreview.findRequiredView<View>(R.id.divider_2)
        themePreview.findRequiredView<TextView>(R.id.function3)
        themePreview.findRequiredView<TextView>(R.id.function4)
        themePreview.findRequiredView<TextView>(R.id.function5)
        themePreview.findRequiredView<TextView>(R.id.function6)
        themePreview.findRequiredView<ImageView>(R.id.gesture_line)
        themePreview.findRequiredView<ImageView>(R.id.icon1)
        themePreview.findRequiredView<ImageView>(R.id.icon4)
        themePreview.findRequiredView<ImageView>(R.id.icon5)
        themePreview.findRequiredView<ImageView>(R.id.icon6)
        themePreview.findRequiredView<ImageView>(R.id.icon8)
        themePreview.findRequiredView<ImageView>(R.id.icon9)
        val iconContainer4 = themePreview.findRequiredView<FrameLayout>(R.id.icon_container4)
        val iconContainer5 = themePreview.findRequiredView<FrameLayout>(R.id.icon_container5)
        val iconContainer6 = themePreview.findRequiredView<FrameLayout>(R.id.icon_container6)
        val iconContainer8 = themePreview.findRequiredView<FrameLayout>(R.id.icon_container8)
        val keyTagContainer1 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container1)
        val keyTagContainer10 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container10)
        val keyTagContainer2 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container2)
        val keyTagContainer3 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container3)
        val keyTagContainer4 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container4)
        val keyTagContainer5 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container5)
        val keyTagContainer6 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container6)
        val keyTagContainer7 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container7)
        val keyTagContainer8 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container8)
        val keyTagContainer9 = themePreview.findRequiredView<FrameLayout>(R.id.key_tag_container9)
        themePreview.findRequiredView<RelativeLayout>(R.id.layout_blur)
        themePreview.findRequiredView<RelativeLayout>(R.id.layout_button_animator)
        themePreview.findRequiredView<RelativeLayout>(R.id.layout_button_effect)
        themePreview.findRequiredView<LinearLayout>(R.id.layout_function)
        themePreview.findRequiredView<RelativeLayout>(R.id.layout_opacity)
        themePreview.findRequiredView<RelativeLayout>(R.id.layout_sound)
        themePreview.findRequiredView<RelativeLayout>(R.id.layout_text_color)
        val popup = themePreview.findRequiredView<FrameLayout>(R.id.popup)
        val popupContent = themePreview.findRequiredView<FrameLayout>(R.id.popup_content)
        themePreview.findRequiredView<LinearLayout>(R.id.preview_keyboard_1)
        // The preview root must be a LinearLayout. Any other root type throws ClassCastException
        // here.
        val previewRoot = themePreview as LinearLayout
        themePreview.findRequiredView<AppCompatSeekBar>(R.id.seek_bar_blur)
        themePreview.findRequiredView<ImageView>(R.id.seek_bar_blur_hide_keyboard)
        themePreview.findRequiredView<AppCompatImageView>(R.id.seek_bar_blur_icon)
        themePreview.findRequiredView<AppCompatSeekBar>(R.id.seek_bar_opacity)
        themePreview.findRequiredView<Space>(R.id.seek_bar_opacity_cover)
        themePreview.findRequiredView<ImageView>(R.id.seek_bar_opacity_hide_keyboard)
        themePreview.findRequiredView<AppCompatImageView>(R.id.seek_bar_opacity_icon)
        themePreview.findRequiredView<AppCompatSeekBar>(R.id.seek_bar_sound)
        themePreview.findRequiredView<ImageView>(R.id.seek_bar_sound_hide_keyboard)
        themePreview.findRequiredView<AppCompatImageView>(R.id.seek_bar_sound_icon)
        themePreview.findRequiredView<AppCompatSeekBar>(R.id.seek_bar_text_color)
        themePreview.findRequiredView<ImageView>(R.id.seek_bar_text_color_hide_keyboard)
        themePreview.findRequiredView<AppCompatImageView>(R.id.seek_bar_text_color_icon)
        themePreview.findRequiredView<TextView>(R.id.tag1)
        themePreview.findRequiredView<TextView>(R.id.tag10)
        themePreview.findRequiredView<TextView>(R.id.tag2)
        themePreview.findRequiredView<TextView>(R.id.tag3)
        themePreview.findRequiredView<TextView>(R.id.tag4)
        themePreview.findRequiredView<TextView>(R.id.tag5)
        themePreview.findRequiredView<TextView>(R.id.tag6)
        themePreview.findRequiredView<TextView>(R.id.tag7)
        themePreview.findRequiredView<TextView>(R.id.tag8)
        themePreview.findRequiredView<TextView>(R.id.tag9)
        themePreview.findRequiredView<TextView>(R.id.tv1)
        themePreview.findRequiredView<TextView>(R.id.tv10)
        themePreview.findRequiredView<TextView>(R.id.tv11)
        themePreview.findRequiredView<TextView>(R.id.tv12)
        themePreview.findRequiredView<TextView>(R.id.tv13)
        themePreview.findRequiredView<TextView>(R.id.tv14)
        themePreview.findRequiredView<TextView>(R.id.tv15)
        themePreview.findRequiredView<TextView>(R.id.tv16)
        themePreview.findRequiredView<TextView>(R.id.tv17)
        themePreview.findRequiredView<TextView>(R.id.tv18)
        themePreview.findRequiredView<TextView>(R.id.tv19)
        themePreview.findRequiredView<TextView>(R.id.tv2)
        themePreview.findRequiredView<TextView>(R.id.tv20)
        themePreview.findRequiredView<TextView>(R.id.tv21)
        themePreview.findRequiredView<TextView>(R.id.tv22)
        themePreview.findRequiredView<TextView>(R.id.tv23)
        themePreview.findRequiredView<TextView>(R.id.tv24)
        themePreview.findRequiredView<TextView>(R.id.tv25)
        themePreview.findRequiredView<TextView>(R.id.tv26)
        themePreview.findRequiredView<TextView>(R.id.tv27)
        themePreview.findRequiredView<TextView>(R.id.tv3)
        themePreview.findRequiredView<TextView>(R.id.tv4)
        themePreview.findRequiredView<TextView>(R.id.tv5)
        themePreview.findRequiredView<TextView>(R.id.tv6)
        themePreview.findRequiredView<TextView>(R.id.tv7)
        themePreview.findRequiredView<TextView>(R.id.tv8)
        themePreview.findRequiredView<TextView>(R.id.tv9)
        themePreview.findRequiredView<RelativeLayout>(R.id.view_theme_preview)
        // Arguments are positional and must follow the binding constructor's order. Swapping two
        // FrameLayout containers would compile but wire the wrong views.
        val previewBinding = IncludeThemePreviewBinding(
            previewRoot, addition, divider1,
            divider2, iconContainer4, iconContainer5, iconContainer6,
            iconContainer8, keyTagContainer1, keyTagContainer10, keyTagContainer2,
            keyTagContainer3, keyTagContainer4, keyTagContainer5, keyTagContainer6,
            keyTagContainer7, keyTagContainer8, keyTagContainer9, popup,
            popupContent
        )

        val themePreviewLayout = root.findRequiredView<RoundFrameLayout>(R.id.theme_preview_layout)
        val tvAdUnlock = root.findRequiredView<AppCompatTextView>(R.id.tvAdUnlock)
        val tvApply = root.findRequiredView<AppCompatTextView>(R.id.tv_diy_theme_save_apply)
        val viewActionDivider = root.findRequiredView<View>(R.id.view_action_divider)
        // The inflated root must be a ConstraintLayout. The remaining arguments follow the binding
        // constructor's order, as with the preview binding.
        return ActivityDiyThemeSaveBinding(
            root as ConstraintLayout, adContainer,
            bgAdView, fabKeyboardPreviewSwitch, ivClose, loadingIV, previewBinding,
            themePreviewLayout, tvAdUnlock, tvApply, viewActionDivider
        )
    }

    // 查找必需的子视图，缺失时抛出异常
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + this.resources.getResourceName(id)
            )

    /**
     * Returns a fixed page name for the base activity.
     */
    override fun getPageName(): String = "DiyThemeSaveActivity"

    /**
     * Dispatches by view id. A null view yields a null id, which matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> {
                // The view model discards its pending theme before the activity closes, the same
                // as the back button.
                viewModel.discard()
                finish()
            }

            // The preview, the ad overlay and the unlock label all lead to the same unlock
            // handler.
            R.id.theme_preview_layout, R.id.bgAdView, R.id.tvAdUnlock -> onUnlockClicked()
            R.id.tv_diy_theme_save_apply -> {
                // When setup is still needed, the setup screen is launched for a result, and
                // ResultCallback handles the return. Otherwise the theme is applied immediately.
                if (SetupChecker.needsSetup(this)) {
                    // A capacity of 3 matches the three string entries put into the setup bundle.
                    val params = Bundle(3).apply {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                    }
                    val setupIntent = Intent(this, SetupKeyboardActivity::class.java).apply {
                        putExtra(SetupKeyboardActivity.EXTRA_BUNDLE, params)
                    }
                    resultLauncher.launchIntent(setupIntent)
                } else {
                    applyCustomTheme()
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All five clickable views share this activity's onClick, which tells them apart by id.
        binding.ivClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)
        // The holder takes the preview root, the switch button, this activity as its callback and
        // a back listener.
        previewHolder = ThemePreviewHolder(
            binding.previewBinding.root,
            binding.fabKeyboardPreviewSwitch,
            this,
            BackClickListener(this, 1)
        )
        // The key popup starts hidden.
        previewHolder.popupHolder.root.visibility = View.GONE

        // Each slider takes its starting value from the stored settings.
        previewHolder.opacitySlider.loadFromSettings()
        previewHolder.blurSlider.loadFromSettings()
        previewHolder.soundSlider.loadFromSettings()
        previewHolder.textColorSlider.loadFromSettings()

        // Declared var because it is doubled later for the edge keys. For example, a 4px dimension
        // gives inner keys 4px on each side and edge keys 8px.
        var margin = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)
        previewHolder.keys.forEach { button ->
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = margin
                rightMargin = margin
            }
            // Reassigning the same params object goes through setLayoutParams, which requests a
            // new layout. Editing the margins in place alone would not be picked up.
            button.layoutParams = button.layoutParams
        }
        // Function keys get a transparent background.
        previewHolder.functionKeys.forEach { button ->
            button.setBackgroundColor(Color.TRANSPARENT)
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = margin
                rightMargin = margin
            }
            button.layoutParams = button.layoutParams
        }

        (previewHolder.space.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = margin
            rightMargin = margin
        }
        previewHolder.space.layoutParams = previewHolder.space.layoutParams

        // Every group after this point uses twice the base margin.
        margin *= 2
        // Left-edge keys get only the doubled left margin. Their right margin keeps whatever the
        // layout set.
        previewHolder.leftKeys.forEach { button ->
            button.setBackgroundColor(Color.TRANSPARENT)
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = margin
            }
            button.layoutParams = button.layoutParams
        }

        // Right-edge keys get only the doubled right margin.
        previewHolder.rightKeys.forEach { button ->
            button.setBackgroundColor(Color.TRANSPARENT)
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = margin
            }
            button.layoutParams = button.layoutParams
        }

        // Bottom-row keys get the doubled margin below them. Their side margins are left
        // untouched.
        previewHolder.bottomKeys.forEach { button ->
            button.setBackgroundColor(Color.TRANSPARENT)
            (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = margin
            }
            button.layoutParams = button.layoutParams
        }

        // Every observer is bound to this activity's lifecycle, so all of them are detached
        // automatically when it is destroyed. The number passed to each callback is forwarded to
        // it unchanged.
        viewModel.loading.observe(this, StatusObserver)
        viewModel.pageAction.observe(this, PreviewStateCallback(this, 2))
        viewModel.error.observe(this, ErrorObserver(this, 1))
        viewModel.progress.observe(this, ObserverCallbackProgress(this, 2))
        viewModel.status.observe(this, ObserverCallbackState(this, 2))
        viewModel.mode.observe(this, ObserverCallbackEvent(this, 2))
        viewModel.event.observe(this, ObserverCallbackAction(this, 3))
        viewModel.state.observe(this, ObserverCallbackMode(this, 2))
        viewModel.shown.observe(this, ObserverCallbackLoading(this, 1))
        viewModel.applyState.observe(this, ObserverCallbackFlag(this, 1))
        viewModel.applyStateAlt.observe(this, ObserverCallbackFlag(this, 0))
        viewModel.ready.observe(this, ObserverCallback(this, 1))
        viewModel.extra.observe(this, ObserverCallbackError(this, 1))

        // Shows a native ad in the container, then requests another load for the same slot.
        NativeAdManager.showAd(binding.adContainer, "native3", null, this)
        NativeAdManager.loadAd(this, "native3", null)

        // Shows the splash ad only if the manager already holds one; a null result is skipped.
        NativeAdManager.getAd("splash")?.show(this)
        // The listener added here must be removed in onDestroy. A missing removal would let the ad
        // keep a reference to a destroyed activity.
        NativeAdManager.getAd("general_rewarded")?.addListener(adListener)
        // Preloads the rewarded ad so that a later unlock tap can show it immediately.
        NativeAdManager.loadAd(this, "general_rewarded", null)
        AnalyticsReporter.report(applicationContext, "diy_finish_page", "show",
            AppConfig.createEventParams(App.getContext()))
    }

    /**
     * Property initializers run during construction, so this listener already exists when onCreate
     * registers it.
     */
    private val adListener = object : RewardedAdListener() {
        override fun onRewarded(oid: String) {
            super.onRewarded(oid)
            // Earning the reward is the only path shown here that saves the theme and moves the
            // page to APPLY.
            setupCustomTheme()
        }

        override fun onAdDismissed(oid: String) {
            // After dismissal, the unlock controls are refreshed to match the rewarded ad's
            // current loading state.
            updateAdState()
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy, while this activity is still valid.
        NativeAdManager.getAd("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    /**
     * Chooses between a spinner and the unlock label. The ad background is shown in both cases.
     */
    private fun updateAdState() {
        // Skipped while finishing, so an ad callback arriving during teardown does not touch the
        // views.
        if (isFinishing) return
        if (NativeAdManager.getAd("general_rewarded")?.isLoading(null) == true) {
            binding.tvAdUnlock.hide()
            binding.bgAdView.show()
            binding.loadingIV.show()
        } else {
            binding.loadingIV.hide()
            binding.bgAdView.show()
            binding.tvAdUnlock.show()
        }
    }

    /**
     * Reacts only while the page is in PURCHASE. In any other state the tap does nothing, and no
     * analytics event is sent either.
     */
    private fun onUnlockClicked() {
        when (viewModel.pageAction.value) {
            PageAction.PURCHASE -> {
                // A loaded ad is shown right away. Otherwise a load is requested and updateAdState
                // shows the spinner, because the ad now reports that it is loading.
                if (NativeAdManager.getAd("general_rewarded")?.isLoaded(null) == true) {
                    NativeAdManager.getAd("general_rewarded")?.show(this)
                } else {
                    NativeAdManager.loadAd(this, "general_rewarded", null)
                    updateAdState()
                }
                AnalyticsReporter.report(applicationContext, "diy_finish_page", "unlock_click",
                    AppConfig.createEventParams(App.getContext()))
            }

            else -> return
        }
    }

    /**
     * Applies viewModel.savedTheme only once setupCustomTheme has stored it. If it is still null,
     * nothing is applied and applied stays unchanged, but the click is still reported.
     */
    fun applyCustomTheme() {
        viewModel.savedTheme?.let {
            ThemeProvider.instance.applyTheme(it)
            // Setting applied to true lets observers of the view model react to the applied theme.
            viewModel.applied.value = true
        }
        AnalyticsReporter.report(applicationContext, "diy_finish_page", "apply_click",
            AppConfig.createEventParams(App.getContext()))
    }

    // 保存 CustomTheme 并更新页面状态
    private fun setupCustomTheme() {
        // With no theme, nothing is saved, but pageAction still becomes APPLY.
        val theme = viewModel.theme
        if (theme != null) {
            // The sound settings change only when the theme carries a sound. If no effect can be
            // created from it, playback is cleared and sound is switched off.
            if (theme.sound != null) {
                // 设置声音音效
                val effect = SoundEffectFactory.create(theme.sound)
                // The registry entry is cast to SettingService. Any other type throws
                // ClassCastException.
                val soundSetting =
                    SettingsRegistry.get(SettingType.SERVICE_SETTING) as SettingService
                if (effect != null) {
                    // The new effect takes the currently stored volume, so changing the theme does
                    // not reset the user's volume.
                    effect.setVolume(soundSetting.getSoundVolume())
                    SoundPlayerHolder.getInstance().setSoundEffect(effect)
                    soundSetting.setSoundEnabled(true)
                } else {
                    SoundPlayerHolder.getInstance().setSoundEffect(null)
                    soundSetting.setSoundEnabled(false)
                }
            }

            // 保存主题数据
            val themeProvider = ThemeProvider.instance
            // The value returned by the save is what applyCustomTheme later applies.
            viewModel.savedTheme = themeProvider.saveTheme(theme)
            // The provider is refreshed and its cache reset after the save, so later reads see the
            // new theme rather than a cached copy.
            themeProvider.refresh()
            themeProvider.cache.reset()
            // Marks the in-memory theme as saved.
            theme.isSaved = true
            App.getInstance()
            val params = AppEventLogger.BundleParams()
            // Falls back to "own_pic" when DiyImageSource has no image URL.
            params.bundle.putString("url", DiyImageSource.imageUrl ?: "own_pic")
            AppEventLogger.logEvent("theme_customized_save", "success", "item", params)
            // 按钮特效统计参数
            val btnEffect = theme.buttonEffect
            // Only a non-null button effect with a type other than 0 enters this branch.
            if (btnEffect != null && btnEffect.type != 0) {
                val effectId = btnEffect.id
                val effectParams = Bundle()
                effectParams.putString("pkgName", App.getContext().packageName)
                effectParams.putString("themeVersion", "20180126")
                effectParams.putString("button_effect_id", effectId.toString())
            }
        }

        // Switching to APPLY moves the page out of PURCHASE, so further unlock taps are ignored by
        // onUnlockClicked.
        viewModel.mutablePageAction.value = PageAction.APPLY
    }

    /**
     * The opacity, blur, sound and ready callbacks have empty bodies, so slider changes need no
     * handling from this activity.
     */
    override fun onOpacityChanged(opacity: Float, isHangup: Boolean) {}

    override fun onBlurChanged(blur: Int) {}

    override fun onSoundChanged(id: Int) {}

    override fun onPreviewReady() {}

    /**
     * Closing the preview hides the soft keyboard.
     */
    override fun onPreviewDismissed() {
        CountryHelper.hideSoftInput(this)
    }

    /**
     * Back behaves exactly like the close button: it discards the pending theme, then finishes.
     */
    override fun onBackPressed() {
        viewModel.discard()
        finish()
    }
}
