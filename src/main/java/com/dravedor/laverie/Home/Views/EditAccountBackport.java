/*
 * Has no members; the private constructor prevents instances.
 */
package com.dravedor.laverie.Home.Views;

public final class EditAccountBackport {

    private EditAccountBackport() {
    }
}
