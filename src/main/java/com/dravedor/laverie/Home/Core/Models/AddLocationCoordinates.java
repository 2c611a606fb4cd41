/*
 * Serializable type with no fields, used as AddLocationResult's coordinates type.
 */
package com.dravedor.laverie.Home.Core.Models;

import java.io.Serializable;

public class AddLocationCoordinates implements Serializable {
}
