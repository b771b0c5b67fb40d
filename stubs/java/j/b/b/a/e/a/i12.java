// Stand-in for the ads SDK's internal provider factory that the vendored factories implement.
package j.b.b.a.e.a;

public interface i12 {
    Object get();
}
