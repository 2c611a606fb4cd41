/*
 * Callback through which a phone check hands its CheckPhoneResponse to the caller.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.CheckPhoneResponse;

public interface CheckPhoneListener {
    void isSuccessful(CheckPhoneResponse response);

}
