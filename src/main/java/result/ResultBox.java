/*
 * Immutable holder for one untyped value. exceptionOrNull, isFailure and toString all hand that
 * value to ResultHelper, and the class keeps no other state.
 */
package result;

import resultutil.ResultHelper;

public final class ResultBox {
    private final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }

    public final Throwable exceptionOrNull() {
        return ResultHelper.exceptionOrNull(getValue());
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isFailure() {
        return ResultHelper.isFailure(getValue());
    }

    @Override
    public String toString() {
        return ResultHelper.stringOf(getValue());
    }
}
