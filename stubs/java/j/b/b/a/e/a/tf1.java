// Stand-in for the ads SDK's internal dispatcher whose field b wf1 hands on.
package j.b.b.a.e.a;

public class tf1 {
    public Object b;
}
