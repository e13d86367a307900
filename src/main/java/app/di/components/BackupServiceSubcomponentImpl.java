/*
 * Injects a BackupService by copying the value from the app component's repositoryProvider into
 * the service's repository field. No injector map or view-model factory is involved.
 */
package app.di.components;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.ServiceBuilderModule_ContributeBackupService;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.service.BackupService;

public final class BackupServiceSubcomponentImpl implements ServiceBuilderModule_ContributeBackupService.BackupServiceSubcomponent {
   public final AppComponentImpl appComponent;

   public BackupServiceSubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
   }

   /**
    * A ClassCastException is thrown for anything but a BackupService.
    */
   @Override
   public final void inject(Object instance) {
      ((BackupService) instance).repository = (BackupRestoreRepository) appComponent.repositoryProvider.get();
   }
}
