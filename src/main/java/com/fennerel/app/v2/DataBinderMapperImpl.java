/*
 * Turns a layout resource id and an inflated view into the matching binding class, and converts
 * between tag strings, layout ids and bindable variable names. getDataBinder first maps the
 * resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the string expected for that layout before constructing the binding.
 * getLayoutId works the other way, from a tag string to a resource id via InnerLayoutIdLookup, and
 * convertBrIdToString turns the ids in BR back into names via InnerBrLookup. All tables are
 * static, filled once during class initialization and only read afterwards.
 */
package com.fennerel.app.v2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.databinding.ActivityBaseBindingImpl;
import com.fennerel.app.v2.databinding.ActivityServiceDetailsBindingImpl;
import com.fennerel.app.v2.databinding.BaseFragmentBindingImpl;
import com.fennerel.app.v2.databinding.BaseNoScrollFragmentBindingImpl;
import com.fennerel.app.v2.databinding.CampaignOfferHeaderBindingImpl;
import com.fennerel.app.v2.databinding.CampaignOfferListItemBindingImpl;
import com.fennerel.app.v2.databinding.GoodieListItemBindingImpl;
import com.fennerel.app.v2.databinding.InfoLayoutLargeBindingImpl;
import com.fennerel.app.v2.databinding.OnboardingItemFragmentBindingImpl;
import com.fennerel.app.v2.databinding.RowItemSingleTextViewBindingImpl;
import com.fennerel.app.v2.databinding.FennerelLifeLevelTwoFragmentBindingImpl;
import com.fennerel.app.v2.databinding.FennerelLifePebbleHeaderBindingImpl;
import com.fennerel.app.v2.databinding.ViewNoInternetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run to 13 without gaps, because 0 is what
   * SparseIntArray.get returns for an unregistered key, and getDataBinder treats a value of 0 as
   * no match.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYSERVICEDETAILS = 2;

  private static final int LAYOUT_BASEFRAGMENT = 3;

  private static final int LAYOUT_BASENOSCROLLFRAGMENT = 4;

  private static final int LAYOUT_CAMPAIGNOFFERHEADER = 5;

  private static final int LAYOUT_CAMPAIGNOFFERLISTITEM = 6;

  private static final int LAYOUT_GOODIELISTITEM = 7;

  private static final int LAYOUT_INFOLAYOUTLARGE = 8;

  private static final int LAYOUT_ONBOARDINGITEMFRAGMENT = 9;

  private static final int LAYOUT_ROWITEMSINGLETEXTVIEW = 10;

  private static final int LAYOUT_TELIALIFELEVELTWOFRAGMENT = 11;

  private static final int LAYOUT_TELIALIFEPEBBLEHEADER = 12;

  private static final int LAYOUT_VIEWNOINTERNET = 13;

  /**
   * Maps each R.layout resource id to one of the local numbers above so getDataBinder can switch
   * on a small dense constant; the capacity 13 equals the number of layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_details, LAYOUT_ACTIVITYSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment, LAYOUT_BASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_no_scroll_fragment, LAYOUT_BASENOSCROLLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_offer_header, LAYOUT_CAMPAIGNOFFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_offer_list_item, LAYOUT_CAMPAIGNOFFERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goodie_list_item, LAYOUT_GOODIELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_layout_large, LAYOUT_INFOLAYOUTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_item_fragment, LAYOUT_ONBOARDINGITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_single_text_view, LAYOUT_ROWITEMSINGLETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fennerel_life_level_two_fragment, LAYOUT_TELIALIFELEVELTWOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fennerel_life_pebble_header, LAYOUT_TELIALIFEPEBBLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_internet, LAYOUT_VIEWNOINTERNET);
  }

  /**
   * Resolves a single-root layout: an unknown layoutId returns null, a known one with an untagged
   * view throws RuntimeException, and a known one whose tag differs from the expected string
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.goodie_list_item yields 7, which selects the LAYOUT_GOODIELISTITEM
    // case; a resource id not put in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts this mapper does not
      // handle never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // Here and in every case below, equals is called on the literal, so a tag of another
          // type, such as an Integer, fails the match and reaches the throw instead of causing a
          // cast error.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEDETAILS: {
          if ("layout/activity_service_details_0".equals(tag)) {
            return new ActivityServiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_details is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENT: {
          if ("layout/base_fragment_0".equals(tag)) {
            return new BaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASENOSCROLLFRAGMENT: {
          if ("layout/base_no_scroll_fragment_0".equals(tag)) {
            return new BaseNoScrollFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_no_scroll_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNOFFERHEADER: {
          if ("layout/campaign_offer_header_0".equals(tag)) {
            return new CampaignOfferHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_offer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNOFFERLISTITEM: {
          if ("layout/campaign_offer_list_item_0".equals(tag)) {
            return new CampaignOfferListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_offer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODIELISTITEM: {
          if ("layout/goodie_list_item_0".equals(tag)) {
            return new GoodieListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goodie_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOLAYOUTLARGE: {
          if ("layout/info_layout_large_0".equals(tag)) {
            return new InfoLayoutLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_layout_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGITEMFRAGMENT: {
          if ("layout/onboarding_item_fragment_0".equals(tag)) {
            return new OnboardingItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMSINGLETEXTVIEW: {
          if ("layout/row_item_single_text_view_0".equals(tag)) {
            return new RowItemSingleTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_single_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TELIALIFELEVELTWOFRAGMENT: {
          if ("layout/fennerel_life_level_two_fragment_0".equals(tag)) {
            return new FennerelLifeLevelTwoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fennerel_life_level_two_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TELIALIFEPEBBLEHEADER: {
          if ("layout/fennerel_life_pebble_header_0".equals(tag)) {
            return new FennerelLifePebbleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fennerel_life_pebble_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOINTERNET: {
          if ("layout/view_no_internet_0".equals(tag)) {
            return new ViewNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_internet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every listed case
    // either returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views; the tag check uses only the first view
   * in the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard has to come before views[0] is read, otherwise an empty array would raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Takes a tag string such as "layout/base_fragment_0" and returns R.layout.base_fragment, or 0
   * for a null or unrecognised tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A HashMap returns null for a missing key, and the conditional turns that into 0 rather than
    // unboxing null, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a BR id, for example 3 gives "header"; ids outside 0 to 7 give null
   * because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Supplies the base adapters mapper from the androidx data binding library so the runtime can
   * consult it alongside this one; the list capacity 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the tag table in a nested class defers building the HashMap until getLayoutId first
   * reads sKeys, since the JVM initializes a class only on first use. Each tag string here must
   * equal the one checked in getDataBinder for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_base_0", com.fennerel.app.v2.R.layout.activity_base);
      sKeys.put("layout/activity_service_details_0", com.fennerel.app.v2.R.layout.activity_service_details);
      sKeys.put("layout/base_fragment_0", com.fennerel.app.v2.R.layout.base_fragment);
      sKeys.put("layout/base_no_scroll_fragment_0", com.fennerel.app.v2.R.layout.base_no_scroll_fragment);
      sKeys.put("layout/campaign_offer_header_0", com.fennerel.app.v2.R.layout.campaign_offer_header);
      sKeys.put("layout/campaign_offer_list_item_0", com.fennerel.app.v2.R.layout.campaign_offer_list_item);
      sKeys.put("layout/goodie_list_item_0", com.fennerel.app.v2.R.layout.goodie_list_item);
      sKeys.put("layout/info_layout_large_0", com.fennerel.app.v2.R.layout.info_layout_large);
      sKeys.put("layout/onboarding_item_fragment_0", com.fennerel.app.v2.R.layout.onboarding_item_fragment);
      sKeys.put("layout/row_item_single_text_view_0", com.fennerel.app.v2.R.layout.row_item_single_text_view);
      sKeys.put("layout/fennerel_life_level_two_fragment_0", com.fennerel.app.v2.R.layout.fennerel_life_level_two_fragment);
      sKeys.put("layout/fennerel_life_pebble_header_0", com.fennerel.app.v2.R.layout.fennerel_life_pebble_header);
      sKeys.put("layout/view_no_internet_0", com.fennerel.app.v2.R.layout.view_no_internet);
    }
  }

  /**
   * The keys 0 to 7 and their names must stay in step with the constants in BR, since
   * convertBrIdToString relies on this table alone to name them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "goodie");
      sKeys.put(3, "header");
      sKeys.put(4, "offer");
      sKeys.put(5, "onBoardingItem");
      sKeys.put(6, "serviceItem");
      sKeys.put(7, "serviceOption");
    }
  }
}
