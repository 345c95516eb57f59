/*
 * Shows the confirmation after a CASCO request. getStartIntent packs the car, phone and name
 * strings into intent extras, and onCreate reads them back into two formatted messages. The screen
 * sets RESULT_OK when it is created, so the caller sees success whichever way this screen is left.
 */
package ru.tinkoff.tisdk.casco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import me.gardavia.R;

public class CascoResultInfoActivity extends AppCompatActivity {

	private static final String EXTRA_CAR_INFO = "EXTRA_CAR_INFO";
	private static final String EXTRA_PHONE_NUMBER_FORMATTED = "EXTRA_PHONE_NUMBER_FORMATTED";
	private static final String EXTRA_FIRST_NAME = "EXTRA_FIRST_NAME";
	private static final String EXTRA_MIDDLE_NAME = "EXTRA_MIDDLE_NAME";

	public static Intent getStartIntent(Context context, String carInfo, String phoneNumberFormatted, String firstName, String middleName) {
		final Intent intent = new Intent(context, CascoResultInfoActivity.class);
		// Each value is stored under one of the keys above and read back in onCreate by the same
		// key; a null argument arrives there as null.
		intent.putExtra(EXTRA_FIRST_NAME, firstName);
		intent.putExtra(EXTRA_MIDDLE_NAME, middleName);
		intent.putExtra(EXTRA_CAR_INFO, carInfo);
		intent.putExtra(EXTRA_PHONE_NUMBER_FORMATTED, phoneNumberFormatted);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_casco_result_info);

		TextView tvMessage = (TextView) findViewById(R.id.result_tv_message);
		TextView tvCarInfo = (TextView) findViewById(R.id.result_tv_car_info);
		Button actionButton = (Button) findViewById(R.id.action_button);

		final Intent intent = getIntent();
		String firstName = intent.getStringExtra(EXTRA_FIRST_NAME);
		String middleName = intent.getStringExtra(EXTRA_MIDDLE_NAME);
		String carInfo = intent.getStringExtra(EXTRA_CAR_INFO);
		String phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER_FORMATTED);

		// The arguments fill the format in the order first name, middle name, phone; a missing
		// extra is formatted as the text "null".
		tvMessage.setText(getString(R.string.tisdk_casco_result_info_format, firstName, middleName, phoneNumber));
		tvCarInfo.setText(getString(R.string.tisdk_casco_result_car_info_format, carInfo));

		// The action button only closes the screen, and the result already set below reaches the
		// caller.
		actionButton.setOnClickListener(v -> finish());

		setResult(RESULT_OK);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home arrow acts like the back button; other items are handled by the
		// superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
