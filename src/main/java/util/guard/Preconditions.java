/*
 * Checks that throw standard unchecked exceptions, a %s message formatter, a throwable rethrow
 * helper and a loop that reads a stream into a buffer.
 */
package util.guard;

import java.io.IOException;
import java.io.InputStream;

/**
 * 判断
 */

public final class Preconditions {
    /**
     * 判断是否不为 false
     */
    public static void checkArgumentNotFalse(Boolean expression) {
        // Null passes; only an explicit false throws.
        if (expression != null && !expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgumentFormatted(boolean expression,
                                              String errorMessageTemplate,
                                              Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text null.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static String format(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        int placeholderStart;
        // Placeholders are filled in order until either the arguments or the placeholders run out;
        // a leftover %s stays literal, so format("a %s b %s", 1) gives "a 1 b %s".
        while (i < args.length && (placeholderStart = template.indexOf("%s", templateStart)) != -1) {
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // For example, format("x %s", 1, 2, 3) gives "x 1 [2, 3]".
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static RuntimeException propagate(Throwable throwable) {
        // Errors and runtime exceptions are rethrown unchanged, and anything else is wrapped. Each
        // throw is caught and sent through rethrow, so this never returns and callers can write
        // throw propagate(e).
        try {
            if (Error.class.isInstance(throwable)) {
                throw Error.class.cast(throwable);
            }
            if (RuntimeException.class.isInstance(throwable)) {
                throw RuntimeException.class.cast(throwable);
            }
            throw new RuntimeException(throwable);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        // The cast to the type parameter is erased, so any Throwable, checked ones included, is
        // thrown without the caller needing a throws clause.
        throw (T) t;
    }

    public static int readFully(InputStream in, byte[] b, int len) throws IOException {
        // Throws NullPointerException at once on a null stream.
        in.getClass();
        if (len < 0) {
            throw new IndexOutOfBoundsException("len is negative");
        } else {
            int n;

            // Reads from index 0 until len bytes have arrived or the stream ends; with len 10 and
            // only 6 bytes left, it returns 6.
            for (n = 0; n < len; ) {
                int count = in.read(b, 0 + n, len - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
            return n;
        }
    }
}
