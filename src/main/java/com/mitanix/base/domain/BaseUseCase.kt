package com.mitanix.base.domain

import androidx.lifecycle.LiveData

/**
 * Абстракция для построения логики домена
 * @param INPUT Входные данные
 * @param RESULT Результат
 */
interface BaseUseCase<INPUT, RESULT> {

    /** Изменяется в процессе выполнения */
    val inProgress: LiveData<Boolean>

    /**
     * body - основная логика use case, должна быть не null
     * first - входные данные
     * second - callback для возврата результата
     */
    val body: (@ParameterName("input") INPUT, @ParameterName("onResult") (RESULT) -> Unit) -> Unit

    /** Асинхронно запускает логику use case */
    fun launch(input: INPUT, onResult: ((RESULT) -> Unit)? = null)

    /** Синхронно запускает логику use case */
    fun start(input: INPUT, onResult: ((RESULT) -> Unit)? = null)
}
