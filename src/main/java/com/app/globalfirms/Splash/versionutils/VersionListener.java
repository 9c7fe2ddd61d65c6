/*
 * Callback that hands a single String result to its implementer.
 */
package com.app.globalfirms.Splash.versionutils;

public interface VersionListener {

    void onGetResponse(String result);
}
