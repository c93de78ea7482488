/*
 * Displays one URL in a WebView with JavaScript enabled, a tinted progress bar and
 * swipe-to-refresh. newInstance stores the URL and tint in the arguments bundle; onCreateView
 * inflates the layout and init reads them back, wires the views and starts loading. When a page
 * finishes, the WebViewClient stops the refresh spinner, hides the progress bar and, if the host
 * activity implements WebViewListener, hands it the WebView. A swipe reloads the current page.
 */
package com.torvevex.customtabs.webview.ui;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevex.customtabs.R;
import com.torvevex.customtabs.webview.listener.WebViewListener;

public class CustomWebViewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private WebView webView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Keys into the arguments bundle; the activity also uses the tint key to read its own intent
     * extra.
     */
    public static final String EXTRA_URL = "androidx.browser.customtabs.extra.url";
    public static final String EXTRA_PROGRESS_TINT = "com.torvevex.customtab.extra.progress_tint";

    public CustomWebViewFragment() {
    }

    /**
     * A tint of 0 makes init use the default colour resource.
     */
    public static CustomWebViewFragment newInstance(String url) {
        return newInstance(url,0);
    }

    public static CustomWebViewFragment newInstance(String url,int progressTint) {
        CustomWebViewFragment fragment  = new CustomWebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL,url);
        bundle.putInt(EXTRA_PROGRESS_TINT,progressTint);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The commit is asynchronous, so the view is not yet created when this returns.
     */
    public void addFragment(FragmentManager fragmentManager,int containerViewID) {
        fragmentManager.beginTransaction().add(containerViewID,this).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview,container,false);
        init(view);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(View view) {
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressbar);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        int progressTint = getArguments().getInt(EXTRA_PROGRESS_TINT);
        // 0 means "not set", so a fully transparent tint cannot be chosen; for example a tint of 0
        // becomes colorProgressBarTint.
        if(progressTint == 0) {
            progressTint = ContextCompat.getColor(getActivity(),R.color.colorProgressBarTint);
        }
        // SRC_IN keeps the spinner's shape but paints it entirely in the tint colour.
        progressBar.getIndeterminateDrawable().setColorFilter(progressTint, PorterDuff.Mode.SRC_IN);
        //support javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //hide progressbar and notify the activity when a page has loaded
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // The check also fails when the fragment is detached and getActivity returns null,
                // so no callback is made then.
                if (getActivity() instanceof  WebViewListener) {
                    ((WebViewListener) getActivity()).onPageLoad(view);
                }
            }
        });
        // Loading starts only after the client is set, so the first page's finish is also
        // reported.
        loadURL(getArguments().getString(EXTRA_URL));
    }

    private void loadURL(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onRefresh() {
        // Reloading ends in onPageFinished, which clears the refresh spinner again.
        webView.reload();
    }
}
