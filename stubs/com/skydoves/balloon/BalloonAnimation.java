// Stand-in for the skydoves Balloon library (not served): how the balloon appears and goes.
package com.skydoves.balloon;

/**
 * Only FADE exists here; Balloon also offers others such as ELASTIC and OVERSHOOT.
 */
public enum BalloonAnimation {
    FADE
}
