/*
 * Injects a MainActivity. inject casts the instance and installs the app component's injector map.
 * It then sets viewModelFactory to a factory whose map sends BackupViewModel to a ProviderFactory
 * wrapping repositoryProvider and RestoreListViewModel to the shared ViewModelFactories.FACTORY.
 */
package app.di.components;

import app.backup2.BackupViewModel;
import app.backup2.ProviderFactory;
import app.backup2.RestoreListViewModel;
import app.backup2.ViewModelFactories;
import app.viewmodel.ViewModelFactory;

import com.calverel.smsrecovery.di.AppComponentImpl;
import com.calverel.smsrecovery.di.BuilderModule_ContributeMainActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.google.common.collect.ImmutableMap;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

public final class MainActivitySubcomponentImpl implements BuilderModule_ContributeMainActivity.MainActivitySubcomponent {
   public final AppComponentImpl appComponent;

   public final ProviderFactory factory;

   public MainActivitySubcomponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      // Created in the constructor only, so all inject calls on this subcomponent share it.
      this.factory = new ProviderFactory(appComponent.repositoryProvider);
   }

   @Override
   public final void inject(Object instance) {
      MainActivity activity = (MainActivity) instance;
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, appComponent.androidInjectorMap());
      // Every inject call constructs a new ViewModelFactory over a map with just these two
      // view-model classes.
      activity.viewModelFactory = new ViewModelFactory(
          ImmutableMap.of(BackupViewModel.class, (Provider) factory, RestoreListViewModel.class, (Provider) ViewModelFactories.FACTORY));
   }
}
