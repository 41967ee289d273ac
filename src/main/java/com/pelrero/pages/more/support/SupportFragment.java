/*
 * Shows the support web page inside a WebView on a sub-page of the app's tab stack. newInstance
 * builds the fragment with an Icepick arguments bundle, which onCreateView reads back.
 * onCreateView binds the views and configures the WebView, and onViewCreated then loads the fixed
 * address. A WebViewClient shows the progress bar when a page starts loading and hides it when the
 * page finishes, and the back key walks the WebView's history before leaving the page.
 */
package com.pelrero.pages.more.support;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.PageCode;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

public class SupportFragment extends SubPageFragment {

  /**
   * Fixed address, loaded again each time the view is created in onViewCreated.
   */
  private static final String SUPPORT_URL = "https://www.operator.example/privat/support";

  private Unbinder unbinder;

  @BindView(R.id.webView)
  WebView webView;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  /**
   * Writes the fragment's Icepick state into a fresh bundle and sets it as the arguments, so
   * onCreateView can restore it the same way.
   */
  public static SupportFragment newInstance() {
    Bundle extras = new Bundle();

    SupportFragment fragment = new SupportFragment();
    Icepick.saveInstanceState(fragment, extras);
    fragment.setArguments(extras);

    return fragment;
  }

  @Override
  public @NonNull View onCreateView(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Restore state from arguments
    if (getArguments() != null) {
      Icepick.restoreInstanceState(this, getArguments());
    }

    // Inject views
    unbinder = ButterKnife.bind(this, view);

    // Setup webview
    webView.setWebViewClient(new WebViewClient() {
      // Hides the progress bar when any page finishes loading, including one reached through
      // goBack.
      @Override
      public void onPageFinished(WebView view, String url) {
        UI.visibility(progressBar, false);

        super.onPageFinished(view, url);
      }

      // Shows the progress bar on every navigation, so it also reappears for links followed inside
      // the page.
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UI.visibility(progressBar, true);

        super.onPageStarted(view, url, favicon);
      }
    });
    // Keeps the soft keyboard visible and resizes the window, so input fields in the web page stay
    // above the keyboard.
    getActivity().getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    WebSettings webSettings = webView.getSettings();
    // JavaScript and DOM storage are switched on here, before onViewCreated loads the page, so the
    // first load already uses these settings.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Load support website
    webView.loadUrl(SUPPORT_URL);
  }

  @Override
  protected void performInjection(ActivityComponent appComponent) {
    appComponent.inject(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made in onCreateView; after this, webView and progressBar
    // must not be used.
    unbinder.unbind();
  }

  @Override
  public PageCode getPageCode() {
    return new PageCode("SupportPage", "More info - Support");
  }

  @Override
  public String getPageTitle() {
    // Each time the title is requested, this also enables the home/up affordance.
    setHomeAsEnabled();
    return getStringResoruce(R.string.supportPage_title);
  }

  @Override
  public boolean onBackPressed() {
    // Back first walks the WebView history and consumes the event; only when there is no history
    // does it stop any load in progress and let the base class handle back.
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    else {
      webView.stopLoading();
      return super.onBackPressed();
    }
  }

  @Override
  public int getScreenLayout() {
    return R.layout.support_fragment;
  }
}
