/*
 * Plain holder of a plugin id and its parameters as a JSON string, parcelled through IParcelable:
 * writeToParcel writes the id, then the params, and fillByParcel reads them back into an instance
 * made with the no-argument constructor.
 */
package ru.tinkoff.core.smartfields.api.preq;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.IParcelable;

public class SmartPlugin implements IParcelable {

    private String id;
    private String jsonParams;

    public SmartPlugin() {
    }

    public SmartPlugin(String id, String jsonParams) {
        this.id = id;
        this.jsonParams = jsonParams;
    }

    @Override
    public void fillByParcel(Parcel in) {
        id = in.readString();
        jsonParams = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getJsonParams() {
        return jsonParams;
    }

    @Override
    public void writeToParcel(Parcel dest) {
        dest.writeString(id);
        dest.writeString(jsonParams);
    }
}
