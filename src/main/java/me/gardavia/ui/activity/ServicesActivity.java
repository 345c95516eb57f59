/*
 * Lists the services supplied by DefaultServicesProvider in a RecyclerView and opens a tapped
 * service's URL with an ACTION_VIEW intent. onCreate must inject the views before the adapter and
 * layout manager are attached to recyclerView. The toolbar's back arrow goes through navigateBack.
 */
package me.gardavia.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.h.a.v;

import me.gardavia.R;
import me.gardavia.business.presenter.services.DefaultServicesProvider;
import me.gardavia.business.presenter.services.ServicesProvider;
import me.gardavia.legacy.main.helper.ScreenHelper;
import me.gardavia.legacy.main.ui.list.DocumentListPresenter;
import me.gardavia.ui.adapter.ServicesAdapter;

public class ServicesActivity extends SimpleActivity {

    /**
     * Представление с сервисами - как именно отображается список
     */
    @InjectView(R.id.services_recycler_view)
    RecyclerView recyclerView;

    /**
     * Адаптер со списком сервисов
     * <p>
     * Связывает данные со списком.
     */
    ServicesAdapter servicesAdapter;

    /**
     * Поставщик списка сервисов
     */
    ServicesProvider servicesProvider = new DefaultServicesProvider();

    /**
     * Helper для RecyclerView
     */
    DocumentListPresenter recyclerHelper;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        // Инициализируем тулбар
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ScreenHelper.create(this, b_(), 0).attach(this);
        // Вытаскиваем данные о сервисах и инициализируем адаптер
        ButterKnife.inject(this);
        v imageLoader = v.a(this);
        // getServices receives the activity as its argument, and the adapter is built once from
        // that list and the image loader.
        servicesAdapter = new ServicesAdapter(servicesProvider.getServices(this), imageLoader);
        servicesAdapter.listener = service -> {
            // Each tap builds a view intent from the service's url and leaves the choice of
            // handler to the system.
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(service.url));
            startActivity(intent);
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(servicesAdapter);
        d().a();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> navigateBack());
        recyclerHelper = new DocumentListPresenter(imageLoader, recyclerView, this);
    }

    // Возврат по стеку фрагментов, а если он пуст - закрытие экрана
    private void navigateBack() {
        if (b_().e() > 0) {
            b_().c();
        } else {
            finish();
        }
    }
}
