// Stand-in for the ads SDK's internal adapter factory type that wd0 maps by name.
package j.b.b.a.e.a;

public class wv0<T> {
}
