/*
 * Runs as a Kotlin coroutine body that gathers the selected contacts of a ContactAdapter and
 * passes them to its SelectionListener. ContactAdapter launches it when a bound or toggled contact
 * is not selected, so the listener gets the contacts still selected. For example, unchecking one
 * of three selected contacts reports the other two. create and invokeSuspend follow the same
 * SuspendLambda steps as in SelectionChangedNotifier.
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

public final class SelectionClearedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContactAdapter adapter;

    public SelectionClearedNotifier(ContactAdapter contactAdapter, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke takes.
        super(2, continuation);
        this.adapter = contactAdapter;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        
        return new SelectionClearedNotifier(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each run works on a new copy made by create, so one instance can be launched more than
        // once.
        SelectionClearedNotifier selectionClearedNotifier = (SelectionClearedNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        selectionClearedNotifier.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        ContactAdapter contactAdapter = this.adapter;
        SelectionListener selectionListener = contactAdapter.selectionListener;
        if (selectionListener != null) {
            // The flags are read when the coroutine runs, not when it was launched, so a quick
            // second toggle can already show in this report.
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
            // Passes a new ArrayList. Clearing the last selected contact reports an empty list.
            selectionListener.onItemsSelected(new ArrayList(arrayList));
        }
        return Unit.INSTANCE;
    }
}
