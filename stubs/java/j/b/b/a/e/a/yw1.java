// Stand-in for the ads SDK's internal generated-message base, with its default-instance map, parser and builder.
package j.b.b.a.e.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class yw1<M, B> {
    public static final Map<Class<?>, yw1<?, ?>> zzifq = new ConcurrentHashMap<>();

    public abstract Object zza(int method, Object arg1, Object arg2);

    public static class a_2<T> implements ty1<T> {

        public a_2(T defaultInstance) {
        }
    }

    public static class b<M, B> {

        public b(M defaultInstance) {
        }
    }
}
