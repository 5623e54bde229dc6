/*
 * Defines the two axis constants, X and Y.
 */
package com.dorderen.mesh;

public enum Axis {
	X,
	Y
}
