/*
 * Callback that takes a search string and an integer type code.
 */
package com.app.globalfirms.shared;

public interface SearchEventListener {

    void searchEvent(String text, int type);
}
