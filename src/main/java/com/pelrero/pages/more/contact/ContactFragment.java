/*
 * Shows a contact web page as a sub-page in the tab stack. The base class inflates the view from
 * getScreenLayout, and ButterKnife binds it. The WebView is then given a client that toggles the
 * progress bar and settings that turn on JavaScript and DOM storage. The page is loaded in
 * onViewCreated. The back key first steps back through the WebView's own history and only falls
 * through to the base class when there is nothing left to go back to.
 */
package com.pelrero.pages.more.contact;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ContactFragment extends SubPageFragment {

  private static final String CONTACT_URL  = "https://www.operator.example/privat/kontakt";

  public static ContactFragment newInstance() {
    Bundle args = new Bundle();
    ContactFragment fragment = new ContactFragment();
    // Icepick writes the fragment's state fields into the arguments bundle, and onCreateView reads
    // them back from getArguments.
    Icepick.saveInstanceState(fragment, args);
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.webView) WebView webView;
  @BindView(R.id.progressBar) ProgressBar progressBar;

  private Unbinder unbinder;

  @NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The base class inflates the layout named by getScreenLayout; the binding below needs that
    // view to exist.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    if (getArguments() != null) {
      Icepick.restoreInstanceState(this, getArguments());
    }

    // Binding must come before any use of webView or progressBar; the returned Unbinder is
    // released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    // Both callbacks fire on every navigation inside the WebView, not just the first load, so the
    // bar reappears for each link that is followed.
    webView.setWebViewClient(new WebViewClient(){
      @Override
      public void onPageFinished(WebView view, String url) {
        UI.visibility(progressBar, false);
        super.onPageFinished(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UI.visibility(progressBar, true);
        super.onPageStarted(view, url, favicon);
      }
    });
    WebSettings webSettings = webView.getSettings();
    // These settings are applied before loadUrl runs in onViewCreated, so the first page already
    // loads with them.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);

    return view;
  }
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    webView.loadUrl(CONTACT_URL);
  }

  @Override protected void performInjection(ActivityComponent component) {
    component.inject(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public PageCode getPageCode() {
    return new PageCode("ContactPage", "More info - Contact");
  }

  @Override public String getPageTitle() {
    // Asking for the title also turns on the home-as-up button.
    setHomeAsEnabled();
    return getStringResoruce(R.string.contactPage_title);
  }

  @Override public boolean onBackPressed() {
    // Returning true tells the caller that the back press was used up by stepping back in the page
    // history.
    if (webView.canGoBack()){
      webView.goBack();
      return true;
    }else{
      // With no history left, any load still running is halted before the base class handles the
      // press.
      webView.stopLoading();
    }
    return super.onBackPressed();
  }

  @Override public int getScreenLayout() {
    return R.layout.contact_fragment;
  }
}
