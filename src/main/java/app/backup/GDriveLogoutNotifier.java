/*
 * Shows a single notification, with the app name as title and the Drive logout error as text,
 * using the context stored at construction to resolve the message. create copies that context into
 * a new instance tied to the supplied continuation; invoke creates one and calls its invokeSuspend
 * once, which completes without suspending and returns the unit value.
 */
package app.backup;

import android.content.Context;

import com.calverel.ez.recover.deleted.messages.R;

import lang.UnitValue;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import util.NotificationHelper;
import utils.PreferenceHelper;

import lambda.SuspendLambdaBase;

public final class GDriveLogoutNotifier extends SuspendLambdaBase implements Function2 {
    public final Context appContext;

    public GDriveLogoutNotifier(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GDriveLogoutNotifier(this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope is cast but create ignores it, so the new instance differs from this one only
        // in its continuation.
        GDriveLogoutNotifier gDriveLogoutNotifier = (GDriveLogoutNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        UnitValue u = UnitValue.INSTANCE;
        gDriveLogoutNotifier.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NotificationHelper b = NotificationHelper.getInstance();
        b.showNotification(PreferenceHelper.getResString(R.string.app_name), this.appContext.getString(R.string.error_gdrive_logout));
        return UnitValue.INSTANCE;
    }
}
