/*
 * Two shared suppliers that always return boxed true or boxed false, typed as Object.
 */
package util.guard;

/**
 * 布尔值提供者
 */

public final class BooleanSuppliers {
    public static final Supplier<Object> TRUE_SUPPLIER = new Supplier<Object>() {
        @Override
        public Object get() {
            return true;
        }
    };
    public static final Supplier<Object> FALSE_SUPPLIER = new Supplier<Object>() {
        @Override
        public Object get() {
            return false;
        }
    };
}
