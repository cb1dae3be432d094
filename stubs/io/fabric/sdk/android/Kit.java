// Stand-in for Fabric (not served here): a service handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
