/*
 * Pairs the presenter and view interfaces for the CASCO form. The view reports form creation and
 * sends the request or asks to continue it, and the presenter answers with an error, the result
 * screen or new form data.
 */
package ru.tinkoff.tisdk.casco;

import ru.tinkoff.tisdk.common.ui.mvp.FormPresenter;
import ru.tinkoff.tisdk.common.ui.mvp.FormView;

public class Contract {

	public interface Presenter
			extends FormPresenter<View>
	{
		void onFormCreated();
		void cascoRequest(CascoData cascoData);
		void continueCascoRequest();
	}

	public interface View
			extends FormView
	{
		void showError(Throwable error, CascoData data);
		void goToResult(CascoData data);
		void updateFormData(CascoData data);
	}
}
