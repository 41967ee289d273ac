package com.fennerel.app.views.subscription_details.adapter

import android.content.Context

/**
 * Adds a bottom divider to views with given IDs
 */
fun dividerDecoratorForViewIds(context: Context, addDividerForLastItem: Boolean, vararg ids: Int) = DividerItemDecoration(context, includeIds = ids, addDividerForLastItem = addDividerForLastItem)

/**
 * Adds a bottom divider to all View IDs except the ones given.
 */
fun dividerDecoratorForAllExceptViewIds(context: Context, addDividerForLastItem: Boolean, vararg ids: Int) = DividerItemDecoration(context, excludeIds = ids, addDividerForLastItem = addDividerForLastItem)

/**
 * Adds a bottom divider to all View IDs.
 */
fun dividerDecoratorForAll(context: Context, addDividerForLastItem: Boolean) = DividerItemDecoration(context, addDividerForLastItem = addDividerForLastItem)
