/*
 * Injects a MyNotificationListenerService by storing the value from the app component's
 * repositoryProvider in its repository field. No injector map or view-model factory is set.
 */
package app.di.components;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.ServiceBuilderModule_ContributeMyNotificationService;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.service.MyNotificationListenerService;

public final class MyNotificationListenerServiceSubcomponentImpl implements ServiceBuilderModule_ContributeMyNotificationService.MyNotificationListenerServiceSubcomponent {
   public final AppComponentImpl appComponent;

   public MyNotificationListenerServiceSubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
   }

   /**
    * The cast to MyNotificationListenerService throws ClassCastException for any other instance
    * type.
    */
   @Override
   public final void inject(Object instance) {
      ((MyNotificationListenerService) instance).repository = (BackupRestoreRepository) appComponent.repositoryProvider.get();
   }
}
