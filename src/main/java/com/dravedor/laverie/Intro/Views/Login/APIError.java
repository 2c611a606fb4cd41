/*
 * Holds a single error message string, exposed only through a read-only getter.
 */
package com.dravedor.laverie.Intro.Views.Login;

public class APIError {
    private String message;

    public String getMessage() {
        return message;
    }
}
