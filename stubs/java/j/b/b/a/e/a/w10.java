// Stand-in for the ads SDK's internal listener set type that wd0 hands on.
package j.b.b.a.e.a;

public class w10<T> {
}
