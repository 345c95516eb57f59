/*
 * A Form that also takes the other form's title when merged with it; it is rebuilt from a Parcel
 * through its Creator and protected Parcel constructor.
 */
package ru.tinkoff.tisdk.fq.smartfield;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartFieldFactory;

public class DriverForm extends Form {

	public static final Parcelable.Creator<DriverForm> CREATOR = new Parcelable.Creator<DriverForm>() {
		@Override
		public DriverForm createFromParcel(Parcel source) {
			return new DriverForm(source);
		}

		@Override
		public DriverForm[] newArray(int size) {
			return new DriverForm[size];
		}
	};

	public DriverForm(SmartFieldFactory smartFieldFactory) {
		super(smartFieldFactory);
	}

	@Override
	public void updateFormWith(Form form, Form.OnFieldsMergedListener onFieldsMergedListener) {
		// The base merge runs first and the title is copied after it, so the form ends with the
		// incoming title.
		super.updateFormWith(form, onFieldsMergedListener);
		setTitle(form.getTitle());
	}

	protected DriverForm(Parcel parcel) {
		super(parcel);
	}
}
