// Stands in for ZBar's native library behind com.zbar.SymbolSet: a set's handle is the handle of its
// first symbol in the com.zbar.Symbol stand-in's registry (0 = empty). init() is left to Robolectric's no-op.
package com.IN12.IVMS.shadows;

import com.zbar.Symbol;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zbar.SymbolSet")
public class ShadowSymbolSet {

    @Implementation
    protected void destroy(long peer) {
        Symbol.release(peer);
    }

    @Implementation
    protected long firstSymbol(long peer) {
        return peer;
    }
}
