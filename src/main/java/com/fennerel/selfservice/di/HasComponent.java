/*
 * Implemented by objects that hand out a dependency-injection component of type C.
 */
package com.fennerel.selfservice.di;

public interface HasComponent<C> {
	C getComponent();
}
