/*
 * UserResults under another name; it adds no fields of its own.
 */
package com.dravedor.laverie.Intro.Core.Models;

import com.dravedor.laverie.Home.Core.Models.UserResults;

public class UserRegister extends UserResults {
}
