package com.dravedor.laverie.Intro.Core.Responses;

/** The same reply as a login: its status and the account. */
public class FacebookResponse extends LoginResponse {
}
