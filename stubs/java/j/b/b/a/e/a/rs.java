// Stand-in for the ads SDK's internal event type that wg0 receives.
package j.b.b.a.e.a;

public class rs {
}
