// Stand-in for the ads SDK's internal object that wd1 builds from yd1's last field.
package j.b.b.a.e.a;

public class jd1 {

    public jd1(Object a, Object b) {
    }
}
