/*
 * Groups one Progress and one Counter and releases both, nulling the public references.
 */
package com.dorderen.state;

public final class StateHolder {

    public Progress progress    = new Progress();
    public Counter  counter     = new Counter();

    public final void release() {
        progress.release(); progress = null;
        counter.release();  counter  = null;
    }
}
