// Stand-in for Crashlytics, a crash reporting service that is not served here: keys are dropped.
package com.crashlytics.android

object Crashlytics {

    /**
     * Real Crashlytics attaches the pair to later crash reports.
     */
    @JvmStatic
    fun setString(key: String, value: String) {
    }
}
