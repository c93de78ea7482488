/*
 * Hosts the bottom navigation and swaps the fragment in home_container to match the chosen tab. It
 * starts on HomeFragment. Each game tab first writes its sheet name into DataParser.sheet and then
 * loads its fragment. The settings tab only swaps the fragment and leaves the sheet as it was.
 */
package com.game.wallpapers.ui.activity

import android.view.MenuItem

import com.game.wallpapers.R
import com.game.wallpapers.core.BaseActivity
import com.game.wallpapers.ui.fragments.ApexFragment
import com.game.wallpapers.ui.fragments.FortniteFragment
import com.game.wallpapers.ui.fragments.HomeFragment
import com.game.wallpapers.ui.fragments.SettingFragment
import com.game.wallpapers.utils.DataParser
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    override fun getResourceId(): Int = R.layout.activity_main

    override fun initUI() {
        // Shown before any tab is tapped, with DataParser.sheet left at whatever value it already
        // holds.
        loadFragment(R.id.home_container, HomeFragment())

        val navView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        navView.setOnNavigationItemSelectedListener(this)
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.nav_pubg -> {
                // The sheet name is written before the new fragment is created.
                DataParser.sheet = "Sheet1"
                loadFragment(R.id.home_container, HomeFragment())
            }
            R.id.nav_fortnite -> {
                DataParser.sheet = "Sheet2"
                loadFragment(R.id.home_container, FortniteFragment())
            }
            R.id.nav_apex -> {
                DataParser.sheet = "Sheet3"
                loadFragment(R.id.home_container, ApexFragment())
            }
            // Settings does not touch DataParser.sheet, so the last game sheet stays selected.
            R.id.nav_settings -> {
                loadFragment(R.id.home_container, SettingFragment())
            }
        }
        // Returning true for every id tells BottomNavigationView to mark the tapped item as
        // selected.
        return true
    }
}
