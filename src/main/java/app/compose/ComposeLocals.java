package app.compose;

import runtime.ProvidableLocal;

/**
 * Описание локальных ключей контекста композиции
 */
public abstract class ComposeLocals {

    /**
     * Локальное значение композиции; значение по умолчанию даёт {@link RandomIdSource#EMPTY_ID}, то есть null.
     */
    public static final ProvidableLocal idSource = new ProvidableLocal(RandomIdSource.EMPTY_ID);

}
