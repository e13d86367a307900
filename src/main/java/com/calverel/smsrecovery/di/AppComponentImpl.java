/*
 * Builds the application's dependency graph by hand and gives the application a dagger.android
 * injector. The constructor wires a chain of DoubleCheck-wrapped providers. The application
 * instance feeds the module and database providers, the database provider feeds three DAO
 * providers, and those plus the module provider feed the repository factory, so each object is
 * created once on its first get(). Twenty provider fields, one per activity, fragment or service
 * class, each return a subcomponent factory. androidInjectorMap() puts them into a class-keyed
 * map, and inject(BaseApplication) stores the resulting DispatchingAndroidInjector on the
 * application.
 */
package com.calverel.smsrecovery.di;

import android.app.Application;

import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.service.BackupService;
import com.calverel.smsrecovery.service.MyNotificationListenerService;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.LaunchActivity;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.QuickBackupActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.calverel.smsrecovery.views.fragments.BackupDetailFragment;
import com.calverel.smsrecovery.views.fragments.GDriveBackupListFragment;
import com.calverel.smsrecovery.views.fragments.BackupsListFragment;
import com.calverel.smsrecovery.views.fragments.ConversationFragment;
import com.calverel.smsrecovery.views.fragments.MainFragment;
import com.calverel.smsrecovery.views.fragments.MyBackupsFragment;
import com.calverel.smsrecovery.views.fragments.SelectionFragment;
import com.calverel.smsrecovery.views.fragments.SettingsFragment;
import com.calverel.smsrecovery.views.fragments.SetupFragmentOne;
import com.calverel.smsrecovery.views.fragments.SetupFragmentThree;
import com.calverel.smsrecovery.views.fragments.SetupFragmentTwo;
import com.calverel.smsrecovery.views.fragments.SuccessCheckListFragment;
import com.calverel.smsrecovery.views.fragments.UploadFailedFragment;
import com.google.common.collect.ImmutableMap;

