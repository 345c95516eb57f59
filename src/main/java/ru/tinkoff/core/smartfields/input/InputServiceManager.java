package ru.tinkoff.core.smartfields.input;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;

/**
 * Менеджер для работы с сервисами автозаполнения
 *
 */
public class InputServiceManager implements InputServiceCallback, Parcelable {
    /**
     * generateRequestCode keeps codes in 900..999, and MAX_REQUEST_CODE itself is never produced.
     */
    public static final int MIN_REQUEST_CODE = 900;
    public static final int MAX_REQUEST_CODE = 1000;

    /**
     * Keyed by the same keys as the service info map. startInputService and Binding use that key
     * as connectorId.
     */
    private final HashMap<String, InputServiceConnector> inputServiceConnectors = new HashMap<>();

    /**
     * Map, отображающий код запроса в объект Binding после старта Activity сервиса.
     */
    private final SparseArray<Binding> bindingsMap;

    /**
     * Последний использованный код запроса
     */
    private int lastRequestCode = 0;

    private Form form;

    /**
     * Колбек, через который происходит оповещение об отработке сервиса
     */
    private InputServiceCallback serviceCallback;

    /**
     * Копия данных сервисов, по которым формируются InputServiceConnector
     */
    private HashMap<String, InputServiceInfo> backupServiceInfoMap;

    /**
     * backupServiceInfoMap is still null here, so the connectors are built from the form's own
     * map.
     */
    public InputServiceManager(Form form) {
        bindingsMap = new SparseArray<>();
        setForm(form);
    }

    private void detachConnector(int requestCode, InputServiceConnector connector){
        // shouldStart is cleared both on the info and in the form, so startInputService will not
        // start this connector again until it is re-armed. Removing the binding stops a repeated
        // result with this code from being dispatched.
        connector.getInfo().setShouldStart(false);
        form.setInputConnectorShouldStart(connector.getInfo().getUuid(), false);
        bindingsMap.remove(requestCode);
    }

    private SmartField<?> getSmartField(String uuid) {
        // Returns null when there is no form. Otherwise the result depends on findFieldById.
        return form == null ? null : form.findFieldById(1, uuid);
    }

    /**
     * Заполнение полей, интересующих сервис, данными, возвращенными самим сервисом.
     * Аналогичен работе с
     * {@link android.app.Activity#onActivityResult(int, int, Intent)}
     *
     * @param requestCode код запроса сервиса, uuid сервиса и uuid поля, данные которого планируется заполнять
     *                    хранится в {@link InputServiceManager#bindingsMap}
     * @param resultCode код результата
     * @param data данные от сервиса
     * @return true если соответствующий запрос есть в bindingsMap
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes registered by startInputService are handled. The false result lets the caller
        // pass other results on.
        Binding binding = bindingsMap.get(requestCode);
        if(binding != null) {
            InputServiceConnector connector = inputServiceConnectors.get(binding.connectorId);
            SmartField<?> field = getSmartField(binding.fieldUuid);
            // With a null Intent, finish receives a null Bundle. field may be null if the form no
            // longer has that uuid.
            connector.finish(requestCode, resultCode, data != null ? data.getExtras() : null, field);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Генерация кодов запроса(в пределах от {@link InputServiceManager#MIN_REQUEST_CODE} до {@link InputServiceManager#MAX_REQUEST_CODE}
     * @return сгенерированный код
     */
    int generateRequestCode() {
        // Example: lastRequestCode 0 gives 901, 99 gives 900 and 100 gives 901 again. Codes repeat
        // every 100 starts, and put replaces a pending binding with the same code.
        return ((++lastRequestCode) % (MAX_REQUEST_CODE - MIN_REQUEST_CODE)) + MIN_REQUEST_CODE;
    }

    /**
     * Отсоединение connector'a и оповещение колбека
     * @param requestCode код запроса
     * @param connector коннектор сервиса
     * @param data данные сервиса
     */
    @Override
    public void onServiceFinished(int requestCode, int resultCode, InputServiceConnector connector, Bundle data) {
        // Detaching runs before the outer callback, so the callback already sees shouldStart false
        // and the binding gone.
        detachConnector(requestCode, connector);
        if (serviceCallback != null) {
            serviceCallback.onServiceFinished(requestCode, resultCode, connector, data);
        }
    }

