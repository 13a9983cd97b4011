/*
 * Iterates over a chain of decoded symbols by following native handles. Each next() returns the
 * held Symbol and wraps the handle from its next() as the following one; a zero handle ends the
 * walk.
 */
package com.zbar;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SymbolIterator
        implements Iterator<Symbol> {
    private Symbol current;

    SymbolIterator (Symbol first) {
        current = first;
    }

    public boolean hasNext () {
        return(current != null);
    }

    public Symbol next () {
        if(current == null)
            throw(new NoSuchElementException("access past end of SymbolIterator"));

        Symbol result = current;
        long sym = current.next();
        if(sym != 0)
            current = new Symbol(sym);
        else
            current = null;
        return(result);
    }

    public void remove () {
        throw(new UnsupportedOperationException("SymbolIterator is immutable"));
    }
}