import app.di.components.DatabaseProvider;
import components.SwitchingProvider;
import modules.AppModule;
import com.calverel.smsrecovery.repository.BackupRestoreRepositoryFactory;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponentImpl implements AppComponent {
  // Declared first, so it is set before the provider fields below, because field initializers run
  // in textual order. The providers read it only inside get(), after construction has finished,
  // and pass it to the factories they create.
  public final AppComponentImpl self = this;

  // Each provider field keeps a reference to this component and builds a new subcomponent factory
  // on every get(). None of them caches what it returns.
  public final MainActivityProvider mainActivityProvider = new MainActivityProvider(this);

  public final BackupDetailActivityProvider backupDetailActivityProvider = new BackupDetailActivityProvider(this);

  public final MainFragmentProvider mainFragmentProvider = new MainFragmentProvider(this);

  public final BackupsListFragmentProvider backupsListFragmentProvider = new BackupsListFragmentProvider(this);

  public final SelectionFragmentProvider selectionFragmentProvider = new SelectionFragmentProvider(this);

  public final SetupFragmentOneProvider setupFragmentOneProvider = new SetupFragmentOneProvider(this);

  public final SetupFragmentTwoProvider setupFragmentTwoProvider = new SetupFragmentTwoProvider(this);

  public final SetupFragmentThreeProvider setupFragmentThreeProvider = new SetupFragmentThreeProvider(this);

  public final SuccessCheckListFragmentProvider successCheckListFragmentProvider = new SuccessCheckListFragmentProvider(this);

  public final UploadFailedFragmentProvider uploadFailedFragmentProvider = new UploadFailedFragmentProvider(this);

  public final ConversationFragmentProvider conversationFragmentProvider = new ConversationFragmentProvider(this);

  public final SettingsFragmentProvider settingsFragmentProvider = new SettingsFragmentProvider(this);

  public final BackupDetailFragmentProvider backupDetailFragmentProvider = new BackupDetailFragmentProvider(this);

  public final MyBackupsFragmentProvider myBackupsFragmentProvider = new MyBackupsFragmentProvider(this);

  public final GDriveBackupListFragmentProvider gDriveBackupListFragmentProvider = new GDriveBackupListFragmentProvider(this);

  public final QuickBackupActivityProvider quickBackupActivityProvider = new QuickBackupActivityProvider(this);

  public final RestoreActivityProvider restoreActivityProvider = new RestoreActivityProvider(this);

  public final LaunchActivityProvider launchActivityProvider = new LaunchActivityProvider(this);

  public final BackupServiceProvider backupServiceProvider = new BackupServiceProvider(this);

  public final MyNotificationListenerServiceProvider myNotificationListenerServiceProvider = new MyNotificationListenerServiceProvider(this);

  // Wraps the Application given to the constructor; InstanceFactory rejects null and returns that
  // same object on every get().
  public final Factory<Application> applicationInstance;

  public final Provider appModuleProvider;

  public final Provider databaseProvider;

  public final Provider backupDaoProvider;

  public final Provider settingsDaoProvider;

  public final Provider smsDaoProvider;

  public final Provider repositoryProvider;

  public AppComponentImpl(DatabaseProvider databaseModule, AppModule appModule,
      Application application) {
    // Must be assigned first, because the module and database providers on the next two lines take
    // it as their dependency.
    this.applicationInstance = InstanceFactory.create(application);
    // DoubleCheck caches the first object get() returns and, using double-checked locking, hands
    // back that same object on later calls from any thread.
    this.appModuleProvider = DoubleCheck.provider(new SwitchingProvider(appModule, applicationInstance, 4));
    // Built before the three DAO providers, which receive it as their dependency. Java's
    // definite-assignment rule for final fields would reject reading it any earlier.
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(databaseModule, applicationInstance, 1));
    // All three DAO providers share this one DoubleCheck database provider, so any database they
    // obtain through it is the same cached object.
    this.backupDaoProvider = DoubleCheck.provider(new SwitchingProvider(databaseModule, databaseProvider, 0));
    this.settingsDaoProvider = DoubleCheck.provider(new SwitchingProvider(databaseModule, databaseProvider, 3));
    this.smsDaoProvider = DoubleCheck.provider(new SwitchingProvider(databaseModule, databaseProvider, 2));
    // Assigned last because it reads the module provider and all three DAO providers. It is also
    // wrapped in DoubleCheck, so the factory's result is created on first use and then reused.
    this.repositoryProvider = DoubleCheck.provider(new BackupRestoreRepositoryFactory(appModuleProvider, backupDaoProvider, settingsDaoProvider, smsDaoProvider));
  }

  // Builds a new map and injector on every call. The expected size of 20 matches the 20 entries
  // below; Guava's build() throws on a duplicate class key. BackupsListFragment and
  // GDriveBackupListFragment are distinct keys.
  public final DispatchingAndroidInjector androidInjectorMap() {
    ImmutableMap classKeyedFactories = ImmutableMap.builderWithExpectedSize(20).put(MainActivity.class, mainActivityProvider)
        .put(BackupDetailActivity.class, backupDetailActivityProvider).put(MainFragment.class, mainFragmentProvider)
        .put(BackupsListFragment.class, backupsListFragmentProvider).put(SelectionFragment.class, selectionFragmentProvider)
        .put(SetupFragmentOne.class, setupFragmentOneProvider).put(SetupFragmentTwo.class, setupFragmentTwoProvider)
        .put(SetupFragmentThree.class, setupFragmentThreeProvider).put(SuccessCheckListFragment.class, successCheckListFragmentProvider)
        .put(UploadFailedFragment.class, uploadFailedFragmentProvider).put(ConversationFragment.class, conversationFragmentProvider)
        .put(SettingsFragment.class, settingsFragmentProvider).put(BackupDetailFragment.class, backupDetailFragmentProvider)
        .put(MyBackupsFragment.class, myBackupsFragmentProvider).put(GDriveBackupListFragment.class, gDriveBackupListFragmentProvider)
        .put(QuickBackupActivity.class, quickBackupActivityProvider).put(RestoreActivity.class, restoreActivityProvider)
        .put(LaunchActivity.class, launchActivityProvider).put(BackupService.class, backupServiceProvider)
        .put(MyNotificationListenerService.class, myNotificationListenerServiceProvider).build();
    // No string-keyed bindings exist, so the injector resolves only through the class-keyed map
    // above. An object whose class has no entry there cannot be injected by it.
    ImmutableMap stringKeyedFactories = ImmutableMap.of();
    return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
  }

  // Replaces whatever injector the application held with a freshly built one. Calling it again
  // rebuilds the map but reuses the same provider fields, so the cached DoubleCheck objects are
  // not recreated.
  @Override
  public final void inject(BaseApplication application) {
    application.androidInjector = androidInjectorMap();
  }
}
