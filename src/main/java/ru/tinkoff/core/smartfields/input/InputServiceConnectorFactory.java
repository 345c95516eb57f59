package ru.tinkoff.core.smartfields.input;

/**
 * Фабрика создания коннекторов сервисов автозаполнения
 *
 */
public interface InputServiceConnectorFactory {

    /**
     * Метод создания коннектора для работы с сервисом автозаполнения
     *
     * @param serviceInfo данные о сервисе
     * @return созданный коннектор
     */
    InputServiceConnector createConnector(InputServiceInfo serviceInfo);
}
