package app.backups;

import com.calverel.smsrecovery.listeners.SelectionListener;
import com.calverel.smsrecovery.model.Contact;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import f2.Intrinsics;
import i2.UnitValue;
import n2.CoroutineState;
import o2.SuspendLambdaBase;

public final class SelectionClearedNotifier extends SuspendLambdaBase implements Function2 {
    public final ContactAdapter adapter;

    public SelectionClearedNotifier(ContactAdapter contactAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = contactAdapter;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        
        return new SelectionClearedNotifier(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SelectionClearedNotifier selectionClearedNotifier = (SelectionClearedNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        selectionClearedNotifier.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        ContactAdapter contactAdapter = this.adapter;
        SelectionListener selectionListener = contactAdapter.selectionListener;
        if (selectionListener != null) {
            Iterable currentList = contactAdapter.mDiffer.mReadOnlyList;
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            Collection arrayList = new ArrayList();
            for (Object next : currentList) {
                Object next2 = next;
                Boolean bool = ((Contact) next2).isSelected();
                Intrinsics.checkNotNullExpressionValue(bool, "isSelected(...)");
                if (bool.booleanValue()) {
                    arrayList.add(next2);
                }
            }
            selectionListener.onItemsSelected(new ArrayList(arrayList));
        }
        return UnitValue.INSTANCE;
    }
}
