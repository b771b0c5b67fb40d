// Stand-in for the ads SDK's internal adapter wrapper type that wd0 maps by name.
package j.b.b.a.e.a;

public class ut0<T> {
}
