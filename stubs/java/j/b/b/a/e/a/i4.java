// Stand-in for the ads SDK's internal listener type that PublisherAdViewOptions hands to wd1.
package j.b.b.a.e.a;

public class i4 {
}
