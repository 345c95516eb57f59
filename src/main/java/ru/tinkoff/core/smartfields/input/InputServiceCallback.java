package ru.tinkoff.core.smartfields.input;

import android.os.Bundle;

/**
 * Колбек, вызываемый в конце работы сервиса
 *
 */
public interface InputServiceCallback {

    /**
     * Вызывается при возвращении результата из сервиса в приложение, аналогично методу
     * {@link android.app.Activity#onActivityResult(int, int, Intent)}.
     * @param requestCode код запроса
     * @param resultCode код результата операции
     * @param connector оповещаемый коннектор сервиса
     * @param data merge поля, возврвщаемые сервисом
     */
    void onServiceFinished(int requestCode, int resultCode, InputServiceConnector connector, Bundle data);
}
