// Stands in for ZBar's com.zbar.Symbol (native in the real library): one decoded code. Symbols live in
// a registry under long handles, chained by next(), so the first commit's SymbolSet/SymbolIterator walk
// them as they walk native handles. A set's handle is the handle of its first symbol (0 = empty), so a
// shadow of SymbolSet answers firstSymbol(peer) with peer, size() with count(peer) and destroy(peer)
// with release(peer).
package com.zbar;

import java.util.HashMap;
import java.util.Map;

public class Symbol {
    private static final Map<Long, Symbol> registry = new HashMap<Long, Symbol>();
    private static long lastPeer;
    private String data;
    private long nextPeer;

    Symbol(long peer) {
        Symbol registered = get(peer);
        data = registered.data;
        nextPeer = registered.nextPeer;
    }

    private Symbol(String data, long nextPeer) {
        this.data = data;
        this.nextPeer = nextPeer;
    }

    public String getData() {
        return data;
    }

    long next() {
        return nextPeer;
    }

    /** Registers one symbol per text, in order, and returns the handle of the first. */
    static synchronized long chain(String... texts) {
        long next = 0;
        for (int i = texts.length - 1; i >= 0; i--) {
            registry.put(++lastPeer, new Symbol(texts[i], next));
            next = lastPeer;
        }
        return next;
    }

    public static synchronized int count(long peer) {
        int n = 0;
        for (long p = peer; p != 0; p = registry.get(p).nextPeer) {
            n++;
        }
        return n;
    }

    public static synchronized void release(long peer) {
        while (peer != 0 && registry.containsKey(peer)) {
            peer = registry.remove(peer).nextPeer;
        }
    }

    private static synchronized Symbol get(long peer) {
        return registry.get(peer);
    }
}
