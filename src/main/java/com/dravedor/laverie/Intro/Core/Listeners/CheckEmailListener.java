/*
 * Callback through which an email check hands its CheckEmailResponse to the caller.
 */
package com.dravedor.laverie.Intro.Core.Listeners;

import com.dravedor.laverie.Intro.Core.Responses.CheckEmailResponse;

public interface CheckEmailListener {
    void isSuccessful(CheckEmailResponse response);

}
