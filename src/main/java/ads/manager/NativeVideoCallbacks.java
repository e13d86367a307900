package ads.manager;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks of a native ad's media; no event is acted on.
 */
public final class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
}
