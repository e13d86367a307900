/*
 * Stores a CompletableDeferred and two three-argument functions as a SelectClause1. The
 * constructor sets the three final fields and leaves the mutable onSelected null for later
 * assignment.
 */
package app.coroutines.select;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.selects.SelectClause1;

public final class DeferredSelectClause1 implements SelectClause1 {

    public final Object deferred;

    public final Function3 block1;

    public final Function3 block2;

    public Function3 onSelected;

    public DeferredSelectClause1(CompletableDeferred<?> deferred, Function3 block1, Function3 block2) {
        this.deferred = deferred;
        this.block1 = block1;
        this.block2 = block2;
    }
}
