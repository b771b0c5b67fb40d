// Stand-in for the ads SDK's internal switch map of wf2's method numbers: each maps to itself.
package j.b.b.a.e.a;

public class qg2 {
    public static final int[] a = {1, 2, 3, 4, 5, 6, 7};
}
