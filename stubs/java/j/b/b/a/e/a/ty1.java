// Stand-in for the ads SDK's internal generated-message parser.
package j.b.b.a.e.a;

public interface ty1<T> {
}
