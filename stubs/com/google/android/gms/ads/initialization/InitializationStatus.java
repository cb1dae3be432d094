// Stand-in for the Google Mobile Ads SDK (not served here): what initialization reports.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, though the real interface has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
