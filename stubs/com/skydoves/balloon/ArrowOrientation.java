// Stand-in for the skydoves Balloon library (not served): where the balloon's arrow sits.
package com.skydoves.balloon;

/**
 * Only BOTTOM exists here; Balloon's enum also has TOP and other sides.
 */
public enum ArrowOrientation {
    BOTTOM
}
