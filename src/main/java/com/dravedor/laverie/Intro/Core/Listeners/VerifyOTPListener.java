/*
 * Callback that receives the VerifyOTPResponse when one-time code verification completes.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.VerifyOTPResponse;

public interface VerifyOTPListener {
    void onOTPVerificationComplete(VerifyOTPResponse response);
}
