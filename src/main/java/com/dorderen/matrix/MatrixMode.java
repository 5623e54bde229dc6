/*
 * FOR_CREATION makes Transform3D also allocate and accumulate its baseInverse matrices.
 */
package com.dorderen.matrix;

public enum MatrixMode {
    FOR_CREATION,
    FOR_GENERAL
}
