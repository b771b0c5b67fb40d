// Stand-in for the ads SDK's internal event type that wf1 receives.
package j.b.b.a.e.a;

public class lf1 {
}
