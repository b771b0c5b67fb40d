// Stand-in for the ads SDK's internal settings type that wd0 hands to td0.
package j.b.b.a.e.a;

public class rf0 {
}
