/*
 * Injects a MyBackupsFragment with the app component's injector map only. It builds no
 * ViewModelFactory and sets no repository.
 */
package app.di.components;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.BuilderModule_ContributeMyBackupsFragment;
import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;
import dagger.android.support.DaggerFragment_MembersInjector;

public final class MyBackupsFragmentSubcomponentImpl implements BuilderModule_ContributeMyBackupsFragment.MyBackupsFragmentSubcomponent {
   public final AppComponentImpl appComponent;

   public MyBackupsFragmentSubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
   }

   @Override
   public final void inject(Object instance) {
      // The cast comes first, so a wrong instance type fails before any injector is installed.
      DaggerFragment_MembersInjector.injectAndroidInjector(((MyBackupsFragment) instance), appComponent.androidInjectorMap());
   }
}
