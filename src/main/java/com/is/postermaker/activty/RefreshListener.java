/*
 * Callback interface with a single no-argument onRefresh notification.
 */
package com.is.postermaker.activty;

public interface RefreshListener {
    public void onRefresh();
}
