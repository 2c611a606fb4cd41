package com.dravedor.laverie.Webservices.LoginAndSignup.Responses;

import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;

/** The same reply as a login: its status and the account. */
public class CheckDeviceAndPhoneResponse extends LoginResponse {
}
