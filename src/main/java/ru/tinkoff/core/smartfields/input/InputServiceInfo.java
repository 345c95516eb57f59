/*
 * Describes one autofill service: its id and type, a start flag and a holder of actions,
 * identified by a random UUID that alone decides equality and hashing. The UUID is written to and
 * read from the parcel, so a restored copy still equals its original. InputServiceManager builds a
 * connector from each info, starts a service only while its shouldStart flag is set, and clears
 * the flag once the service finishes.
 */
package ru.tinkoff.core.smartfields.input;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import ru.tinkoff.core.smartfields.action.SmartAction;
import ru.tinkoff.core.smartfields.action.SmartActionHolder;

/**
 * Данные о сервисах автозаполнения
 *
 */
public class InputServiceInfo implements Parcelable {

    /**
     * Created at field initialisation so both constructors, including the parcel one, can fill it.
     */
    private final SmartActionHolder actionHolder = new SmartActionHolder();

    /**
     * id сервиса
     */
    private String serviceId;
    /**
     * uuid коннектора сервиса
     */
    private final String uuid;

    /**
     * id типа сервиса
     */
    private String serviceType;

    /**
     * флаг, означающий, что нужно помещать сервис в работу
     */
    private boolean shouldStart;

    /**
     * Each new info gets a fresh random UUID, so two separately built infos never compare equal,
     * even with the same service id and type.
     */
    public InputServiceInfo() {
        uuid = UUID.randomUUID().toString();
    }

    public void addAction(SmartAction action) {
        // Every action goes under the single key "default".
        actionHolder.addAction("default", action);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an InputServiceInfo.
        if (o == null || InputServiceInfo.class != o.getClass()) return false;
        InputServiceInfo that = (InputServiceInfo) o;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    public SmartActionHolder getActionHolder() {
        return actionHolder;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    public boolean isShouldStart() {
        return shouldStart;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShouldStart(boolean shouldStart) {
        this.shouldStart = shouldStart;
    }

    @Override
    public String toString() {
        return "InputServiceInfo{" +
                " id='" + serviceId  +
                ", serviceType='" + serviceType + '\'' +
                ", shouldStart=" + shouldStart +
                ", actionHolder=" + actionHolder +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor: serviceId, uuid,
        // serviceType, shouldStart, then the action holder.
        dest.writeString(this.serviceId);
        dest.writeString(this.uuid);
        dest.writeString(this.serviceType);
        // Stored as one byte, 1 for true and 0 for false; the reader treats only 1 as true.
        dest.writeByte(this.shouldStart ? (byte) 1 : (byte) 0);
        actionHolder.writeToParcel(dest);
    }

    public static final Parcelable.Creator<InputServiceInfo> CREATOR = new Parcelable.Creator<InputServiceInfo>() {
        @Override
        public InputServiceInfo createFromParcel(Parcel source) {
            return new InputServiceInfo(source);
        }

        @Override
        public InputServiceInfo[] newArray(int size) {
            return new InputServiceInfo[size];
        }
    };

    protected InputServiceInfo(Parcel in) {
        this.serviceId = in.readString();
        this.uuid = in.readString();
        this.serviceType = in.readString();
        this.shouldStart = in.readByte() == 1;
        // Reads what actionHolder.writeToParcel wrote, so the two must stay paired and come last.
        actionHolder.fillByParcel(in);
    }
}
