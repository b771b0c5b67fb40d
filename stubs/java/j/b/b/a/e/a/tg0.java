// Stand-in for the ads SDK's internal bridge whose handler b wg0 hands messages on to.
package j.b.b.a.e.a;

public class tg0 {
    public z5 b;
}
