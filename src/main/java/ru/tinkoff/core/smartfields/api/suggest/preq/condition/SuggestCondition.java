package ru.tinkoff.core.smartfields.api.suggest.preq.condition;

import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Условие отправки запроса саджеста: если true, то нужно отправить запрос
 */
public interface SuggestCondition extends Parcelable {
    /**
     * Наступило ли условие срабатывания запроса (отправлять запрос или нет)
     *
     * @param smartField поле, для которого нужно получить подсказки
     * @return true - отправлять запрос, false - не отправлять
     */
    boolean isSatisfied(final SmartField<?> smartField);

    /**
     * Корректные ли данные условия (маркер не должен быть null, длина не отрицательная)
     */
    boolean isValid();
}
