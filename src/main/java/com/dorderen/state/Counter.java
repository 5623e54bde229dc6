/*
 * Holds a single integer count with a getter, a setter and an empty release.
 */
package com.dorderen.state;

public final class Counter {

    private int count = 0;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final void release() {

    }
}
