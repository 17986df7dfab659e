/*
 * Supplier that returns the Boolean given at construction, typed as Object.
 */
package util.guard;

/**
 * 返回固定值
 */

public final class ConstantSupplier implements Supplier<Object> {
    public final Object value;

    public ConstantSupplier(Boolean value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
