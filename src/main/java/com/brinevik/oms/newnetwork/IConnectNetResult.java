/*
 * Declares two no-argument callbacks, ConnectSuccess and Reconnect, that implementers must supply.
 */
package com.brinevik.oms.newnetwork;

public interface IConnectNetResult {
    void ConnectSuccess();
    void Reconnect();
}
