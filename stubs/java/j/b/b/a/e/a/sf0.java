// Stand-in for the ads SDK's internal module type that wf0's constructor takes.
package j.b.b.a.e.a;

public class sf0 {
}
