/*
 * Injects a GDriveBackupListFragment. The app component's injector map is installed first. The
 * view-model factory is then stored in the fragment's providerFactory field rather than a
 * viewModelFactory field. The factory maps BackupViewModel to a ProviderFactory over
 * repositoryProvider and RestoreListViewModel to ViewModelFactories.FACTORY.
 */
package app.di.components;

import app.backup2.BackupViewModel;
import app.backup2.ProviderFactory;
import app.backup2.RestoreListViewModel;
import app.backup2.ViewModelFactories;
import app.viewmodel.ViewModelFactory;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.BuilderModule_GDriveBackupListFragment;
import com.calverel.smsrecovery.views.fragments.GDriveBackupListFragment;
import com.google.common.collect.ImmutableMap;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class GDriveBackupListFragmentSubcomponentImpl implements BuilderModule_GDriveBackupListFragment.GDriveBackupListFragmentSubcomponent {
   public final AppComponentImpl appComponent;

   public final ProviderFactory factory;

   public GDriveBackupListFragmentSubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      // Built once, so each inject call on this subcomponent hands out the same ProviderFactory.
      this.factory = new ProviderFactory(appComponent.repositoryProvider);
   }

   @Override
   public final void inject(Object instance) {
      GDriveBackupListFragment fragment = (GDriveBackupListFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, appComponent.androidInjectorMap());
      // Assigned to providerFactory, and recreated on every call with a map that has exactly two
      // keys.
      fragment.providerFactory = new ViewModelFactory(
          ImmutableMap.of(BackupViewModel.class, (Provider) factory, RestoreListViewModel.class, (Provider) ViewModelFactories.FACTORY));
   }
}
