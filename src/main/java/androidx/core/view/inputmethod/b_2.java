package androidx.core.view.inputmethod;

import ads.manager.AdManager;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.SpecialEffectsController;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.h_2;
import com.applovin.impl.sdk.c_2;
import com.applovin.impl.sdk.d_2;
import com.applovin.impl.v4;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import utils.PreferenceHelper;

/**
 * Each callback interface below reads b as the one type that callback expects. Where several
 * targets share an interface, a picks the body, so a and b must be paired to match.
 */
public final class b_2 implements InputConnectionCompat.OnCommitContentListener, CancellationSignal.OnCancelListener, Function, c_2.b_2, NativeAd.OnNativeAdLoadedListener, OnSuccessListener, AcknowledgePurchaseResponseListener, OnFailureListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer {
    // Selects which callback body runs for the shared interfaces.
    public final int a;
    /**
     * This is cast on every call. A b of the wrong type for the chosen callback and kind fails
     * with ClassCastException only when the callback fires.
     */
    public final Object b;

    public b_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // com.applovin.impl.sdk.c_2.b_2
    public void a(c_2.a_2 item) {
        d_2.d((d_2) this.b, item);
    }

    @Override // androidx.arch.core.util.Function, com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // Kind 2 goes to the first branch; every other kind falls to the EventGDTLogger branch.
        switch (this.a) {
            case 2:
                return com.applovin.impl.sdk.ad.b_2.K((Function) this.b, (v4) obj);
            default:
                return EventGDTLogger.a((EventGDTLogger) this.b, (SessionEvent) obj);
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean b(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        View view = (View) this.b;
        // On API 25 and above, with bit 1 of flags set, permission is requested before anything is
        // inserted. If that request throws, it is logged and false is returned with no content
        // passed on.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.a.c();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentInfoCompat.a.a();
            // The caller's bundle is copied rather than mutated, and a null bundle becomes an
            // empty one, so the extra can always be added.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat.InputContentInfoCompatImpl impl = inputContentInfoCompat.a;
        // The content URI is wrapped as the single item of a ClipData carrying the content
        // description.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(new ClipData(impl.getDescription(), new ClipData.Item(impl.b())), 2);
        builder.d(impl.d());
        builder.b(bundle);
        // True is returned only when ViewCompat.v yields null for the built payload; any non-null
        // result reports failure.
        return ViewCompat.v(view, builder.a()) == null;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public void c(h_2 it) {
        Purchase purchase = (Purchase) this.b;
        f2.a_2.i0(it, "it");
        Log.d("PurchaseItem Ack=>", "isAcknowledged" + purchase);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.b;
        f2.a_2.i0(operation, "this$0");
        operation.a();
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Kinds 11, 12 and 13 are explicit; any other kind runs WorkInitializer, so an unlisted
        // kind silently takes that path.
        int kind = this.a;
        Object obj = this.b;
        switch (kind) {
            case 11:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            case 12:
                return ((EventStore) obj).cleanUp();
            case 13:
                return Uploader.i((Uploader) obj);
            default:
                return WorkInitializer.a((WorkInitializer) obj);
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // For kind 19, b must be the listener, not the proxy. Any kind other than 18, 19 or 24 is
        // treated as an auth token provider.
        int kind = this.a;
        Object obj = this.b;
        switch (kind) {
            case 18:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) obj, provider);
                break;
            case 19:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) obj, provider);
                break;
            case 24:
                AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider) obj, provider);
                break;
            default:
                AndroidAuthTokenProvider.a((AndroidAuthTokenProvider) obj, provider);
                break;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void a(Object obj) {
        RestoreActivity restoreActivity = (RestoreActivity) this.b;
        ActivityResult activityResult = (ActivityResult) obj;
        int requestCode = RestoreActivity.requestCode;
        restoreActivity.getClass();
        // Only when activityResult.a equals -1 does anything happen; every other value is ignored
        // without a message.
        if (activityResult.a == -1) {
            String str = restoreActivity.selectedBackupId;
            // A null or empty backup id shows an error and skips the restore.
            if (str == null || str.isEmpty()) {
                PreferenceHelper.showMessage(restoreActivity.getString(R.string.some_error_while_restoring));
                return;
            }
            try {
                // Exceptions from the restore are logged and swallowed, so they never escape the
                // result callback.
                restoreActivity.restoreBackup();
            } catch (Exception e) {
                android.support.v4.media.d_2.A(e, new StringBuilder("setListeners: "), "RestoreActivity");
            }
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.b, (ConfigContainer) obj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        DriveLoadDataListener driveLoadDataListener = (DriveLoadDataListener) this.b;
        Log.e("BackupRestoreRepository", "onFailure: " + exc.toString());
        // The failure is logged, then reported to the listener as false, so the listener hears
        // back on failure as well.
        driveLoadDataListener.onDataLoaded(false);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        BackupDetailActivity backupDetailActivity = (BackupDetailActivity) this.b;
        Boolean bool = BackupDetailActivity.warnOnExit;
        // Positions 0, 1 and 2 map to the sms, calls and contacts labels. Any other position
        // leaves the tab text untouched.
        if (position == 0) {
            tab.setText(backupDetailActivity.getResources().getString(R.string.sms));
        } else if (position != 1) {
            if (position != 2) {
                return;
            }
            tab.setText(backupDetailActivity.getResources().getString(R.string.contacts));
        } else {
            tab.setText(backupDetailActivity.getResources().getString(R.string.calls));
        }
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 16 targets MaskableFrameLayout; every other kind assumes b is a NavigationView.
        switch (this.a) {
            case 16:
                MaskableFrameLayout.a((MaskableFrameLayout) this.b, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.b, canvas);
                return;
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.b, view, commandArguments);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Kinds 20 to 23 are explicit. Any other kind treats b as a Task and hands both tasks to
        // FirebaseRemoteConfig.
        switch (this.a) {
            case 20:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.b, task);
            case 21:
                return Utils.a((CountDownLatch) this.b, task);
            case 22:
                return CrashlyticsWorker.a((Runnable) this.b, task);
            case 23:
                return CrashlyticsWorker.c((SuccessContinuation) this.b, task);
            default:
                return FirebaseRemoteConfig.i((Task) this.b, task);
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager adManager = (AdManager) this.b;
        Log.d(adManager.tag, "Native ad loaded");
        // Each load replaces the previously held ad reference.
        adManager.nativeAd = nativeAd;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // In kind 5 the Void result is ignored and only the holder's id is logged and saved under
        // "user_folder_id". Every other kind forwards the result unchanged to the Function1.
        switch (this.a) {
            case 5:
                GoogleDriveFileHolder googleDriveFileHolder = (GoogleDriveFileHolder) this.b;
                Void result = (Void) obj;
                Log.d("sssss", "getDriveServiceHelper: USER_FOLDER_ID= " + googleDriveFileHolder.getId());
                PreferenceHelper.saveString("user_folder_id", googleDriveFileHolder.getId());
                return;
            default:
                ((Function1) this.b).invoke(obj);
                return;
        }
    }
}
