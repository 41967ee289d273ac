/*
 * Holds one analytics event and turns it into a Google Analytics hit map. An event is a category,
 * action and label, plus optional custom dimensions and an ecommerce action with one product. The
 * set*Data methods fill the ecommerce pair and the ProductOffer dimension. asGAEvent adds
 * session-based default dimensions and copies everything into an EventBuilder. Dimensions stay in
 * the map for later hits unless overwritten or removed, and the base Fabric form is null.
 */
package com.pelrero.analytics;

import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.pelrero.data.tools.Texts;
import com.pelrero.data.common.Session;
import com.pelrero.data.product.ProductTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AnalyticsEvent {
	private AnalyticsCategory category;
	private String action;
	private String label;
	private ProductAction ecommerceAction;
	private Product ecommerceProduct;
	/**
	 * Keyed by dimension, so each index holds one value; putting a key again replaces the earlier
	 * value.
	 */
	private final Map<CustomDimension, String> customDimension = new HashMap<>();

	public AnalyticsEvent( AnalyticsCategory category, AnalyticsAction action, String label ) {
		this.category = category;
		this.action = action.toString();
		this.label = label;
	}

	public AnalyticsEvent( AnalyticsCategory category, String action, String label ) {
		this.category = category;
		this.action = action;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String getAction() {
		return action;
	}

	public AnalyticsCategory getCategory() {
		return category;
	}

	public void setProductDetailsData( String productList, String productName, String productCode, ProductTypeEnum productType, double price ) {
		ecommerceAction = new ProductAction(ProductAction.ACTION_DETAIL );
		ecommerceAction.setProductActionList( productList );
		addCustomDimension( CustomDimension.ProductOffer, productName );
		ecommerceProduct = getEcommerceProduct( productName, productCode, productType, price );
	}

	public void setCheckoutData( int checkoutStep, String productList, String productName, String productCode, ProductTypeEnum productType, double price ) {
		ecommerceAction = new ProductAction(ProductAction.ACTION_CHECKOUT );
		ecommerceAction.setCheckoutStep( checkoutStep );
		ecommerceAction.setProductActionList( productList );
		addCustomDimension( CustomDimension.ProductOffer, productName );
		ecommerceProduct = getEcommerceProduct( productName, productCode, productType, price );
	}

	public void setTransactionData( String productList, String productName, String productCode, ProductTypeEnum productType, double price ) {
		ecommerceAction = new ProductAction(ProductAction.ACTION_PURCHASE );
		ecommerceAction.setProductActionList( productList );
		ecommerceAction.setTransactionId( getTransactionId() );
		// Revenue is counted only for top-ups; other product types report 0. For example, a
		// service at 49.0 records revenue 0, while a top-up at 49.0 records 49.0.
		if ( productType == ProductTypeEnum.TOPUP ) {
			ecommerceAction.setTransactionRevenue( price );
		} else {
			ecommerceAction.setTransactionRevenue( 0 );
		}
		addCustomDimension( CustomDimension.ProductOffer, productName );
		ecommerceProduct = getEcommerceProduct( productName, productCode, productType, price );
	}

	public CustomEvent asFabricEvent() {
		return null;
	}

	public void addCustomDimension(CustomDimension dimensionKey, String dimensionValue ) {
		customDimension.put( dimensionKey, dimensionValue );
	}

	public Map<String, String> asGAEvent() {
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
				.setCategory( getCategory().toString() )
				.setAction( getAction() )
				.setLabel( getLabel() );

		// Must run before the loop so the session dimensions are in the copied map. It also
		// removes dimensions the session no longer has a value for.
		addDefaultDimensionsToEvent();

		if ( customDimension != null ) {
            for (Map.Entry<CustomDimension, String> dimension : customDimension.entrySet()) {
                eventBuilder.setCustomDimension(dimension.getKey().getValue(), dimension.getValue());
            }
        }

		// The ecommerce data is attached only when a set*Data method has filled both parts.
		if ( ecommerceAction != null && ecommerceProduct != null ) {
			eventBuilder.setProductAction( ecommerceAction );
			eventBuilder.addProduct( ecommerceProduct );
		}

		return eventBuilder.build();
	}

	@Override
	public String toString() {
		return "AnalyticsEvent{" +
				"category=" + category +
				", action='" + action + '\'' +
				", label='" + label + '\'' +
				", ecommerceAction=" + ecommerceAction +
				", ecommerceProduct=" + ecommerceProduct +
				", customDimension=" + customDimension +
				'}';
	}

	private Product getEcommerceProduct( String productName, String productCode, ProductTypeEnum productType, double price ) {
		Product product = new Product();
		product.setName( productName );
		product.setId( productCode );
		// Any type other than TOPUP is filed as Service with price 0.0, matching the zero revenue
		// in setTransactionData.
		product.setCategory( productType == ProductTypeEnum.TOPUP ? "Topup" : "Service" );
		product.setPrice( productType == ProductTypeEnum.TOPUP ? price : 0.0 );
		product.setQuantity( 1 );
		return product;
	}

	private String getTransactionId() {
		Random random = new Random();
		// Takes a random number in [1, 9), drops its decimal point and keeps at most 10
		// characters. For example, 4.123456789012 gives 4123456789, while a short value like 5.5
		// gives just 55. The result is random, not guaranteed unique.
		String id = Double.toString( 1 + random.nextDouble() * ( 9 - 1) ).replace( ".", "" );
		id = id.substring( 0, Math.min( id.length(), 10 ) );
		return id;
	}

	private void addDefaultDimensionsToEvent() {
		// Each default dimension is either refreshed from Session or removed, so an earlier value
		// is not reported once the session lacks it. The logged-in user count is always set.
		if ( Session.getNumberSubscriptions() > 0 ) {
			addCustomDimension( CustomDimension.NumberOfSubscriptions, Session.getNumberSubscriptions() + "" );
		} else {
			customDimension.remove( CustomDimension.NumberOfSubscriptions );
		}
		if ( Session.getCustomerType().length() > 0 ) {
			// Lower-cases the value before capitalizing it, so upper-case and mixed-case session
			// values end up in the same form.
			addCustomDimension( CustomDimension.CustomerType, Texts.capitalize( Session.getCustomerType().toLowerCase() ) );
		} else {
			customDimension.remove( CustomDimension.CustomerType );
		}
		addCustomDimension( CustomDimension.NumberOfLoggedInUsers, Session.getNumberLoggedInUsers() + "");

		if ( Session.getSubscriptionName() != null && Session.getSubscriptionName().length() > 0 ) {
			addCustomDimension( CustomDimension.SubscriptionName, Session.getSubscriptionName() );
		} else {
			customDimension.remove( CustomDimension.SubscriptionName );
		}
	}
}
