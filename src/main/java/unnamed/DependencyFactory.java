/*
 * Builds the app's objects on demand. get() first switches on kind, which the chosen constructor
 * sets, and then on index to pick one object graph. Fragment-kind factories build list adapters
 * and a router tied to their fragment. Application-kind factories build the repository, the HTTP
 * client holder, widget, sync, config and timer services, pulling shared pieces from AppComponent
 * static accessors, SharedModule and the providers held by the AppComponent. Every get() call
 * constructs new objects; the only cache shown is the race notification database kept in
 * RaceNotificationDatabase.INSTANCE.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.quanoria.android.apps.f1calendarandremainder.model.database.RaceNotificationDatabase;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

public final class DependencyFactory implements InstanceProvider {
  // 0 for fragment-scoped dependencies, 1 for application-scoped ones.
  public final int kind;
  /**
   * Holds either the AppComponent or the FragmentScopeComponent given to the constructor; get()
   * casts it back according to kind, so the two must match.
   */
  public final ComponentBase source;
  /**
   * Picks what get() builds: 0 to 7 are valid for fragment kind and 0 to 9 for application kind;
   * anything else throws AssertionError.
   */
  public final int index;

  public DependencyFactory(AppComponent source, int index) {
    this.kind = 1;
    this.source = source;
    this.index = index;
  }

  /**
   * Fragment-scoped factory; its source supplies the fragment that index 7 needs.
   */
  public DependencyFactory(AppComponent app, FragmentScopeComponent source, int index) {
    this.kind = 0;
    this.source = source;
    this.index = index;
  }

  @Override
  public Object get() {
    // Any kind other than 0 takes the default branch, which treats source as an AppComponent.
    switch (kind) {
      case 0:
        {
          Object instance;
          // Indices 0 to 6 build adapters with no arguments, so each call returns a new,
          // independent adapter.
          switch (index) {
            case 0:
              instance = new RaceListAdapter();
              break;
            case 1:
              instance = new TeamListAdapter();
              break;
            case 2:
              instance = new DriverListAdapter();
              break;
            case 3:
              instance = new ResultListAdapter();
              break;
            case 4:
              instance = new ScheduleListAdapter();
              break;
            case 5:
              instance = new StandingsListAdapter();
              break;
            case 6:
              instance = new NewsFeedAdapter();
              break;
            case 7:
              {
                // The fragment comes from the component this factory was created with, so the
                // router is tied to that component's fragment.
                androidx.fragment.app.o fragment = ((FragmentScopeComponent) source).fragment;
                Context context = AppComponent.context();
                TaskDispatcher dispatcher = SharedModule.provideDispatcher();
                EventLogger logger = AppComponent.eventLogger();
                instance = new FragmentRouter(fragment, context, dispatcher, logger);
                break;
              }
            default:
              throw new AssertionError(index);
          }
          return instance;
        }
      default:
        {
          AppComponent app = (AppComponent) source;
          Object instance;
          switch (index) {
            case 0:
              instance = new DelegatingFactory(this);
              break;
            case 1:
              {
                TaskScope scope = SharedModule.provideScope();
                JsonConfig json = JsonFactory.build(new JsonSettings(3));
                AppPreferences preferences = AppComponent.preferences();
                GrandPrixRepository repository = (GrandPrixRepository) app.repositoryProvider.get();
                TaskDispatcher dispatcher = SharedModule.provideDispatcher();
                BackgroundWorkManager workManager =
                    BackgroundWorkManager.getInstance(AppComponent.context());
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(AppComponent.context());
                EventLogger logger = AppComponent.eventLogger();
                instance =
                    new WidgetUpdater(
                        scope, json, preferences, repository, dispatcher, workManager, widgetManager,
                        logger);
                break;
              }
            case 2:
              {
                Context context = AppComponent.context();
                // Reuses the database if one was already built. Otherwise it builds the "races_db"
                // database and stores it in INSTANCE before taking its DAO, so later calls skip
                // the builder.
                RaceNotificationDatabase database = RaceNotificationDatabase.INSTANCE;
                RaceNotificationDao dao;
                if (database != null) {
                  dao = database.raceNotificationDao();
                } else {
                  DatabaseBuilder databaseBuilder =
                      DatabaseFactory.databaseBuilder(
                          context, RaceNotificationDatabase.class, "races_db");
                  databaseBuilder.configure();
                  dao =
                      (RaceNotificationDatabase.INSTANCE =
                              (RaceNotificationDatabase) databaseBuilder.build())
                          .raceNotificationDao();
                }
                // A null DAO skips the repository and goes to NullChecks.fail instead.
                if (dao != null) {
                  DataSource localSource = new DataSource(dao);
                  ApiClientHolder holder = (ApiClientHolder) app.apiClientProvider.get();
                  HttpApiClient client = holder.client;
                  // Checks the API declaration and creates a proxy implementing it.
                  if (RacesApi.class.isInterface()) {
                    // Walks RacesApi and every interface it extends, breadth first, and rejects
                    // any that declares type parameters. For example, if RacesApi extended
                    // Base<T>, the first pass finds none on RacesApi and queues Base. The second
                    // pass then throws "Type parameters are unsupported on Base which is an
                    // interface of" followed by the RacesApi class name.
                    ArrayDeque deque = new ArrayDeque<>(1);
                    deque.add(RacesApi.class);
                    while (!deque.isEmpty()) {
                      Class current = (Class) deque.removeFirst();
                      if (current.getTypeParameters().length != 0) {
                        StringBuilder builder =
                            new StringBuilder("Type parameters are unsupported on ");
                        builder.append(current.getName());
                        // The suffix is added only for inherited interfaces, so an error on
                        // RacesApi itself names just RacesApi.
                        if (current != RacesApi.class) {
                          builder.append(" which is an interface of ");
                          builder.append(RacesApi.class.getName());
                        }
                        String message = builder.toString();
                        throw new IllegalArgumentException(message);
                      }
                      // Queues only direct superinterfaces; deeper ones are reached when those are
                      // taken off the deque.
                      Collections.addAll(deque, current.getInterfaces());
                    }
                    // Each method call on the returned RacesApi is routed to ApiInvocationHandler,
                    // which holds the HTTP client from the shared ApiClientHolder.
                    Object proxy =
                        Proxy.newProxyInstance(
                            RacesApi.class.getClassLoader(),
                            new Class[] {RacesApi.class},
                            new ApiInvocationHandler(client));
                    RacesApi api = (RacesApi) proxy;
                    // The same DataSource type wraps the local DAO above and the remote API here,
                    // and the repository receives both.
                    DataSource remoteSource = new DataSource(api);
                    PreferenceAccessor accessor =
                        new PreferenceAccessor(AppComponent.preferences(), 23);
                    AppPreferences preferences = AppComponent.preferences();
                    TaskScope scope = SharedModule.provideScope();
                    instance =
                        new GrandPrixRepository(localSource, remoteSource, accessor, preferences, scope);
                    // Leaves the case here on success; the lines below run only when the interface
                    // check or the DAO check did not pass.
                    break;
                  }
                  Failures.illegalArgument("API declarations must be interfaces.");
                } else {
                  NullChecks.fail("Cannot return null from a non-@Nullable @Provides method");
                }
                // Reached only after one of the two failure calls; if that call returns, get()
                // yields null.
                instance = null;
                break;
              }
            case 3:
              {
                // Builds its own JsonConfig with the same settings value as case 1; it is not
                // shared with the widget updater's instance.
                JsonConfig json = JsonFactory.build(new JsonSettings(3));
                AppPreferences preferences = AppComponent.preferences();
                instance = new ApiClientHolder(json, preferences);
                break;
              }
            case 4:
              {
                Context context = AppComponent.context();
                Context storageContext = AppComponent.context();
                // Context is fetched twice: once for the service and once for the ContextStorage
                // it receives.
                ContextStorage storage = new ContextStorage(storageContext);
                instance = new StorageService(context, storage);
                break;
              }
            case 5:
              {
                TaskDispatcher dispatcher = SharedModule.provideDispatcher();
                instance = new BackgroundTask(dispatcher);
                break;
              }
            case 6:
              {
                GrandPrixRepository repository = (GrandPrixRepository) app.repositoryProvider.get();
                AppPreferences preferences = AppComponent.preferences();
                instance = new RepositorySync(repository, preferences);
                break;
              }
            case 7:
              {
                DefaultsProvider defaults = DefaultsProviderCompanion.DEFAULT;
                GrandPrixRepository repository = (GrandPrixRepository) app.repositoryProvider.get();
                AppPreferences preferences = AppComponent.preferences();
                ConfigSource config = AppComponent.configSource();
                instance = new SessionManager(defaults, repository, preferences, config);
                break;
              }
            case 8:
              {
                ConfigSource config = AppComponent.configSource();
                TaskDispatcher dispatcher = SharedModule.provideDispatcher();
                TaskScope scope = SharedModule.provideScope();
                instance = new ConfigLoader(config, dispatcher, scope);
                break;
              }
            case 9:
              {
                TaskScope scope = SharedModule.provideScope();
                instance = new TimerTicker(scope);
                break;
              }
            default:
              throw new AssertionError(index);
          }
          return instance;
        }
    }
  }
}
