/*
 * Settings screen that lists the countries whose templates are installed and offers a button to
 * install more. onCreate injects the template manager, country resolver and event bus.
 * onCreateView binds the views. Each onResume adds one row per installed country not yet shown.
 * Rows already in the container are kept across resumes, so the list only grows while the view
 * lives. The install button posts an InstallTemplatesEvent instead of installing anything itself.
 */
package me.gardavia.legacy.main.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.bus.EventBus;
import me.gardavia.legacy.main.event.InstallTemplatesEvent;
import me.gardavia.legacy.main.templates.Country2;
import me.gardavia.legacy.main.templates.ImageLoader;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.country.CountryResolver;

public class SettingsTemplatesFragment extends BaseFragment {

    @Inject
    ImageLoader templateManager;

    @Inject
    CountryResolver countryResolver;

    @Inject
    EventBus eventBus;

    @InjectView(R.id.installed_countries_container)
    LinearLayout mInstalledCountriesContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view exists, so templateManager, countryResolver and eventBus
        // are set by the time onResume uses them.
        App.getInstance().component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings_templates, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Получаем список стран, у которых установлены шаблоны
        List<Country2> installedTemplates = new ArrayList<>();
        // Checks every Country2 constant, in the order values() returns them.
        for (Country2 country : Country2.values()) {
            if (templateManager.isInstalled(country)) { // template installed
                installedTemplates.add(country);
            }
        }

        // убираем из списка установленных шаблонов те, что уже добавлены в контейнер
        int installedCount = mInstalledCountriesContainer.getChildCount();
        // Each child is cast to SettingsTemplatesCountryItem, so the container must hold only rows
        // added below.
        for (int i = 0; i < installedCount; i++) {
            // remove(Object) drops the first equal entry. For example, if installed countries are
            // A, B and C and the container already shows A, then only B and C get new rows.
            installedTemplates.remove(((SettingsTemplatesCountryItem) mInstalledCountriesContainer
                    .getChildAt(i)).getCountry());
        }

        // добавляем в контейнер недостающие шаблоны
        for (int i = 0; i < installedTemplates.size(); i++) {
            Country2 country = installedTemplates.get(i);
            int size = templateManager.getPackageSize(country);
            SettingsTemplatesCountryItem item = new SettingsTemplatesCountryItem(getActivity());
            item.setCountry(country);
            // Each row's view id comes from the resolver's result for its country.
            item.setId(countryResolver.resolve(country).getId());
            item.setPackageSize(size);
            mInstalledCountriesContainer.addView(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound container so the old view hierarchy is not reached after the view is
        // destroyed.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_install_templates)
    void onInstallTemplates() {
        eventBus.post(new InstallTemplatesEvent());
    }
}
