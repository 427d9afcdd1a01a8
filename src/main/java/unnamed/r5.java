package unnamed;

import java.util.Arrays;
import java.util.List;

public final class r5 {
    public static <T> List<T> k(T[] array) {
        return Arrays.asList(array);
    }
}
