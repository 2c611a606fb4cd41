/*
 * Callback that receives the SendOTPResponse after a one-time code send request.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;

public interface OTPListener {
    void onOTPSend(SendOTPResponse response);
}
