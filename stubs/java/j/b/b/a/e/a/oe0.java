// Stand-in for the ads SDK's internal module type that we0's constructor takes.
package j.b.b.a.e.a;

public class oe0 {
}
