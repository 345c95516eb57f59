package ru.tinkoff.core.smartfields.input;

import android.os.Bundle;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Коннектор сервисов
 *
 */
public abstract class InputServiceConnector {

    /**
     * Колбек, вызываемый в конце работы сервиса
     */
    private InputServiceCallback callback;

    /**
     * Информация о сервисе
     */
    private final InputServiceInfo info;

    /**
     * A null info is rejected here, so getInfo never returns null. InputServiceManager relies on
     * this when it starts and detaches connectors.
     */
    public InputServiceConnector(InputServiceInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.info = info;
    }

    /**
     * Метод вызова колбека при возвращении из сервиса с результатом
     *
     * @param requestCode код запроса
     * @param resultCode код результата операции
     * @param data merge поля, возврвщаемые сервисом
     */
    protected void notifyCallback(int requestCode, int resultCode, Bundle data) {
        // With no callback set, or after removeCallback, the service result is dropped without
        // notice.
        if (callback != null) {
            callback.onServiceFinished(requestCode, resultCode, this, data);
        }
    }

    /**
     * Метод заполнения поля данными, полученными сервисом
     *
     * @param requestCode код запроса
     * @param resultCode код результата операции
     * @param data merge поля, возврвщаемые сервисом
     * @param symbolField смартфиелд, куда нужно поместить данные от сервиса
     */
    public abstract void finish(int requestCode, int resultCode, Bundle data, SmartField<?> symbolField);

    public InputServiceCallback getCallback() {
        return callback;
    }

    public InputServiceInfo getInfo() {
        return info;
    }

    /**
     * Удаление колбека
     */
    public void removeCallback(){
        this.callback = null;
    }

    /**
     * Установка колбека
     * @param callback сам коллбек
     */
    public void setCallback(InputServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Метод помещения сервиса в работу из Activity/Fragment, используя {@link InputServiceManager}
     *
     * @param requestCode код запроса
     */
    public abstract void start(int requestCode);
}
