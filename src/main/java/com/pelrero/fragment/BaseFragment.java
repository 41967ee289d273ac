/*
 * Abstract base for screens. On attach it takes its dependencies from the hosting activity's
 * component, inflates the layout named by getScreenLayout, and then runs the buildLayout hook.
 * List screens supply rows in generateEntryItems. createAdapter collapses repeated dividers,
 * assignAdapter wraps the rows in a CustomArrayAdapter kept in mAdapter, and updateAdapter puts an
 * AdapterFacade around that adapter on mRecyclerView with this fragment as click listener, so
 * onItemClick can forward taps to the row items. When the page is both resumed and user-visible it
 * reports its page code to analytics, and back presses, back-stack clears and error display are
 * handed to helpers or to the activity.
 */
package com.pelrero.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.HasComponent;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.analytics.Analytics;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.Texts;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.adapters.AdapterFacade;
import com.pelrero.list.adapters.CustomArrayAdapter;
import com.pelrero.list.adapters.IItemListeners;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.DividerListItem;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.pages.main.tabs.stack.BackPressImpl;
import com.pelrero.pages.main.tabs.stack.ClearBackstackImpl;
import com.pelrero.pages.main.tabs.stack.OnBackPressListener;
import com.pelrero.pages.main.tabs.stack.OnClearBackstackListener;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;
import com.pelrero.tools.DatetimeDiffFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public abstract class BaseFragment extends LifecycleLoggerFragment implements IStringResources,
        AdapterView.OnItemClickListener, OnBackPressListener, OnClearBackstackListener, DefaultErrorView {

    /// dependency injection

    @Inject protected Brand brand;
    @Inject protected QuotaFormatter quotaFormatter;
    @Inject protected Formatting formatting;
    @Inject protected CurrencyFormatter currencyFormatter;
    @Inject protected ItemsFactory itemsFactory;
    @Inject protected DatetimeDiffFormatter datetimeDiffFormatter;
    /**
     * Backs getStringResoruce and, through it, getLocalization.
     */
    @Inject protected IStringResources localizations;

    /// members

    protected CustomArrayAdapter mAdapter;
    /**
     * Root view inflated by onCreateView and returned by getScreenView; null until the view has
     * been created.
     */
    private View mRoot;
    /**
     * Not assigned in this class; while it is null updateAdapter does nothing.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Wrapper around mAdapter that updateAdapter installs on mRecyclerView; it must implement
     * IItemListeners, which listListen checks.
     */
    protected RecyclerView.Adapter<?> mFacade;
    /**
     * Only stored by setActionBarTitle and read back by getPageTitle; nothing here changes the
     * action bar itself.
     */
    protected String pageTitle;

    /// methods

    /**
     * Resolves the resource id of a theme attribute.
     *
     * @return id, or 0 if the attribute could not be resolved
     */
    public static int getThemeResource(@NonNull Context context, int attr) {
        TypedValue typedValue = UI.Style.resolve(context, attr);
        if (typedValue == null)
            return 0;
        return typedValue.resourceId;
    }

    /**
     * Returns the key of desired value in map.
     */
    @Nullable
    public static <T, E> T getKeyByValue(@NonNull Map<T, E> map, E value) {
        // Linear scan in the map's iteration order that returns the first key whose value matches,
        // so with duplicate values the key chosen depends on the map type; value.equals is called
        // on the argument, so value must not be null.
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Casts the adapter so item listeners can be registered on it, and throws AssertionError when
     * it does not implement IItemListeners.
     */
    public static IItemListeners listListen(@NonNull RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof IItemListeners) {
            return (IItemListeners)adapter;
        }
        throw new AssertionError(RecyclerView.Adapter.class.getSimpleName() + " does not implement required interface.");
    }

    /**
     * Returns in-the-depth fragment in 'parent-to-child' tree structure, using <code>this</code> as a root.
     * This fragment either does not own childFragmentManager or does not have any children.
     *
     * @return the lowest fragment in children hierarchy, or null if instance of this fragment cannot be casted as SubPageFragment
     */
    public SubPageFragment getLeafSubPageFragment() {
        // Walks down the child fragment managers: a fragment whose child back stack is empty is
        // the leaf, otherwise the search continues in the first fragment of the child manager,
        // which is cast to SubPageFragment.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            if (this instanceof SubPageFragment) {
                return  (SubPageFragment)(this);
            }
            return null;
        } else {
            return ((SubPageFragment)(fragmentManager.getFragments().get(0))).getLeafSubPageFragment();
        }
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public View getScreenView() {
        return mRoot;
    }

    protected void setActionBarTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Both helpers are bound to this fragment; the back-press helper is made in onCreate, and the
     * clear-backstack helper is made on first use and then reused.
     */
    private BackPressImpl onBackPressListener;
    private ClearBackstackImpl onClearBackstackListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBackPressListener = new BackPressImpl(this);
    }

    /**
     * Injects dependencies.
     */
    private void performInjection() {
        // The hosting activity must implement HasComponent<ActivityComponent>, otherwise this cast
        // throws ClassCastException.
        performInjection(((HasComponent<ActivityComponent>)getActivity()).getComponent());
    }

    /**
     * Called from onAttach with the hosting activity's component, after the superclass attach has
     * run.
     */
    protected abstract void performInjection(ActivityComponent component);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so getActivity already returns the host, and anything
        // performInjection sets is in place before onCreate and view creation.
        performInjection();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout id comes from getScreenLayout, and the inflated view is kept so getScreenView
        // can return it.
        mRoot = inflater.inflate(getScreenLayout(), null);
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // buildLayout runs only after super.onViewCreated, when the root view already exists.
        buildLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        evaluateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        evaluateVisibility();
    }

    /**
     * Called from both onResume and setUserVisibleHint because either one can satisfy the second
     * of the two conditions; it sends again on every resume or hint change while both hold.
     */
    private void evaluateVisibility() {
        // Example: a page resumed while its visible hint is false sends nothing until
        // setUserVisibleHint(true) arrives, and a null page code skips the report entirely.
        if (getUserVisibleHint() && isResumed()) {
            if (getPageCode() != null) {
                Analytics.sendOpenedPage(getActivity().getApplication(), getPageCode().readable());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (onBackPressListener == null) {
            // Created lazily in case onCreate has not run yet.
            onBackPressListener = new BackPressImpl(this);
        }
        return onBackPressListener.onBackPressed();
    }

    @Override
    public boolean onClearBackstack() {
        if (onClearBackstackListener == null) {
            onClearBackstackListener = new ClearBackstackImpl(this);
        }
        return onClearBackstackListener.onClearBackstack();
    }

    /**
     * Re-creates the adapter and assigns it to the RecyclerView, which rebuilds the whole list.
     */
    public void updateAdapter() {
        // Each call builds a fresh adapter and facade from generateEntryItems, so the list is
        // replaced, not updated in place.
        if (mRecyclerView != null) {
            CustomArrayAdapter adapter = createAdapter();
            if (adapter != null) {
                mFacade = new AdapterFacade(adapter);
                // Registers this fragment as the click listener so that taps reach onItemClick.
                listListen(mFacade).setOnItemClickListener(this);
                mRecyclerView.setAdapter(mFacade);
            } else {
                // createAdapter returns null when assignAdapter had no activity and no earlier
                // adapter existed; the failure is reported, not thrown.
                ErrorsHelper.report(new Exception("CustomArrayAdapter not created properly. Context might be null."));
            }
        }
    }

    @Override
    public String getStringResoruce(@NonNull int resourceId) {
        return localizations.getStringResoruce(resourceId);
    }

    public String getLocalization(@NonNull int resourceId, @Nullable String replace) {
        // Every "%@" in the looked-up text is replaced with Texts.safe(replace); prepending ""
        // turns a null lookup result into the text "null" instead of throwing.
        return ("" + getStringResoruce(resourceId)).replace("%@", Texts.safe(replace));
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Rows are looked up in mAdapter, not in the facade, and only items that implement
        // OnItemClickListener receive the tap; other items ignore it.
        ListItem<?> item = mAdapter != null ? (ListItem<?>) mAdapter.getItem(position) : null;
        if (item != null && item instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener)item).onItemClick(parent, view, position, id);
        }
    }

    @Nullable
    public CustomArrayAdapter createAdapter() {
        // generateEntryItems must return a mutable list, because duplicate dividers are removed
        // from it in place.
        List<ListItem<?>> items = generateEntryItems();
        List<ListItem<?>> toRemove = new ArrayList<>();
        boolean previousWasDivider = false;
        // Consecutive dividers are collapsed into one.
        for (ListItem<?> item : items) {
            // Example: [A, divider, divider, divider, B] marks the second and third dividers,
            // which leaves [A, divider, B]; a single divider is kept.
            if (previousWasDivider && item instanceof DividerListItem) {
                toRemove.add(item);
            }
            // The flag tracks the item just seen, whether or not it was marked, so a run of any
            // length shrinks to its first divider.
            previousWasDivider = (item instanceof DividerListItem);
        }
        // Removal happens after the scan so that the list is not modified while it is being
        // iterated.
        for (ListItem<?> item : toRemove) {
            items.remove(item);
        }
        return assignAdapter(items);
    }

    @NonNull
    public CustomArrayAdapter assignAdapter(@NonNull List<ListItem<?>> items) {
        // Without an activity no new adapter is built, and the current mAdapter, possibly null, is
        // returned.
        if (getActivity() != null) {
            mAdapter = new CustomArrayAdapter(getActivity(), items) {
                @Override
                public boolean isEnabled(int position) {
                    boolean enabled = super.isEnabled(position);
                    ListItem<?> item = (ListItem<?>) BaseFragment.this.mAdapter.getItem(position);
                    // A row is enabled only if the base adapter allows it and the item reports
                    // itself both enabled and clickable, each check receiving the base result.
                    return item.isEnabled(enabled) && item.isClickable(enabled);
                }
            };
        }
        return mAdapter;
    }

    @NonNull
    protected List<ListItem<?>> generateEntryItems() {
        // Default is an empty list, which gives an empty adapter; list screens override this to
        // supply rows.
        return new ArrayList<>();
    }

    /**
     * If hosting activity implements <code>DefaultErrorView</code>, it will be triggered.
     */
    @Override
    public void showUnexpectedError(String description) {
        if (getActivity() instanceof DefaultErrorView) {
            ((DefaultErrorView)getActivity()).showUnexpectedError(description);
        }
    }

    /**
     * If hosting activity implements <code>DefaultErrorView</code>, it will be triggered.
     */
    @Override
    public void showUnauthorizedError() {
        if (getActivity() instanceof DefaultErrorView) {
            ((DefaultErrorView)getActivity()).showUnauthorizedError();
        }
    }

    /**
     * If hosting activity implements <code>DefaultErrorView</code>, it will be triggered.
     */
    @Override
    public void showConnectionError() {
        if (getActivity() instanceof DefaultErrorView) {
            ((DefaultErrorView)getActivity()).showConnectionError();
        }
    }

    public int getScreenLayout() {
        // Default screen layout; subclasses override this to inflate a different one.
        return R.layout.screen_main;
    }

    /**
     * Hook run from onViewCreated once the root view exists; overrides must call super.
     */
    @CallSuper
    protected void buildLayout() {
    }

    /**
     * May return null to skip analytics; otherwise its readable value is the page name sent when
     * the page opens.
     */
    public abstract PageCode getPageCode();
}
