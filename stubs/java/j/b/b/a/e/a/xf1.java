// Stand-in for the ads SDK's internal event result that wf1 wraps in a future.
package j.b.b.a.e.a;

public class xf1<T> {

    public xf1(T event, Object value) {
    }
}
