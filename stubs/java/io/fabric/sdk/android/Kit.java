// Stand-in for Fabric (io.fabric.sdk.android, not served): a kit that Fabric.Builder takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
