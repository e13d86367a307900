package androidx.constraintlayout.motion.widget;

import ads.manager.InitializationLogger;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.lifecycle.MutableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$1;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.TransactionExecutor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.nativeAd.b_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.model.BackupDetails;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.calverel.smsrecovery.views.fragments.CallLogsFragment;
import com.calverel.smsrecovery.views.fragments.ContactsBackupFragment;
import com.calverel.smsrecovery.views.fragments.FragmentSelectionListener;
import com.calverel.smsrecovery.views.fragments.MessagesFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;

import app.databinding.ContactSearchBindingBase;

import storage.dao.BackupDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import utils.PreferenceHelper;

/** Runs one of several deferred actions, selected by {@link #a}, on the two captured arguments. */
public final class a_2 implements Runnable {
    /**
     * Selects the branch in run(). Only the listed values have their own branch; 0, 7 and anything
     * above 28 fall through to the AppStartTrace default.
     */
    public final int a;
    /**
     * Its type depends on a and is only checked by the cast inside each branch. A mismatched pair
     * fails with ClassCastException when run() is called, not at construction.
     */
    public final Object b;
    public final Object c;

    public a_2(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int i = this.a;
        // Shared result for the select-all branches (19 to 21). It starts true and is cleared only
        // when the selected and total counts differ.
        boolean checked = true;
        switch (i) {
            case 1:
                ((ResourcesCompat.FontCallback) this.b).onFontRetrieved((Typeface) this.c);
                return;
            case 2:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.b;
                Violation violation = (Violation) this.c;
                FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.a;
                f2.a_2.i0(policy, "$policy");
                f2.a_2.i0(violation, "$violation");
                policy.b.a();
                return;
            case 3:
                String location = (String) this.b;
                Violation deathViolation = (Violation) this.c;
                FragmentStrictMode.Policy defaultPolicyForDeath = FragmentStrictMode.a;
                f2.a_2.i0(deathViolation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, deathViolation);
                // The violation is logged first and then rethrown, so whichever thread runs this
                // task is stopped by it.
                throw deathViolation;
            case 4:
                DispatchQueue dispatchQueue = (DispatchQueue) this.b;
                Runnable runnable = (Runnable) this.c;
                f2.a_2.i0(dispatchQueue, "this$0");
                f2.a_2.i0(runnable, "$runnable");
                // offer returns false when the queue refuses the runnable. In that case the
                // queue's a() is not called and the task fails with IllegalStateException.
                if (dispatchQueue.d.offer(runnable)) {
                    dispatchQueue.a();
                    return;
                }
                throw new IllegalStateException("cannot enqueue any more runnables".toString());
            case 5:
                MultiInstanceInvalidationClient multiInstanceInvalidationClient = (MultiInstanceInvalidationClient) this.b;
                String[] tables = (String[]) this.c;
                int callbackState = MultiInstanceInvalidationClient$callback$1.b;
                f2.a_2.i0(multiInstanceInvalidationClient, "this$0");
                f2.a_2.i0(tables, "$tables");
                InvalidationTracker invalidationTracker = multiInstanceInvalidationClient.b;
                // The observers get a copy of the table array, so they do not share the caller's
                // array instance.
                String[] tablesCopy = (String[]) Arrays.copyOf(tables, tables.length);
                invalidationTracker.getClass();
                f2.a_2.i0(tablesCopy, "tables");
                // Observers are walked while holding the lock on the same map, so the map cannot
                // change during the walk.
                synchronized (invalidationTracker.l) {
                    for (Map.Entry entry : (Iterable<Map.Entry>) invalidationTracker.l) {
                        f2.a_2.g0(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper observerWrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // Observers of type MultiInstanceInvalidationClient$1 are skipped. Every
                        // other registered observer is notified with the copied tables.
                        if (!(observer instanceof MultiInstanceInvalidationClient$1)) {
                            observerWrapper.b(tablesCopy);
                        }
                    }
                }
                return;
            case 6:
                Runnable command = (Runnable) this.b;
                TransactionExecutor transactionExecutor = (TransactionExecutor) this.c;
                f2.a_2.i0(command, "$command");
                f2.a_2.i0(transactionExecutor, "this$0");
                try {
                    command.run();
                    return;
                } finally {
                    transactionExecutor.a();
                }
            case 8:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper windowLayoutChangeCallbackWrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.b;
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) this.c;
                f2.a_2.i0(windowLayoutChangeCallbackWrapper, "this$0");
                f2.a_2.i0(windowLayoutInfo, "$newLayoutInfo");
                windowLayoutChangeCallbackWrapper.c.accept(windowLayoutInfo);
                return;
            case 9:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.b, (Long) this.c);
                return;
            case 10:
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) this.b, (AppLovinAd) this.c);
                return;
            case 11:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.b, (WebView) this.c);
                return;
            case 12:
                com.applovin.impl.adview.a_2.e((com.applovin.impl.adview.a_2) this.b, (MotionEvent) this.c);
                return;
            case 13:
                b_2.e((b_2) this.b, (AppLovinNativeAdImpl) this.c);
                return;
            case 14:
                ImageViewUtils.c((ImageView) this.b, (Bitmap) this.c);
                return;
            case 15:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.b, (AppLovinAd) this.c);
                return;
            case 16:
                Context context = (Context) this.b;
                String logTag = (String) this.c;
                MobileAds.initialize(context, new InitializationLogger(logTag));
                return;
            case 17:
                BackupRestoreRepository backupRestoreRepository = (BackupRestoreRepository) this.b;
                MutableLiveData mutableLiveData = (MutableLiveData) this.c;
                Context repositoryContext = backupRestoreRepository.context;
                try {
                    Cursor contactsCursor = backupRestoreRepository.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, (String[]) null, (String) null, (String[]) null, (String) null);
                    // A null cursor is treated as zero contacts.
                    int contactsCount = 0;
                    if (contactsCursor != null) {
                        int count = contactsCursor.getCount();
                        contactsCursor.close();
                        contactsCount = count;
                    }
                    // New contacts are the current count minus the stored PREF_CONTACTS_COUNT. For
                    // example, 120 now and 100 stored gives "20" followed by newContactsLabel. A
                    // stored value above the current count, such as 130, goes negative and is
                    // clamped to 0.
                    int newContacts = contactsCount - PreferenceHelper.getInt("PREF_CONTACTS_COUNT");
                    if (newContacts < 0) {
                        newContacts = 0;
                    }
                    if (newContacts > 0) {
                        mutableLiveData.j(newContacts + backupRestoreRepository.newContactsLabel);
                        return;
                    }
                    // Reached when there is no increase, including after clamping.
                    mutableLiveData.j(repositoryContext.getString(R.string.all_contacts_are_protected));
                    return;
                } catch (Exception exception) {
                    // Any failure while querying or counting posts the no-new-contacts text
                    // instead of an error.
                    mutableLiveData.j(repositoryContext.getString(R.string.no_new_contacts));
                    return;
                }
            case 18:
                BackupRestoreRepository repository = (BackupRestoreRepository) this.b;
                List[] result = (List[]) this.c;
                BackupDao backupDao = repository.backupDao;
                backupDao.getClass();
                // The query takes no bind arguments, and every row of backup_details is read.
                RoomSQLiteQuery backupQuery = RoomSQLiteQuery.b(0, "SELECT * FROM backup_details");
                RoomDatabase roomDatabase = backupDao.database;
                roomDatabase.b();
                Cursor backupCursor = DBUtil.b(roomDatabase, backupQuery, false);
                try {
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row.
                    int idIndex = CursorUtil.b(backupCursor, "backupID");
                    int pathIndex = CursorUtil.b(backupCursor, "backupPath");
                    int timeIndex = CursorUtil.b(backupCursor, "backupTime");
                    int dateIndex = CursorUtil.b(backupCursor, "backupDate");
                    int sizeIndex = CursorUtil.b(backupCursor, "backupSize");
                    int typeIndex = CursorUtil.b(backupCursor, "backupType");
                    int driveIdIndex = CursorUtil.b(backupCursor, "backupDriveID");
                    int smsCountIndex = CursorUtil.b(backupCursor, "backupSmsCount");
                    int logsCountIndex = CursorUtil.b(backupCursor, "backupLogsCount");
                    int contactsCountIndex = CursorUtil.b(backupCursor, "backupContactsCount");
                    int driveAccountIndex = CursorUtil.b(backupCursor, "backupDriveAccount");
                    int emailAccountIndex = CursorUtil.b(backupCursor, "backupEmailAccount");
                    int uploadedIndex = CursorUtil.b(backupCursor, "backupUploaded");
                    ArrayList backups = new ArrayList(backupCursor.getCount());
                    while (backupCursor.moveToNext()) {
                        long id = backupCursor.getLong(idIndex);
                        // Text columns keep SQL NULL as a Java null instead of an empty string.
                        String path = backupCursor.isNull(pathIndex) ? null : backupCursor.getString(pathIndex);
                        String time = backupCursor.isNull(timeIndex) ? null : backupCursor.getString(timeIndex);
                        String date = backupCursor.isNull(dateIndex) ? null : backupCursor.getString(dateIndex);
                        String size = backupCursor.isNull(sizeIndex) ? null : backupCursor.getString(sizeIndex);
                        String type = backupCursor.isNull(typeIndex) ? null : backupCursor.getString(typeIndex);
                        String driveId = backupCursor.isNull(driveIdIndex) ? null : backupCursor.getString(driveIdIndex);
                        String smsCount = backupCursor.isNull(smsCountIndex) ? null : backupCursor.getString(smsCountIndex);
                        String logsCount = backupCursor.isNull(logsCountIndex) ? null : backupCursor.getString(logsCountIndex);
                        String contactsCountValue = backupCursor.isNull(contactsCountIndex) ? null : backupCursor.getString(contactsCountIndex);
                        String driveAccount = backupCursor.isNull(driveAccountIndex) ? null : backupCursor.getString(driveAccountIndex);
                        String emailAccount = backupCursor.isNull(emailAccountIndex) ? null : backupCursor.getString(emailAccountIndex);
                        // backupUploaded is stored as an integer. Any non-zero value reads as
                        // true.
                        boolean uploaded = backupCursor.getInt(uploadedIndex) != 0;
                        backups.add(new BackupDetails(id, uploaded, path, time, date, size, type, driveId, smsCount, logsCount, contactsCountValue, driveAccount, emailAccount));
                    }
                    backupCursor.close();
                    backupQuery.release();
                    // The one-element array is the only output. It is filled only after every row
                    // is read, so on failure result[0] is left as it was.
                    result[0] = backups;
                    return;
                } catch (Throwable throwable) {
                    // The cursor and query are released on the failure path as well, and then the
                    // original throwable is rethrown.
                    backupCursor.close();
                    backupQuery.release();
                    throw throwable;
                }
            case 19:
                FragmentSelectionListener callLogsListener = (FragmentSelectionListener) this.b;
                ArrayList selectedCallLogs = (ArrayList) this.c;
                CallLogsFragment callLogsFragment = (CallLogsFragment) callLogsListener.owner;
                // The switch is checked only when every item is selected. Two empty lists also
                // count as all selected.
                if (selectedCallLogs.size() != callLogsFragment.allItems.size()) {
                    checked = false;
                }
                callLogsFragment.binding.selectAllSwitch.setChecked(checked);
                return;
            case 20:
                ContactsBackupFragment contactsBackupFragment = (ContactsBackupFragment) this.b;
                ArrayList selectedContacts = (ArrayList) this.c;
                ContactSearchBindingBase contactSearchBindingBase = contactsBackupFragment.binding;
                // A missing binding never reaches setChecked. The q1 call, followed by throw null,
                // ends the branch.
                if (contactSearchBindingBase == null) {
                    f2.a_2.q1("binding");
                    throw null;
                }
                f2.a_2.c0(selectedContacts);
                // Same rule as the call-log list: the switch is on only when the selected count
                // equals the total.
                if (selectedContacts.size() != contactsBackupFragment.allItems.size()) {
                    checked = false;
                }
                contactSearchBindingBase.selectAllSwitch.setChecked(checked);
                return;
            case 21:
                FragmentSelectionListener messagesListener = (FragmentSelectionListener) this.b;
                ArrayList selectedMessages = (ArrayList) this.c;
                MessagesFragment messagesFragment = (MessagesFragment) messagesListener.owner;
                // Same all-selected rule, applied to messages.
                if (selectedMessages.size() != messagesFragment.allItems.size()) {
                    checked = false;
                }
                messagesFragment.binding.selectAllSwitch.setChecked(checked);
                return;
            case 22:
                SetupFragmentTwo setupFragment = (SetupFragmentTwo) this.b;
                Intent data = (Intent) this.c;
                int requestCode = SetupFragmentTwo.REQUEST_CODE_SIGN_IN;
                setupFragment.getClass();
                Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in did not succeed, and then
                    // firebaseAuthWithGoogle is not called.
                    setupFragment.firebaseAuthWithGoogle(signedInAccountFromIntent.getResult(ApiException.class));
                    return;
                } catch (ApiException exception) {
                    // The failure is not passed on. The branch returns normally and nothing is
                    // posted or rethrown.
                    exception.getMessage();
                    return;
                }
            case 23:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.b, (JobParameters) this.c);
                return;
            case 24:
                RemovalListeners.a((RemovalListener) this.b, (RemovalNotification) this.c);
                return;
            case 25:
                UserMetadata.b((UserMetadata) this.b, (List) this.c);
                return;
            case 26:
                AndroidAppCheckTokenProvider.c((TokenProvider.TokenChangeListener) this.b,
                        (AppCheckTokenResult) this.c);
                return;
            case 27:
                AndroidAuthTokenProvider.c((TokenProvider.TokenChangeListener) this.b, (InternalTokenResult) this.c);
                return;
            case 28:
                DeviceCacheManager.a((DeviceCacheManager) this.b, (Context) this.c);
                return;
            default:
                // Every value of a without its own case lands here, so b and c must then be an
                // AppStartTrace and a TraceMetric.Builder.
                AppStartTrace.g((AppStartTrace) this.b, (TraceMetric.Builder) this.c);
                return;
        }
    }
}
