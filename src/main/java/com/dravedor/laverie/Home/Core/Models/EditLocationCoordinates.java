/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.dravedor.laverie.Home.Core.Models;

import java.io.Serializable;

public class EditLocationCoordinates implements Serializable {
}
