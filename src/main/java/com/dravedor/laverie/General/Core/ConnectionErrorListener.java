/*
 * Callback contract for reporting that a network call could not connect.
 */
package com.dravedor.laverie.General.Core;

public interface ConnectionErrorListener{
    public void didCallingConnectionError();
}
