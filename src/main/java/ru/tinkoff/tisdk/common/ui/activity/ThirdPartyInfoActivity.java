/*
 * Shows the car from the current OSAGO quick quote and a button that opens a given third-party
 * link in WebActivity. Without a link the screen finishes at once.
 */
package ru.tinkoff.tisdk.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.log.Logger;

import me.gardavia.R;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.common.util.UiUtils;
import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class ThirdPartyInfoActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "EXTRA_URL";

    public static Intent getStartIntent(String url, Context context) {
        Intent intent = new Intent(context, ThirdPartyInfoActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_result);
        String thirdPartyUrl = null;
        // Extras can be absent, in which case the URL stays null and takes the finishing path
        // below.
        if (getIntent().getExtras() != null) {
            thirdPartyUrl = getIntent().getExtras().getString(EXTRA_URL);
        }
        // Returning right after finish stops the button and car info from being set up on a
        // closing screen.
        if (StringUtilsKt.isEmpty(thirdPartyUrl)) {
            Logger.debug(ThirdPartyInfoActivity.class.getSimpleName(), "Third party link is '" + thirdPartyUrl + "', finishing");
            finish();
            return;
        }
        // The lambda below needs an effectively final copy because thirdPartyUrl is reassigned
        // above.
        String finalThirdPartyUrl = thirdPartyUrl;

        // The car text comes from the quick-quote vehicle held by the service locator, so this
        // screen expects that process to already hold vehicle data.
        findViewById(R.id.action_button).setOnClickListener(v -> startActivity(WebActivity.getStartingIntent(ThirdPartyInfoActivity.this, finalThirdPartyUrl)));
        ((TextView) findViewById(R.id.result_tv_car_info)).setText(UiUtils.INSTANCE.buildCarInfo(ServiceLocator.Companion.instance().getBuyingOsagoProcess().getQuickQuoteData().getVehicle().getProperties()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button acts exactly like the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
