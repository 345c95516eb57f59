/*
 * Shows the document list beside a navigation drawer and starts document creation. The navigation
 * fragment's filterSubject is the hub: subscribeToContent feeds each filter into the title, screen
 * tracking and the list fragment, and onCreateDocumentClicked reads its current value to choose a
 * type. The Dagger component is built lazily and injected at the start of onCreate, and views are
 * bound after the layout is set. The start methods bring an existing instance forward, and
 * onNewIntent passes a scroll request to the list fragment.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.content.DocumentProvider;
import me.gardavia.legacy.main.countries.Country2;
import me.gardavia.legacy.main.countries.ImageLoader;
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ApplicationComponent;
import me.gardavia.legacy.main.di.DaggerDocumentListComponent;
import me.gardavia.legacy.main.di.DocumentListComponent;
import me.gardavia.legacy.main.di.DocumentListModule;
import me.gardavia.legacy.main.di.module.ActivityModule;
import me.gardavia.legacy.main.di.module.CommonModule;
import me.gardavia.legacy.main.navigation.NavigationFragment;
import me.gardavia.legacy.main.presenters.activity.DataStore;
import me.gardavia.legacy.main.ui.actions.create.DocumentSelectAction;
import me.gardavia.legacy.main.ui.filter.DocumentFilter;
import me.gardavia.legacy.main.ui.fragments.DocumentListFragment;
import me.gardavia.legacy.main.ui.fragments.DocumentListFragmentFactory;
import me.gardavia.legacy.penalty.ui.PenaltyFragment;

import rx.Subscription;

public class DocumentListActivity extends me.gardavia.ui.activity.BaseActivity2 {
    /**
     * The extra is set only by startScrolledToBottom and read in onNewIntent.
     */
    private static final String B_B_FROM_PUSH_NOTIFICATION = "DocumentListActivity.scrollToBottom";

    @InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @InjectView(R.id.toolbar) Toolbar mToolbar;

    @Inject DataStore dataStore;
    @Inject AnalyticsTracker tracker;
    @Inject ImageLoader countryChecker;
    @Inject DocumentProvider documentProvider;
    @Inject ActivityComponent preferences;

    private ActionBarDrawerToggle drawerToggle;
    private NavigationFragment navigationFragment;
    DocumentListFragment documentListFragment;
    /**
     * Holds the filter subscription from subscribeToContent so onStop can end it.
     */
    private Subscription subscription;
    private DocumentListComponent component;

    @Override
    public final Object getInjector() {
        return getComponent();
    }

    @Override
    public final AppComponent getActivityComponent() {
        return getComponent();
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance on top of the stack receives the intent
     * in onNewIntent rather than being recreated. The extra makes onNewIntent set scrollPending on
     * the list fragment.
     */
    public static void startScrolledToBottom(Context context) {
        Intent intent = new Intent(context, DocumentListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(B_B_FROM_PUSH_NOTIFICATION, true);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DocumentListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Lazily built and cached. Unlike the editor, it needs nothing from the intent, and its
     * ActivityModule uses the same content_container id that getContainerId returns.
     */
    private DocumentListComponent getComponent() {
        if (component == null) {
            DaggerDocumentListComponent.Builder builder = DaggerDocumentListComponent.builder();
            ApplicationComponent applicationComponent = App.getInstance().applicationComponent;
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            builder.applicationComponent = applicationComponent;
            builder.activityModule = new ActivityModule(this, getSupportFragmentManager(), R.id.content_container);
            if (builder.activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (builder.commonModule == null) {
                builder.commonModule = new CommonModule();
            }
            if (builder.documentListModule == null) {
                builder.documentListModule = new DocumentListModule();
            }
            if (builder.applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            component = new DaggerDocumentListComponent(builder, (byte) 0);
        }
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection can come before setContentView here because nothing injected needs the views.
        // ButterKnife.inject must still come after the layout is set.
        getComponent().inject(this);

        setContentView(R.layout.activity_documents);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        mDrawerLayout.setStatusBarBackground(R.color.primary_700);

        mDrawerLayout.a();

        ActionBar actionBar = getSupportActionBar();
        actionBar.a(true);
        actionBar.c(true);
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout) {
            /**
             * Slide effect is removed
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, 0);
            }

            @Override
            public void a(View view) {
                super.a(view);
                tracker.trackDrawerToggled();
            }
        };
        mDrawerLayout.a(drawerToggle);

        attach(dataStore);
        attach(documentProvider);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // On a fresh start the penalty, navigation and list fragments are created and handed to
        // the fragment manager. After recreation, the existing navigation and list fragments are
        // found by container id and by the class-simple-name tag, so the tag used when adding and
        // when looking up must match.
        if (savedInstanceState == null) {
            fragmentManager
                    .a()
                    .a(PenaltyFragment.newInstance(), null)
                    .d();

            navigationFragment = new NavigationFragment();
            fragmentManager.a().a(R.id.navigation_container, navigationFragment).d();
            documentListFragment = DocumentListFragmentFactory.create(true);
            fragmentManager.a().a(R.id.content_container, documentListFragment, DocumentListFragment.class.getSimpleName()).d();
        } else {
            navigationFragment = (NavigationFragment) fragmentManager.a(R.id.navigation_container);
            documentListFragment = (DocumentListFragment) fragmentManager.a(DocumentListFragment.class.getSimpleName());
        }
    }

    @Override
    public final void subscribeToContent() {
        // For each filter the navigation fragment emits, doOnNext updates the title and screen
        // tracking before the same value reaches the list fragment's setFilter.
        subscription = navigationFragment.filterSubject
                .doOnNext(filter -> {
                    setTitle(filter.getTitleRes());
                    tracker.trackScreen(filter.getAnalyticsName());
                })
                .subscribe(filter -> documentListFragment.setFilter(filter));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.activityResumed(this);
    }

    @Override protected void onPause() {
        super.onPause();
        tracker.activityPaused(this);
    }

    @Override protected void onStop() {
        super.onStop();
        // The null check covers a stop before subscribeToContent has run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents from startScrolledToBottom carry this flag. The request goes to the list
        // fragment through scrollPending.
        if (intent.getBooleanExtra(B_B_FROM_PUSH_NOTIFICATION, false)) {
            documentListFragment.scrollPending = true;
        }
    }

    @Override
    protected final int getContainerId() {
        return R.id.content_container;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerLayout != null) {
            drawerToggle.b();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerLayout != null) {
            drawerToggle.c();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at a menu item such as home; only items it does
        // not handle reach the base class.
        return (mDrawerLayout != null && drawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_create_document)
    void onCreateDocumentClicked() {
        // The stored ordinal indexes Country2.values(), so it must lie within the enum's range, or
        // this throws ArrayIndexOutOfBoundsException.
        Country2 country = Country2.values()[preferences.getInt("gardavia:lastShownCountryOrdinal")];
        if (countryChecker.supports(country)) {
            // The type codes match the editor's title switch: 2 for logins, 1 for notes, and 0,
            // 201 or 401 for a bank card depending on the country. A bank-card filter with any
            // other supported country starts nothing. Any other filter, or an unsupported country,
            // opens AddDocumentActivity.
            DocumentFilter type = navigationFragment.filterSubject.getValue();
            if (type == DocumentFilter.LOGINS) {
                new DocumentSelectAction(getComponent(), 2).execute();
            } else if (type == DocumentFilter.NOTES) {
                new DocumentSelectAction(getComponent(), 1).execute();
            } else if (type == DocumentFilter.BANK_CARDS) {
                switch (country) {
                    case Russia: {
                        new DocumentSelectAction(getComponent(), 0).execute();
                        break;
                    }
                    case Ukraine: {
                        new DocumentSelectAction(getComponent(), 201).execute();
                        break;
                    }
                    case Kazakhstan: {
                        new DocumentSelectAction(getComponent(), 401).execute();
                        break;
                    }
                    default:
                        break;
                }
            } else {
                AddDocumentActivity.start(this);
            }
        } else {
            AddDocumentActivity.start(this);
        }
    }

}
