/*
 * Injects a LaunchActivity. The app component's injector map is installed, then a repository is
 * fetched from repositoryProvider and stored on the activity. No view-model factory is built here.
 */
package app.di.components;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.BuilderModule_ContributeSplashActivity;
import com.calverel.smsrecovery.repository.BackupRestoreRepository;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

public final class LaunchActivitySubcomponentImpl implements BuilderModule_ContributeSplashActivity.LaunchActivitySubcomponent {
   public final AppComponentImpl appComponent;

   public LaunchActivitySubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
   }

   @Override
   public final void inject(Object instance) {
      LaunchActivity activity = (LaunchActivity) instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, appComponent.androidInjectorMap());
      // The provider is used untyped, so its result is cast to BackupRestoreRepository.
      activity.repository = (BackupRestoreRepository) appComponent.repositoryProvider.get();
   }
}
