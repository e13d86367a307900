/*
 * Serves as the UploadFailedFragment injector: inject accepts any object and leaves it exactly as
 * it was.
 */
package app.di.components;

import com.calverel.smsrecovery.di.BuilderModule_ContributeUploadFailedFragment;

/**
 * Injects an UploadFailedFragment, which has no injected member of its own.
 */
public final class UploadFailedFragmentSubcomponentImpl implements BuilderModule_ContributeUploadFailedFragment.UploadFailedFragmentSubcomponent {

   @Override
   public final void inject(Object instance) {
      // Nothing to inject.
   }
}
