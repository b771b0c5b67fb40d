// Stand-in for the ads SDK's internal ad listener type that wd0 hands on.
package j.b.b.a.e.a;

public class wz {
}
