/*
 * Builds the app's object graph from one ApplicationModule and sets dependencies into activities,
 * fragments and a broadcast receiver on request. The Builder holds the module, build() passes it
 * to the private constructor, and initialize() wires one cached provider per shared service, then
 * a members injector per target type that reads those providers. Each inject method hands the
 * given instance to its injector, which sets the fields at that moment. Services are created
 * lazily on first use and then reused for the life of this component, so two built components hold
 * separate instances.
 */
package evrovik.com.prayertimes.injector;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import evrovik.com.prayertimes.analytics.MyTracker;
import evrovik.com.prayertimes.data.SharedPreferencesManager;
import evrovik.com.prayertimes.prayertimesnotification.BootBroadcastReceiver;
import evrovik.com.prayertimes.prayertimesnotification.BootBroadcastReceiver_MembersInjector;
import evrovik.com.prayertimes.prayertimesnotification.PrayerTimesNotificationManager;
import evrovik.com.prayertimes.prayertimespersistentnotification.PrayerTimesPersistentNotificationManager;
import evrovik.com.prayertimes.smartprayertimes.SmartPrayerTimesManager;
import evrovik.com.prayertimes.ui.credits.CreditsActivity;
import evrovik.com.prayertimes.ui.credits.CreditsActivity_MembersInjector;
import evrovik.com.prayertimes.ui.dailyayah.DailyAyahFragment;
import evrovik.com.prayertimes.ui.dailyayah.DailyAyahFragment_MembersInjector;
import evrovik.com.prayertimes.ui.favorites.FavoriteDailyAyahsActivity;
import evrovik.com.prayertimes.ui.favorites.FavoriteDailyAyahsActivity_MembersInjector;
import evrovik.com.prayertimes.ui.main.MainActivity;
import evrovik.com.prayertimes.ui.main.MainActivity_MembersInjector;
import evrovik.com.prayertimes.ui.prayertimes.PrayerTimesFragment;
import evrovik.com.prayertimes.ui.prayertimes.PrayerTimesFragment_MembersInjector;
import evrovik.com.prayertimes.ui.qibla.QiblaActivity;
import evrovik.com.prayertimes.ui.qibla.QiblaActivity_MembersInjector;
import evrovik.com.prayertimes.ui.setup.SetupActivity;
import evrovik.com.prayertimes.ui.setup.SetupActivity_MembersInjector;
import evrovik.com.prayertimes.ui.setup.SetupAyahTranslationFragment;
import evrovik.com.prayertimes.ui.setup.SetupAyahTranslationFragment_MembersInjector;
import evrovik.com.prayertimes.ui.setup.SetupLanguageFragment;
import evrovik.com.prayertimes.ui.setup.SetupLanguageFragment_MembersInjector;
import evrovik.com.prayertimes.ui.setup.SetupLocationActivity;
import evrovik.com.prayertimes.ui.setup.SetupLocationActivity_MembersInjector;
import evrovik.com.prayertimes.ui.setup.SetupLocationListFragment;
import evrovik.com.prayertimes.ui.setup.SetupLocationListFragment_MembersInjector;
import evrovik.com.prayertimes.ui.setup.SetupNotificationsFragment;
import evrovik.com.prayertimes.ui.setup.SetupNotificationsFragment_MembersInjector;
import evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity;
import evrovik.com.prayertimes.ui.widgets.prayertimescountdown.PrayerTimesCountdownWidgetConfigureActivity_MembersInjector;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Members injectors hold only providers, not services, so an injector built here creates nothing
   * until it is used.
   */
  private MembersInjector<BootBroadcastReceiver> bootBroadcastReceiverMembersInjector;

  /**
   * Shared by nearly every injector below and by two of the other providers, so it must be created
   * first in initialize().
   */
  private Provider<SharedPreferencesManager> provideSharedPreferencesManagerProvider;

  private Provider<PrayerTimesNotificationManager> providePrayerTimesNotificationManagerProvider;

  private MembersInjector<CreditsActivity> creditsActivityMembersInjector;

  private Provider<MyTracker> provideTrackerProvider;

  private MembersInjector<DailyAyahFragment> dailyAyahFragmentMembersInjector;

  private MembersInjector<FavoriteDailyAyahsActivity> favoriteDailyAyahsActivityMembersInjector;

  private Provider<Gson> provideGsonProvider;

  private Provider<PrayerTimesPersistentNotificationManager>
      providePrayerTimesPersistentNotificationManagerProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<PrayerTimesCountdownWidgetConfigureActivity>
      prayerTimesCountdownWidgetConfigureActivityMembersInjector;

  private MembersInjector<PrayerTimesFragment> prayerTimesFragmentMembersInjector;

  private MembersInjector<QiblaActivity> qiblaActivityMembersInjector;

  private MembersInjector<SetupActivity> setupActivityMembersInjector;

  private MembersInjector<SetupAyahTranslationFragment> setupAyahTranslationFragmentMembersInjector;

  private MembersInjector<SetupLanguageFragment> setupLanguageFragmentMembersInjector;

  private MembersInjector<SetupLocationActivity> setupLocationActivityMembersInjector;

  private MembersInjector<SetupLocationListFragment> setupLocationListFragmentMembersInjector;

  private MembersInjector<SetupNotificationsFragment> setupNotificationsFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing module; the assert
   * checks the builder only when the JVM runs with assertions enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Typical use is builder().applicationModule(module).build(); skipping applicationModule makes
   * build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider field must be assigned before any factory or injector that takes it,
   * or that call would receive null. For example, the shared preferences provider precedes the
   * notification manager, and Gson precedes the persistent notification manager.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result of get(), so the module's factory method runs at most
    // once per component even under concurrent calls.
    this.provideSharedPreferencesManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesManagerFactory.create(
                builder.applicationModule));

    // The notification manager factory gets the shared preferences provider, so asking for the
    // manager first also creates the preferences manager once.
    this.providePrayerTimesNotificationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrayerTimesNotificationManagerFactory.create(
                builder.applicationModule, provideSharedPreferencesManagerProvider));

    // Injectors are not wrapped in DoubleCheck; they keep no state and call get() on their
    // providers on each injection.
    this.bootBroadcastReceiverMembersInjector =
        BootBroadcastReceiver_MembersInjector.create(providePrayerTimesNotificationManagerProvider);

    // The tracker needs only the module, yet it is still cached, so every screen that receives it
    // shares one instance.
    this.provideTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTrackerFactory.create(builder.applicationModule));

    this.creditsActivityMembersInjector =
        CreditsActivity_MembersInjector.create(provideTrackerProvider);

    this.dailyAyahFragmentMembersInjector =
        DailyAyahFragment_MembersInjector.create(
            provideTrackerProvider, provideSharedPreferencesManagerProvider);

    this.favoriteDailyAyahsActivityMembersInjector =
        FavoriteDailyAyahsActivity_MembersInjector.create(
            provideSharedPreferencesManagerProvider, provideTrackerProvider);

    // Gson is declared late but is assigned before the persistent notification manager and the
    // three injectors that take it.
    this.provideGsonProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));

    // Depends on both Gson and shared preferences, so those two providers must already be
    // assigned; the argument order follows the factory's create signature.
    this.providePrayerTimesPersistentNotificationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrayerTimesPersistentNotificationManagerFactory.create(
                builder.applicationModule,
                provideGsonProvider,
                provideSharedPreferencesManagerProvider));

    // MainActivity takes five services; four are also given to other screens, so it shares those
    // instances with them.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideGsonProvider,
            provideTrackerProvider,
            providePrayerTimesNotificationManagerProvider,
            providePrayerTimesPersistentNotificationManagerProvider,
            provideSharedPreferencesManagerProvider);

    this.prayerTimesCountdownWidgetConfigureActivityMembersInjector =
        PrayerTimesCountdownWidgetConfigureActivity_MembersInjector.create(
            provideTrackerProvider, provideSharedPreferencesManagerProvider);

    this.prayerTimesFragmentMembersInjector =
        PrayerTimesFragment_MembersInjector.create(provideSharedPreferencesManagerProvider);

    this.qiblaActivityMembersInjector =
        QiblaActivity_MembersInjector.create(provideTrackerProvider);

    this.setupActivityMembersInjector =
        SetupActivity_MembersInjector.create(
            provideSharedPreferencesManagerProvider, provideTrackerProvider);

    this.setupAyahTranslationFragmentMembersInjector =
        SetupAyahTranslationFragment_MembersInjector.create(provideSharedPreferencesManagerProvider);

    this.setupLanguageFragmentMembersInjector =
        SetupLanguageFragment_MembersInjector.create(provideSharedPreferencesManagerProvider);

    this.setupLocationActivityMembersInjector =
        SetupLocationActivity_MembersInjector.create(
            provideGsonProvider, provideTrackerProvider, provideSharedPreferencesManagerProvider);

    this.setupLocationListFragmentMembersInjector =
        SetupLocationListFragment_MembersInjector.create(
            provideGsonProvider, provideTrackerProvider, provideSharedPreferencesManagerProvider);

    this.setupNotificationsFragmentMembersInjector =
        SetupNotificationsFragment_MembersInjector.create(provideSharedPreferencesManagerProvider);
  }

  /**
   * Fields are set on an instance that already exists, so the caller creates the receiver and then
   * calls this before using its dependencies.
   */
  @Override
  public void inject(BootBroadcastReceiver bootBroadcastReceiver) {
    bootBroadcastReceiverMembersInjector.injectMembers(bootBroadcastReceiver);
  }

  @Override
  public void inject(CreditsActivity creditsActivity) {
    creditsActivityMembersInjector.injectMembers(creditsActivity);
  }

  @Override
  public void inject(DailyAyahFragment dailyAyahFragment) {
    dailyAyahFragmentMembersInjector.injectMembers(dailyAyahFragment);
  }

  @Override
  public void inject(FavoriteDailyAyahsActivity favoriteDailyAyahsActivity) {
    favoriteDailyAyahsActivityMembersInjector.injectMembers(favoriteDailyAyahsActivity);
  }

  /**
   * On the first call any of the five services not yet built is created here and cached for later
   * injections.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(PrayerTimesCountdownWidgetConfigureActivity prayerTimesCountdownWidgetConfigureActivity) {
    prayerTimesCountdownWidgetConfigureActivityMembersInjector.injectMembers(prayerTimesCountdownWidgetConfigureActivity);
  }

  @Override
  public void inject(PrayerTimesFragment prayerTimesFragment) {
    prayerTimesFragmentMembersInjector.injectMembers(prayerTimesFragment);
  }

  @Override
  public void inject(QiblaActivity qiblaActivity) {
    qiblaActivityMembersInjector.injectMembers(qiblaActivity);
  }

  @Override
  public void inject(SetupActivity setupActivity) {
    setupActivityMembersInjector.injectMembers(setupActivity);
  }

  @Override
  public void inject(
      SetupAyahTranslationFragment setupAyahTranslationFragment) {
    setupAyahTranslationFragmentMembersInjector.injectMembers(setupAyahTranslationFragment);
  }

  @Override
  public void inject(SetupLanguageFragment setupLanguageFragment) {
    setupLanguageFragmentMembersInjector.injectMembers(setupLanguageFragment);
  }

  @Override
  public void inject(SetupLocationActivity setupLocationActivity) {
    setupLocationActivityMembersInjector.injectMembers(setupLocationActivity);
  }

  @Override
  public void inject(SetupLocationListFragment setupLocationListFragment) {
    setupLocationListFragmentMembersInjector.injectMembers(setupLocationListFragment);
  }

  @Override
  public void inject(SetupNotificationsFragment setupNotificationsFragment) {
    setupNotificationsFragmentMembersInjector.injectMembers(setupNotificationsFragment);
  }

  /**
   * A no-op injector is used, so this call sets nothing on the manager and leaves it unchanged.
   */
  @Override
  public void inject(SmartPrayerTimesManager smartPrayerTimesManager) {
    MembersInjectors.<SmartPrayerTimesManager>noOp().injectMembers(smartPrayerTimesManager);
  }

  /**
   * Holds the module until build(); each build() returns a new component with its own cached
   * services.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Return type is the interface, so callers see only the inject methods.
     */
    public ApplicationComponent build() {
      // Checked here rather than in the setter because the setter may never be called; the message
      // names the module class by its canonical name.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The constructor reads only applicationModule, so later changes to this builder do not
      // affect the returned component.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument throws NullPointerException, so the field can never be reset to null; a
      // second call replaces the first module, and returning this allows chaining.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
