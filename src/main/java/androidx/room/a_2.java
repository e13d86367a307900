/*
 * Runnable that drives a MultiInstanceInvalidationClient in one of two ways, picked by caseId.
 * Case 0 calls B on service g with h and a, stores the result in e, then passes observer f to b.a;
 * any other caseId passes f to b.d. Both paths need f to be set beforehand, or they end in an
 * exception.
 */
package androidx.room;

import android.os.RemoteException;
import android.util.Log;

public final class a_2 implements Runnable {
    public final int caseId;
    public final MultiInstanceInvalidationClient client;

    public a_2(MultiInstanceInvalidationClient client, int caseId) {
        this.caseId = caseId;
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        MultiInstanceInvalidationClient client = this.client;
        // Only 0 is matched, so caseId 1 or -1 both take the default path.
        switch (caseId) {
            case 0:
                f2.a_2.i0(client, "this$0");
                try {
                    // Never runs; lets the RemoteException catch below compile
                    if (false) {
                        throw (RemoteException) null;
                    }
                    IMultiInstanceInvalidationService iMultiInstanceInvalidationService = client.g;
                    // A null g skips the call, leaving e unchanged and f not passed to b.
                    if (iMultiInstanceInvalidationService != null) {
                        int callbackId = iMultiInstanceInvalidationService.B(client.h, client.a);
                        client.e = callbackId;
                        InvalidationTracker invalidationTracker = client.b;
                        InvalidationTracker.Observer observer = client.f;
                        // throw null raises a NullPointerException, and by this point e has
                        // already been overwritten.
                        if (observer == null) {
                            f2.a_2.q1("observer");
                            throw null;
                        }
                        invalidationTracker.a(observer);
                    }
                    break;
                } catch (RemoteException e) {
                    // The exception is logged and swallowed, so run still returns normally.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    break;
                }
            default:
                f2.a_2.i0(client, "this$0");
                InvalidationTracker.Observer observer2 = client.f;
                if (observer2 == null) {
                    f2.a_2.q1("observer");
                    throw null;
                }
                client.b.d(observer2);
                break;
        }
    }
}
