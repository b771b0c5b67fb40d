// Stand-in for the ads SDK's internal text entry that wd2 sorts; e is its index into the content list.
package j.b.b.a.e.a;

public class kd2 {
    public int e;
}
