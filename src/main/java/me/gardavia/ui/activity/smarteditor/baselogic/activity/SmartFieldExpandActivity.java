/*
 * Base expand screen: f() and g() both supply a new SmartFieldsProviderImpl bound to this
 * activity, and onCreate runs injection once the superclass setup is done.
 */
package me.gardavia.ui.activity.smarteditor.baselogic.activity;

import android.os.Bundle;

import me.gardavia.legacy.main.di.ActivityInjector;
import me.gardavia.ui.activity.smarteditor.baselogic.SmartFieldsProviderImpl;

public class SmartFieldExpandActivity extends SmartFieldBaseActivity {


    @Override
    public ru.tinkoff.core.smartfields.f_2 g() {
        // Delegates to f(), so each call builds a fresh provider and no instance is kept.
        return f();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so injected fields are still unset while the
        // superclass's onCreate runs.
        ActivityInjector.create(this, b_(), 0).inject(this);
    }

    @Override
    public ru.tinkoff.core.smartfields.api.b_2 f() {
        return new SmartFieldsProviderImpl(this);
    }
}
