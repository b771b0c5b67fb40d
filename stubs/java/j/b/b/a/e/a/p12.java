// Stand-in for the ads SDK's internal typed provider that the vendored factories read from.
package j.b.b.a.e.a;

public interface p12<T> {
    T get();
}
