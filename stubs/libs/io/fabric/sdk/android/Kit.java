// Stand-in for Fabric (io.fabric.sdk.android, not served): a kit handed to Fabric.with; sends nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
