// Stands in for a Getui SDK internal, com.igexin.push.b.d: a unit of work on the SDK's store; the
// first commit's com.igexin.push.core.b tasks each write one value in a().
package com.igexin.push.b;

public abstract class d {
    protected Object d;

    public abstract void a();
}
