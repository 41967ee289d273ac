/*
 * Binds the expandable product layout under a RelativeLayout root, giving typed access to thirteen
 * child views. These are a chevron, collapsed and expanded content texts, data, group and price
 * texts, originalData and originalPrice texts, an offer text, hide and readMore CmsTextViews, and
 * two LinearLayouts. inflate builds the tree from the expandable product layout and hands it to
 * bind. bind looks each child up by id and either returns a binding with every reference filled or
 * throws before construction. Holders that reuse an existing tree can call bind directly and skip
 * inflation.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class PrepaidTopUpProductExpandableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView collapsedContent;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView expandedContent;

  @NonNull
  public final TextView group;

  @NonNull
  public final CmsTextView hide;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView originalData;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final CmsTextView readMore;

  @NonNull
  public final LinearLayout titleLayout;

  private PrepaidTopUpProductExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView collapsedContent,
      @NonNull TextView data, @NonNull TextView expandedContent, @NonNull TextView group,
      @NonNull CmsTextView hide, @NonNull LinearLayout linearLayout, @NonNull TextView offerText,
      @NonNull TextView originalData, @NonNull TextView originalPrice, @NonNull TextView price,
      @NonNull CmsTextView readMore, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.collapsedContent = collapsedContent;
    this.data = data;
    this.expandedContent = expandedContent;
    this.group = group;
    this.hide = hide;
    this.linearLayout = linearLayout;
    this.offerText = offerText;
    this.originalData = originalData;
    this.originalPrice = originalPrice;
    this.price = price;
    this.readMore = readMore;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come only from the XML and the root is
   * not attached anywhere; the caller adds it to a container itself.
   */
  @NonNull
  public static PrepaidTopUpProductExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater but false for attach gives the root layout params suited to
   * parent while keeping the inflated root as the return value. attachToParent then adds the root
   * explicitly, which requires a non-null parent.
   */
  @NonNull
  public static PrepaidTopUpProductExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_top_up_product_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpProductExpandableBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The block runs the thirteen lookups in the order the fields are declared, and any null
    // breaks out with id holding that lookup's resource id. For example, if chevron,
    // collapsedContent and data resolve but expandedContent does not, id is R.id.expandedContent
    // and group through titleLayout are never searched.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.collapsedContent;
      TextView collapsedContent = ViewBindings.findChildViewById(rootView, id);
      if (collapsedContent == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.expandedContent;
      TextView expandedContent = ViewBindings.findChildViewById(rootView, id);
      if (expandedContent == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hide;
      CmsTextView hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.originalData;
      TextView originalData = ViewBindings.findChildViewById(rootView, id);
      if (originalData == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.readMore;
      CmsTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast requires the layout's top element
      // to be a RelativeLayout.
      return new PrepaidTopUpProductExpandableBinding((RelativeLayout) rootView, chevron,
          collapsedContent, data, expandedContent, group, hide, linearLayout, offerText,
          originalData, originalPrice, price, readMore, titleLayout);
    }
    // Turns the failed id into its full resource name and reports it as a NullPointerException. A
    // layout missing any of the thirteen ids therefore fails at bind time rather than at the first
    // use of the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
