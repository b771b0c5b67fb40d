// Stand-in for the ads SDK's internal adapter type that wd0 maps by name.
package j.b.b.a.e.a;

public class x10 {
}