    /**
     * The backup map is preferred. After restoring from a parcel, the saved infos (with their
     * uuids and shouldStart) are used instead of the form's.
     */
    public void setForm(Form form) {
        setForm(form,
                backupServiceInfoMap != null
                ? backupServiceInfoMap
                : form.getInputServiceInfoMap());
    }

    public void setForm(Form form, Map<String, InputServiceInfo> serviceInfoMap) {
        this.form = form;
        this.form.setInputServiceManager(this);
        InputServiceConnectorFactory factory = form.getFieldSupplements().createInputServiceFactory();
        // With no factory or no map, no connectors are created. Connectors for which the factory
        // returns null are skipped.
        if (factory != null && serviceInfoMap != null) {
            for (Map.Entry<String, InputServiceInfo> entry : serviceInfoMap.entrySet()) {
                InputServiceConnector inputServiceConnector = factory.createConnector(entry.getValue());
                if (inputServiceConnector != null) {
                    inputServiceConnector.setCallback(this);
                    // An existing connector under the same key is replaced. Connectors under other
                    // keys stay, because the map is never cleared.
                    inputServiceConnectors.put(entry.getKey(), inputServiceConnector);
                }
            }
        }
        // This is a shallow copy. The infos are shared, so shouldStart changes made by
        // detachConnector also reach what writeToParcel saves.
        backupServiceInfoMap = serviceInfoMap != null ? new HashMap<>(serviceInfoMap) : null;
    }

    public void setServiceCallback(InputServiceCallback callback) {
        serviceCallback = callback;
    }

    /**
     * Добавление в {@link InputServiceManager#bindingsMap} нового объекта Binding
     * и последующий старт
     *
     * @param connectorId id коннектора сервиса
     * @param field поле, интересующее сервис
     */
    public void startInputService(String connectorId, SmartField<?> field) {
        // Null arguments fail here, before any request code is used up.
        if (connectorId == null || field == null) {
            throw new NullPointerException();
        }
        InputServiceConnector inputServiceConnector = inputServiceConnectors.get(connectorId);
        // An unknown connectorId or a connector with shouldStart false does nothing, and
        // lastRequestCode does not advance.
        if (inputServiceConnector != null && inputServiceConnector.getInfo().isShouldStart()) {
            Binding binding = new Binding();
            binding.fieldUuid = field.getUuid();
            binding.connectorId = connectorId;

            int requestCode = generateRequestCode();
            // The binding is stored before start, so a result delivered during start can still be
            // found.
            bindingsMap.put(requestCode, binding);
            inputServiceConnector.start(requestCode);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: bindings, lastRequestCode, backup map. form,
        // connectors and serviceCallback are not written, so a restored manager has none until
        // setForm is called.
        dest.writeSparseArray(this.bindingsMap);
        dest.writeInt(this.lastRequestCode);
        dest.writeMap(this.backupServiceInfoMap);
    }

    protected InputServiceManager(Parcel in) {
        this.bindingsMap = in.readSparseArray(Binding.class.getClassLoader());
        this.lastRequestCode = in.readInt();
        // readMap fills the given map, so an empty map must exist first.
        backupServiceInfoMap = new HashMap<>();
        in.readMap(backupServiceInfoMap, InputServiceInfo.class.getClassLoader());
    }


    public static final Creator<InputServiceManager> CREATOR = new Creator<InputServiceManager>() {
        @Override
        public InputServiceManager createFromParcel(Parcel source) {
            return new InputServiceManager(source);
        }

        @Override
        public InputServiceManager[] newArray(int size) {
            return new InputServiceManager[size];
        }
    };

    /**
     * Объект, хранящий в себе uuid поля и id коннектора сервиса
     */
    private static class Binding implements Parcelable {
        String fieldUuid;
        String connectorId;

        public Binding() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // connectorId is written first and fieldUuid second; Binding(Parcel) reads them in the
            // same order.
            dest.writeString(this.connectorId);
            dest.writeString(this.fieldUuid);
        }

        protected Binding(Parcel in) {
            this.connectorId = in.readString();
            this.fieldUuid = in.readString();
        }

        public static final Creator<Binding> CREATOR = new Creator<Binding>() {
            @Override
            public Binding createFromParcel(Parcel source) {
                return new Binding(source);
            }

            @Override
            public Binding[] newArray(int size) {
                return new Binding[size];
            }
        };
    }
}
