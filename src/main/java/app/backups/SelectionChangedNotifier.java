/*
 * Runs as a Kotlin coroutine body that collects every selected Contact in a ContactAdapter's
 * current list and passes them to its SelectionListener. ContactAdapter launches it when a bound
 * or toggled contact is selected. In the SuspendLambda pattern, create makes a new copy bound to a
 * fresh continuation, and invokeSuspend does the work in one pass without suspending.
 */
package app.backups;

import com.calverel.smsrecovery.listeners.SelectionListener;
import com.calverel.smsrecovery.model.Contact;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionChangedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContactAdapter adapter;

    public SelectionChangedNotifier(ContactAdapter contactAdapter, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke takes.
        super(2, continuation);
        this.adapter = contactAdapter;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        
        return new SelectionChangedNotifier(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each run works on a new copy made by create, so one instance can be launched more than
        // once.
        SelectionChangedNotifier selectionChangedNotifier = (SelectionChangedNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        selectionChangedNotifier.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ContactAdapter contactAdapter = this.adapter;
        SelectionListener selectionListener = contactAdapter.selectionListener;
        if (selectionListener != null) {
            // The list is read when the coroutine runs on the IO thread, so the flags are reported
            // as they are then, not as they were at launch.
            Iterable currentList = contactAdapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            Collection arrayList = new ArrayList();
            for (Object next : currentList) {
                Boolean bool = ((Contact) next).isSelected();
                Intrinsics.checkNotNullExpressionValue(bool, "isSelected(...)");
                if (bool.booleanValue()) {
                    arrayList.add(next);
                }
            }
            // Passes a new ArrayList. When nothing is selected, an empty list is still reported.
            selectionListener.onItemsSelected(new ArrayList(arrayList));
        }
        return Unit.INSTANCE;
    }
}
