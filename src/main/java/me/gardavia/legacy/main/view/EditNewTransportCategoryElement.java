/*
 * Shows the chosen driving-licence categories as formatted text and opens CategoriesDialogFragment
 * to edit them. The fragment manager and event bus come from the AppComponent of the hosting
 * context. While the element is attached to a window it is registered on the bus, and each
 * CategoriesEvent replaces its category list. A plain tap opens the picker at once, whereas the
 * next-button path first asks a yes/no question.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.bus.EventBusRegistry;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ComponentProvider;
import me.gardavia.legacy.main.event.CategoriesEvent;
import me.gardavia.legacy.main.format.DateElementReader;
import me.gardavia.legacy.main.ui.binding.ClickBinder;
import me.gardavia.legacy.main.ui.binding.NextButtonBinder;
import me.gardavia.legacy.main.ui.fragments.CategoriesDialogFragment;
import me.gardavia.legacy.main.util.view.TextSetter;

public class EditNewTransportCategoryElement extends BaseElement implements TextSetter.NextButtonAware {

    @Inject
    android.support.v4.app.m fragmentManager;
    @Inject
    EventBusRegistry eventBusRegistry;


    private ArrayList<DrivingLicenseCategory> categories;
    private Country2 country;
    private NextButtonBinder nextButtonBinder;

    public EditNewTransportCategoryElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must implement ComponentProvider and return an AppComponent, otherwise these
        // casts throw ClassCastException during construction.
        AppComponent appComponent = (AppComponent) ((ComponentProvider) context).getComponent();
        appComponent.inject(this);

        nextButtonBinder = new NextButtonBinder(this, confirmClickListener);
        // The two binders get different listeners: the next-button binder gets the confirming
        // dialog, and the click binder gets the direct picker.
        new ClickBinder(this, retryClickListener);
    }

    @Override
    public void setOnButtonNextClickListener(TextSetter.NextButtonListener listener) {
        nextButtonBinder.setOnButtonNextClickListener(listener);
    }

    public void setCountry(Country2 country) {
        this.country = country;
    }

    public void setCategories(ArrayList<DrivingLicenseCategory> categories) {
        this.categories = categories;
        // The list is stored as given and returned by getCategories; the view shows
        // DateElementReader.format of it.
        valueView.setText(DateElementReader.format(this.categories));
    }

    public ArrayList<DrivingLicenseCategory> getCategories() {
        return categories;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so events reach the view only while it is in a window,
        // and detaching unregisters it.
        eventBusRegistry.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventBusRegistry.unregister(this);
    }

    /**
     * Bus handler: categories from a CategoriesEvent go through setCategories, which updates the
     * field and the text together.
     */
    public void onEvent(CategoriesEvent event) {
        setCategories(event.categories);
    }

    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The current categories and country go to the picker; country stays null until
            // setCountry is called.
            CategoriesDialogFragment.newInstance(categories, country).show(fragmentManager, null);
        }
    };

    private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new MaterialDialog.Builder(getContext())
                    .b(R.string.edit_transport_categories_question)
                    .c(R.string.yes)
                    .d(R.string.no)
                    .d()
                    .a(new MaterialDialog.b_2() {
                        @Override
                        public void a() {
                            // This callback reopens the picker; the other one ends the edit so the
                            // next-button flow moves on.
                            CategoriesDialogFragment.newInstance(categories, country).show(fragmentManager, null);
                        }

                        @Override
                        public void b() {
                            nextButtonBinder.onEditFinished();
                        }
                    })
                    .g();
        }
    };

}
