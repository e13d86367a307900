/*
 * Stores a CompletableDeferred and a three-argument function as a SelectClause0. The constructor
 * leaves onSelected null, and it can be assigned later.
 */
package app.coroutines.select;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.selects.SelectClause0;

public final class DeferredSelectClause0 implements SelectClause0 {

    public final Object deferred;

    public final Function3 block;

    public Function3 onSelected;

    public DeferredSelectClause0(CompletableDeferred<?> deferred, Function3 block) {
        this.deferred = deferred;
        this.block = block;
    }
}
