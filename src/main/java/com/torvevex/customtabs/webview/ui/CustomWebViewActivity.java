/*
 * Shows a web page inside an activity whose toolbar is styled from intent extras. onCreate sets
 * the layout and toolbar, then on first creation builds a CustomWebViewFragment from the intent's
 * data URI and progress tint extra and adds it to the container. The fragment calls onPageLoad
 * when a page finishes; if the intent carried no title extra, the toolbar then shows the page
 * title with its URL as subtitle. Both Back and the home button finish the activity, applying an
 * exit animation pair from the intent when one is given.
 */
package com.torvevex.customtabs.webview.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torvevex.customtabs.R;
import com.torvevex.customtabs.webview.WebViewIntent;
import com.torvevex.customtabs.webview.listener.WebViewListener;

public class CustomWebViewActivity extends AppCompatActivity implements WebViewListener {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_webview);
        setToolbar();
        // On re-creation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            initUI();
        }
    }

    private void initUI() {
        loadURL();
    }

    /**
     * The intent must carry a data URI, since its toString is called without a null check.
     */
    private void loadURL() {
        Intent intent = getIntent();
        Uri url_to_load = intent.getData();

        // A missing tint extra reads as 0, which the fragment treats as "use the default progress
        // colour".
        int progressTint = getIntent().getIntExtra(CustomWebViewFragment.EXTRA_PROGRESS_TINT,0);
        CustomWebViewFragment fragment =  CustomWebViewFragment
                .newInstance(url_to_load.toString(),progressTint);
        getSupportFragmentManager().beginTransaction().add(R.id.webview_container,fragment).commit();
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        Uri url = intent.getData();

        if(intent.hasExtra(WebViewIntent.EXTRA_TOOLBAR_TITLE)) {
            //use the title provided by user
            setToolbarTitle(intent.getStringExtra(WebViewIntent.EXTRA_TOOLBAR_TITLE));
        } else {
            // Without a caller title the raw URL is shown in the smaller subhead style until
            // onPageLoad replaces it with the page title.
            toolbar.setTitleTextAppearance(this, R.style.TextAppearance_AppCompat_Subhead);
            setToolbarTitle(url.toString());
        }

        // Each colour extra falls back to an app colour resource when absent.
        int background_color = getIntent().getIntExtra(
                WebViewIntent.EXTRA_TOOLBAR_COLOR, getAppColor(R.color.colorPrimary));

        toolbar.setBackgroundColor(background_color);

        int title_color = getIntent().getIntExtra(WebViewIntent.EXTRA_TOOLBAR_TITLE_COLOR, getAppColor(R.color.colorToolbarTitleText));
        toolbar.setTitleTextColor(title_color);

        int subtitle_color = getIntent().getIntExtra(WebViewIntent.EXTRA_TOOLBAR_SUBTITLE_COLOR, getAppColor(R.color.colorToolbarSubtitleText));
        toolbar.setSubtitleTextColor(subtitle_color);
    }

    public int getAppColor(int resID) {
        return ContextCompat.getColor(this,resID);
    }

    private void setToolbarTitle(String title) {
        //set toolbar title
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Every item is reported as handled by returning true, but only the home button does
        // anything.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        // The exit animation is applied right after finish so it governs this activity's closing
        // transition; the array is read as {enter, exit} and ignored unless it holds exactly two
        // ids.
        int[] animations = getIntent().getIntArrayExtra(WebViewIntent.EXTRA_EXIT_ANIMATION_BUNDLE);
        if (animations != null && animations.length == 2) {
            overridePendingTransition(animations[0], animations[1]);
        }
    }

    @Override
    public void onPageLoad(WebView webView) {
        // A caller-supplied title stays fixed; otherwise each finished page, including ones
        // reached by following links, updates the title and subtitle.
        if(!getIntent().hasExtra(WebViewIntent.EXTRA_TOOLBAR_TITLE)) {
            //no title provided by user
            setToolbarTitle(webView.getTitle());
            toolbar.setSubtitle(webView.getUrl());
        }
    }
}
