/*
 * Wraps a native symbol-set handle as a read-only collection, loading the zbar library and calling
 * init() once when the class loads. iterator() starts from the first native symbol.
 */
package com.zbar;

import java.util.AbstractCollection;
import java.util.Iterator;

public class SymbolSet extends AbstractCollection<Symbol> {
    static {
        System.loadLibrary("zbar"); //$NON-NLS-1$
        init();
    }
    private static native void init();
    private long peer;

    SymbolSet (long peer) {
        this.peer = peer;
    }

    @Override
    protected void finalize () {
        destroy();
    }

    public synchronized void destroy () {
        // Resetting peer to zero makes destroy run only once, so a later finalize frees nothing
        // twice.
        if(peer != 0) {
            destroy(peer);
            peer = 0;
        }
    }
    private native void destroy(long peer);

    public Iterator<Symbol> iterator () {
        long sym = firstSymbol(peer);
        if(sym == 0)
            return(new SymbolIterator(null));

        return(new SymbolIterator(new Symbol(sym)));
    }
    private native long firstSymbol (long peer);

    public native int size ();


}
