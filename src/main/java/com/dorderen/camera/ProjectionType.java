/*
 * Chooses whether Camera.applyView builds a perspective or orthographic projection.
 */
package com.dorderen.camera;

public enum ProjectionType {
    Orthographic,
    Perspective
}
