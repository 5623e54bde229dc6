/*
 * Names the operation Transform3D applies; each axis kind takes one value.
 */
package com.dorderen.matrix;

public enum TransformKind {
    TRANSLATION,
    TRANSLATION_X,
    TRANSLATION_Y,
    TRANSLATION_Z,
    ROTATION_X,
    ROTATION_Y,
    ROTATION_Z,
    SCALE,
    SCALE_X,
    SCALE_Y,
    SCALE_Z
}
