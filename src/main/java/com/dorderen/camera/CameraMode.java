/*
 * Selects how Camera.applyView moves the eye from its slider value.
 */
package com.dorderen.camera;

public enum CameraMode {
    PAN,
    ROTATION,
    STATIC
}
