/*
 * Null-safe equality, plus a builder that renders an object's simple class name and its named
 * values in the form Name{a=1, b=2}.
 */
package util.guard;

import java.util.Arrays;

/**
 * 取对象
 */

public final class Objects2 {
    public static boolean equal(Object o1, Object o2) {
        // Two nulls are equal through ==, while a null first argument with a non-null second gives
        // false without calling equals.
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static final class ToStringHelper {
        public final String className;
        /**
         * Head is an empty sentinel that is never printed; tail always points at the last node, so
         * each add appends in order.
         */
        public final ValueHolder head = new ValueHolder();
        public ValueHolder tail = head;

        public ToStringHelper(String className) {
            this.className = className;
        }

        public void addBoolean(String name, boolean value) {
            addHolder(String.valueOf(value), name);
        }

        public void addHolder(Object value, String name) {
            ValueHolder valueHolder = new ValueHolder();
            tail = tail.next = valueHolder;

            valueHolder.value = value;
            valueHolder.name = name;
        }

        @Override
        public String toString() {
            // pre-size it to try to avoid resizing
            StringBuilder builder = new StringBuilder(32);
            builder.append(className).append('{');
            String separator = "";
            for (ValueHolder valueHolder = head.next; valueHolder != null; valueHolder = valueHolder.next) {
                Object value = valueHolder.value;
                builder.append(separator);
                separator = ", ";

                // Entries with a null name print only their value.
                if (valueHolder.name != null) {
                    builder.append(valueHolder.name).append('=');
                }
                if (value != null && value.getClass().isArray()) {
                    // Wrapping the array lets deepToString handle any array type, primitive ones
                    // included; the outer brackets are then cut, so int[]{1, 2} prints as [1, 2].
                    Object[] objectArray = {value};
                    String arrayString = Arrays.deepToString(objectArray);
                    builder.append(arrayString, 1, arrayString.length() - 1);
                } else {
                    builder.append(value);
                }
            }
            return builder.append('}').toString();
        }

        public static final class ValueHolder {
            public String name;
            public Object value;
            public ValueHolder next;
        }
    }
}
