package com.dravedor.laverie.Home.Core.Models;

import java.io.Serializable;

/**
 * Serializable type that declares no fields and no methods.
 */
public class TimePickerResult implements Serializable {
}
