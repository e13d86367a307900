/*
 * Coroutine body that sorts a fragment's contacts by display name under the fragment's lock, then
 * launches a second coroutine on the main dispatcher to hand the sorted list to the list adapter.
 * create stores the CoroutineScope it receives so that invokeSuspend can launch the child into
 * that same scope. invoke builds a fresh instance and runs it straight through, since the body has
 * no suspension points.
 */
package com.calverel.smsrecovery.views.fragments;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import dispatch.DispatcherProvider;
import mainthread.MainDispatcherHolder;
import scheduling.BackgroundScheduler;
import support.KotlinSupport;

public final class ContactsLoadCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create to the CoroutineScope argument. invokeSuspend casts it back to launch the
     * submit step, so it must be set before invokeSuspend runs.
     */
    public Object scope;
    public final ContactsBackupFragment fragment;

    public ContactsLoadCoroutine(ContactsBackupFragment contactsBackupFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = contactsBackupFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ContactsLoadCoroutine contactsLoadCoroutine = new ContactsLoadCoroutine(this.fragment, continuation);
        contactsLoadCoroutine.scope = value;
        return contactsLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactsLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Sorts the contacts by display name and hands the sorted list to the adapter on the main dispatcher.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ContactsBackupFragment contactsBackupFragment = this.fragment;
        // Holding the fragment's lock while sorting means other code that synchronizes on the same
        // lock cannot change contacts during the sort. sortedWith returns a new list, so the
        // adapter later gets a snapshot rather than the shared list.
        synchronized (contactsBackupFragment.lock) {
            List list = CollectionsKt.sortedWith(contactsBackupFragment.contacts, new ContactNameComparator(0));
            BackgroundScheduler defaultScheduler = DispatcherProvider.defaultScheduler;
            // The submit step is launched, not awaited, so this coroutine returns Unit right after
            // the launch call.
            KotlinSupport.launch(coroutineScope, MainDispatcherHolder.dispatcher, new ContactsSubmitCoroutine(contactsBackupFragment, list, null), 2);
        }
        return Unit.INSTANCE;
    }
}
