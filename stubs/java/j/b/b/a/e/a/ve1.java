// Stand-in for the ads SDK's internal module type that we1 holds.
package j.b.b.a.e.a;

public class ve1 {
}
