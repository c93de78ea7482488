/*
 * Shows a settings screen whose three buttons open web pages named by string resources. The
 * disclaimer and contact buttons each build a ChromeIntent for their URL. The privacy policy
 * button goes through the host activity's launchUrl instead. The screen name is recorded for crash
 * reports before the listeners are set.
 */
package com.game.wallpapers.ui.fragments

import androidx.appcompat.widget.AppCompatButton
import com.crashlytics.android.Crashlytics
import com.torvevex.customtabs.chrome.ChromeIntent
import com.game.wallpapers.R
import com.game.wallpapers.core.BaseActivity
import com.game.wallpapers.core.BaseFragment

class SettingFragment : BaseFragment() {

    override fun getResourceId() = R.layout.fragment_setting

    override fun initUI() {
        Crashlytics.setString(
            "Screen",
            this.javaClass.simpleName
        )
        // Cast once when the UI is set up, so a host that is not a BaseActivity throws here rather
        // than on click.
        val activity = mActivity as BaseActivity
        // Uses requireContext, which throws if the fragment is detached when clicked.
        mRootView.findViewById<AppCompatButton>(R.id.btnDeclaimer).setOnClickListener {
            val builder =
                ChromeIntent.Builder(requireContext())
            builder.launchUrl(getString(R.string.disclaimer))
        }

        mRootView.findViewById<AppCompatButton>(R.id.btnContactUs).setOnClickListener {
            val builder =
                ChromeIntent.Builder(mActivity)
            builder.launchUrl(getString(R.string.contact_form))
        }

        mRootView.findViewById<AppCompatButton>(R.id.btnPrivacyPolicy).setOnClickListener {
            activity.launchUrl(
                mActivity,
                getString(R.string.url_privacy_policy)
            )
        }
    }


}
