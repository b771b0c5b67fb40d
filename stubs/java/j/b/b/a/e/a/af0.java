// Stand-in for the ads SDK's internal alternative adapter type that wd0 maps by name.
package j.b.b.a.e.a;

public class af0 {
}
