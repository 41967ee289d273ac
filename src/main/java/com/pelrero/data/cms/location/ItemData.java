/*
 * Describes a displayable item with a title and an icon set by URL, resource number or SVG id,
 * using chained setters.
 */
package com.pelrero.data.cms.location;

public interface ItemData {
	
	String getTitle();
	
	ItemData setTitle(String title);
	
	String getIconUrl();
	
	ItemData setIconUrl(String iconUrl);
	
	boolean hasIconUrl();

	ItemData setIconFromRes(int value);
	
	ItemData setIconFromSvg(int value);
	
	int getSvgIconId();
	
}
