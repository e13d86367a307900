/*
 * Injects a MainFragment. After the cast, the app component's injector map is installed. The
 * fragment then receives a ViewModelFactory that resolves BackupViewModel via a ProviderFactory
 * over repositoryProvider and RestoreListViewModel via ViewModelFactories.FACTORY.
 */
package app.di.components;

import app.backup2.BackupViewModel;
import app.backup2.ProviderFactory;
import app.backup2.RestoreListViewModel;
import app.backup2.ViewModelFactories;
import app.viewmodel.ViewModelFactory;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.BuilderModule_ContributeMainFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.google.common.collect.ImmutableMap;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class MainFragmentSubcomponentImpl implements BuilderModule_ContributeMainFragment.MainFragmentSubcomponent {
   public final AppComponentImpl appComponent;

   public final ProviderFactory factory;

   public MainFragmentSubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      // One ProviderFactory per subcomponent, reused by each inject call.
      this.factory = new ProviderFactory(appComponent.repositoryProvider);
   }

   @Override
   public final void inject(Object instance) {
      MainFragment fragment = (MainFragment) instance;
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, appComponent.androidInjectorMap());
      // A fresh factory is built per call, and its map contains only the two view-model classes
      // listed here.
      fragment.viewModelFactory = new ViewModelFactory(
          ImmutableMap.of(BackupViewModel.class, (Provider) factory, RestoreListViewModel.class, (Provider) ViewModelFactories.FACTORY));
   }
}
