/*
 * Main-dispatcher step that hands an already sorted contact list to the fragment's ListAdapter.
 * create ignores the scope value and copies the fragment and list into a new instance, and invoke
 * runs it at once. It has no suspension points and returns Unit on every path.
 */
package com.calverel.smsrecovery.views.fragments;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import support.KotlinSupport;

public final class ContactsSubmitCoroutine extends SuspendLambda implements Function2 {
    public final ContactsBackupFragment fragment;
    /**
     * The sorted list built by ContactsLoadCoroutine, submitted exactly as given.
     */
    public final List contacts;

    public ContactsSubmitCoroutine(ContactsBackupFragment contactsBackupFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = contactsBackupFragment;
        this.contacts = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ContactsSubmitCoroutine(this.fragment, this.contacts, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ContactsSubmitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinSupport.throwOnFailure(result);
        ListAdapter listAdapter = this.fragment.contactsAdapter;
        // If the fragment has no adapter, the sorted list is dropped and nothing is displayed.
        if (listAdapter != null) {
            listAdapter.submitList(this.contacts);
        }
        return Unit.INSTANCE;
    }
}
