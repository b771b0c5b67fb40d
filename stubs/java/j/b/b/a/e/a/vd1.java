// Stand-in for the ads SDK's internal event type that wd1's constructor takes.
package j.b.b.a.e.a;

public class vd1 {
}
